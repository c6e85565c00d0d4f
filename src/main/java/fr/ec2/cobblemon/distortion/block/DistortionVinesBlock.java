/*
 * Places a plant block in a line out from a support block and keeps it standing there. The block's
 * state holds HANGING and FACING. Placement takes its state from
 * DistortionPlantDirection.forPlacement. The support check and the outline both read the stored
 * direction back through DistortionPlantDirection.get.
 */
package fr.ec2.cobblemon.distortion.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public final class DistortionVinesBlock extends class_2261 {
    /**
     * Rebuilds the block from its settings through the constructor; method_53969 hands this codec
     * out.
     */
    public static final MapCodec<DistortionVinesBlock> CODEC = method_54094(DistortionVinesBlock::new);
    public static final class_2746 HANGING = class_2741.field_16561;
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Boxes in sixteenths of a block: each leaves a 2-unit margin on two axes and spans the full
     * 16 on one, the second coordinate for VERTICAL_SHAPE, the first for X_SHAPE, the third for
     * Z_SHAPE.
     */
    private static final class_265 VERTICAL_SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    private static final class_265 X_SHAPE = method_9541(0.0, 2.0, 2.0, 16.0, 14.0, 14.0);
    private static final class_265 Z_SHAPE = method_9541(2.0, 2.0, 0.0, 14.0, 14.0, 16.0);

    public DistortionVinesBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564()
                .method_11657(HANGING, false)
                .method_11657(FACING, class_2350.field_11036));
    }

    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Each property the constructor sets on the default state has to be registered here.
        builder.method_11667(HANGING, FACING);
    }

    public class_2680 method_9605(class_1750 context) {
        return DistortionPlantDirection.forPlacement(method_9564(), context);
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The support is the neighbour on the side opposite the direction, so a direction pointing
        // one way puts the support one block the other way.
        class_2350 direction = DistortionPlantDirection.get(state);
        class_2338 support = pos.method_10093(direction.method_10153());
        class_2680 supportingState = world.method_8320(support);
        // Since && binds tighter than ||, a vine stands on distortion soil, or on another vine
        // only when that vine stores the same direction, which keeps a chain straight; a vine
        // turned another way gives no support.
        return supportingState.method_27852(ModBlocks.DISTORTION_SOIL)
                || supportingState.method_27852(this)
                        && DistortionPlantDirection.get(supportingState) == direction;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // A direction on axis field_11048 gives X_SHAPE and one on field_11051 gives Z_SHAPE; any
        // other axis, the vertical one included, falls to VERTICAL_SHAPE.
        return switch (DistortionPlantDirection.get(state).method_10166()) {
            case field_11048 -> X_SHAPE;
            case field_11051 -> Z_SHAPE;
            default -> VERTICAL_SHAPE;
        };
    }
}
