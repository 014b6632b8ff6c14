/*
 * Defines the geometry of a static belt with a bag and two ball holders, and draws it as one part
 * tree on a 32 by 32 texture. getTexturedModelData builds the hierarchy: belt at the root, with
 * bag, L_ball_holder and R_ball_holder as its children. The constructor takes a tree baked from
 * that data and looks the same names up, so the names in both methods must stay in step. Poses
 * come only from the caller's matrix stack, because the per-entity angle hook is left empty.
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
public class PokebeltModel extends class_583<class_1309> {
    /**
     * Rendering this part also draws the bag and both holders, because they are its children.
     */
    public final class_630 belt;
    public final class_630 bag;
    /**
     * The holders are public so a renderer can apply their pivot and rotation to its own stack and
     * place items on them.
     */
    public final class_630 L_ball_holder;
    public final class_630 R_ball_holder;
    public PokebeltModel(class_630 root) {
        this.belt = root.method_32086("belt");
        this.bag = belt.method_32086("bag");
        this.L_ball_holder = belt.method_32086("L_ball_holder");
        this.R_ball_holder = belt.method_32086("R_ball_holder");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        // A 0.27 dilation grows the 8 by 2 by 4 belt box by 0.27 on every side, and the second
        // cuboid has zero depth, so it is a flat 1 by 3 plane.
        class_5610 belt = modelPartData.method_32117("belt", class_5606.method_32108().method_32101(0, 0).method_32098(-3.9375F, -0.6375F, -1.3125F, 8.0F, 2.0F, 4.0F, new class_5605(0.27F)).method_32101(10, 16).method_32098(0.35F, -1.15F, -1.6F, 1.0F, 3.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(-0.0625F, 22.3875F, -0.6875F));
        // The two inner bag boxes shrink by 0.001 and 0.002, so faces on the same plane as the
        // outer boxes sit just inside them instead of coinciding.
        class_5610 bag = belt.method_32117("bag", class_5606.method_32108().method_32101(12, 6).method_32098(-4.01F, -1.975F, -1.25F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F)).method_32101(0, 15).method_32098(-4.01F, 0.025F, -0.525F, 4.0F, 2.0F, 1.0F, new class_5605(-0.001F)).method_32101(0, 11).method_32098(-4.01F, -1.975F, -0.525F, 4.0F, 3.0F, 1.0F, new class_5605(-0.002F)).method_32101(12, 11).method_32098(-4.01F, -1.975F, 0.25F, 4.0F, 4.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(-0.1875F, 0.3375F, -2.0625F));
        bag.method_32117("cube_r1", class_5606.method_32108().method_32101(10, 14).method_32098(-0.01F, 0.0F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.3578F));
        // Holder pivots are relative to the belt pivot: 4.5625 plus the belt's -0.0625 puts this
        // holder at x 4.5, and the right holder's -4.4375 puts it at x -4.5, each tilted 0.1745
        // rad about Z in opposite directions.
        belt.method_32117("L_ball_holder", class_5606.method_32108().method_32101(20, 0).method_32098(0.525F, 3.6875F, -2.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(-0.5F, 3.1875F, -3.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(-0.5F, 3.1875F, 1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(0.525F, 3.6875F, 1.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(-0.5F, 3.1875F, 1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32101(0, 0).method_32098(0.0F, -0.0625F, -3.0F, 0.0F, 5.0F, 6.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(-0.5F, -0.3125F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32101(20, 0).method_32098(0.525F, 0.1875F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(4.5625F, -0.35F, 0.6875F, 0.0F, 0.0F, -0.1745F));
        // Each mirrored() flips the UVs of the next cuboid only, because mirrored(false) resets it
        // right after; the uv 0,0 plane is added without the flip.
        belt.method_32117("R_ball_holder", class_5606.method_32108().method_32101(20, 0).method_32096().method_32098(-0.5F, -0.3125F, -1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32106(false).method_32101(20, 0).method_32096().method_32098(-0.525F, 3.6875F, -2.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32106(false).method_32101(20, 0).method_32096().method_32098(-0.525F, 3.6875F, 1.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32106(false).method_32101(0, 0).method_32098(0.0F, -0.0625F, -3.0F, 0.0F, 5.0F, 6.0F, new class_5605(0.0F)).method_32101(20, 0).method_32096().method_32098(-0.525F, 0.1875F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32106(false).method_32101(20, 0).method_32096().method_32098(-0.5F, 3.1875F, -3.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32106(false).method_32101(20, 0).method_32096().method_32098(-0.5F, 3.1875F, 1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32106(false).method_32101(20, 0).method_32096().method_32098(-0.5F, 3.1875F, 1.0F, 1.0F, 2.0F, 2.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-4.4375F, -0.35F, 0.6875F, 0.0F, 0.0F, 0.1745F));
        return class_5607.method_32110(modelData, 32, 32);
    }

    /**
     * Left empty, so limb and head values have no effect and the belt follows whatever transform
     * the caller applied.
     */
    @Override
    public void method_2819(class_1309 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    /**
     * Drawing goes through belt alone, so the colour passed in tints the whole tree.
     */
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        belt.method_22699(matrices, vertices, light, overlay, color);
    }
}
