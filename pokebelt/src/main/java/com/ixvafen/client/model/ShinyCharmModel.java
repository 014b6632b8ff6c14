/*
 * Builds and draws a small static charm from flat planes on a 16 by 16 texture: a root part named
 * bb_main with five zero-depth cuboids and one child plane turned half a turn about Y, which the
 * constructor looks up under that same name.
 */
package com.ixvafen.client.model;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class ShinyCharmModel extends class_583<class_1309> {
	public final class_630 bb_main;
	public ShinyCharmModel(class_630 root) {
		this.bb_main = root.method_32086("bb_main");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();
		// Zero-depth cuboids are flat quads stacked on one plane; the 0.05, 0.02 and 0.001
		// dilations make overlapping ones differ slightly in size so they never share one surface
		// exactly.
		class_5610 bb_main = modelPartData.method_32117("bb_main", class_5606.method_32108().method_32101(3, 0).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 3.0F, 0.0F, new class_5605(0.0F)).method_32101(6, 6).method_32098(-0.5F, -2.0F, -1.0F, 2.0F, 3.0F, 0.0F, new class_5605(0.0F)).method_32101(3, 3).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 3.0F, 0.0F, new class_5605(0.05F)).method_32101(3, 6).method_32098(0.0F, 1.0F, -1.0F, 1.0F, 1.0F, 0.0F, new class_5605(0.001F)).method_32101(3, 7).method_32098(0.0F, -2.55F, -1.0F, 1.0F, 1.0F, 0.0F, new class_5605(0.02F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// A Y rotation of 3.1416 rad is half a turn, so this plane faces the opposite way from the
		// planes on bb_main.
		bb_main.method_32117("cube_r1", class_5606.method_32108().method_32101(3, 3).method_32098(-0.5F, -1.5F, 0.0F, 1.0F, 3.0F, 0.0F, new class_5605(0.051F)), class_5603.method_32091(0.5F, -0.5F, -1.0F, 0.0F, 3.1416F, 0.0F));
		return class_5607.method_32110(modelData, 16, 16);
	}

	@Override
	public void method_2819(class_1309 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
	}

	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
		bb_main.method_22699(matrices, vertices, light, overlay, color);
	}
}
