/*
 * Draws the shared charm model on a biped's body part with one untinted texture, first shifted
 * like the belt and then nudged slightly; models that are not bipeds get nothing.
 */
package com.ixvafen.client.render;

import com.ixvafen.client.model.ShinyCharmModel;

import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_583;

@Environment(EnvType.CLIENT)
public class ShinyCharmRenderer implements AccessoryRenderer {
	/**
	 * Created by the first constructor call and shared by all instances.
	 */
	private static ShinyCharmModel MODEL;
	private static final class_2960 TEXTURE = class_2960.method_60655("modid", "textures/entity/shiny_charm.png");

	public ShinyCharmRenderer() {
		if (MODEL == null) {
			MODEL = new ShinyCharmModel(ShinyCharmModel.getTexturedModelData().method_32109());
		}
	}

	@Override
	public <M extends class_1309> void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<M> model, class_4597 multiBufferSource, int light, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		if (model instanceof class_572<?> bipedModel) {
			matrices.method_22903();
			bipedModel.field_3391.method_22703(matrices);

			matrices.method_46416(0.0F, -0.75F, 0.0F);

			// This nudge comes after the same -0.75 shift the belt renderer uses, so it is
			// measured from the belt's position rather than from the body origin.
			matrices.method_46416(0.018F, -0.048F, -0.082F);

			class_4588 consumer = multiBufferSource.getBuffer(class_1921.method_23578(TEXTURE));
			// A colour of -1 is 0xFFFFFFFF, opaque white, so the texture is drawn untinted.
			MODEL.method_2828(matrices, consumer, light, class_4608.field_21444, -1);
			matrices.method_22909();
		}
	}
}
