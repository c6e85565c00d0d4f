/*
 * Plant stage that grows out of distortion vines and can in turn produce a blossom. It must sit on
 * a vines block turned the same way, with the vines opposite its growth direction. Growth comes
 * from a random tick with one chance in four, or from fertilizing. Both paths end in the same grow
 * step, which places a blossom in the next cell along the bulb's direction and gives it that same
 * direction.
 */
package fr.ec2.cobblemon.distortion.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class DistortionBulbBlock extends class_2261 implements class_2256 {
    public static final MapCodec<DistortionBulbBlock> CODEC = method_54094(DistortionBulbBlock::new);
    public static final class_2746 HANGING = class_2741.field_16561;
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Shapes depend only on the axis of the direction. A bulb pointing up or down fills y 0 to 16
     * inside a 12-by-12 column, while east/west or north/south bulbs lie along x or z.
     */
    private static final class_265 VERTICAL_SHAPE = method_9541(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    private static final class_265 X_SHAPE = method_9541(0.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D);
    private static final class_265 Z_SHAPE = method_9541(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 16.0D);

    public DistortionBulbBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default is not hanging and facing up, so the state reads as growing upward from
        // vines beneath it.
        method_9590(method_9564().method_11657(HANGING, false).method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(HANGING, FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return DistortionPlantDirection.forPlacement(method_9564(), context);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 direction = DistortionPlantDirection.get(state);
        class_2338 support = pos.method_10093(direction.method_10153());
        class_2680 supportingState = world.method_8320(support);
        // Unlike the blossom, only vines count as support. A bulb on any other block, or on vines
        // turned another way, fails this check.
        return supportingState.method_27852(ModBlocks.DISTORTION_VINES) && DistortionPlantDirection.get(supportingState) == direction;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        switch (DistortionPlantDirection.get(state).method_10166()) {
            case field_11048 -> shape = X_SHAPE;
            case field_11051 -> shape = Z_SHAPE;
            default -> shape = VERTICAL_SHAPE;
        }
        return shape;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // A bound of 4 yields 0 to 3, so growth is tried on about a quarter of random ticks.
        if (random.method_43048(4) == 0) {
            method_9652(world, random, pos, state);
        }
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        // The target cell must be inside the world's height range and hold air. A filled or
        // out-of-range cell blocks growth.
        class_2338 blossomPos = pos.method_10093(DistortionPlantDirection.get(state));
        return !world.method_31606(blossomPos) && world.method_22347(blossomPos);
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Whenever the target cell is free, a fertilizing attempt always goes on to grow.
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Grow is reached both from the random tick and from fertilizing. It therefore rechecks
        // that the position still holds this block and that the target cell is free before placing
        // anything.
        if (!world.method_8320(pos).method_27852(this) || !method_9651(world, pos, state)) {
            return;
        }

        class_2350 direction = DistortionPlantDirection.get(state);
        // Example: a bulb pointing east at x=10 puts an east-pointing blossom at x=11. That
        // blossom's own support check then finds this bulb at x=10.
        world.method_8501(pos.method_10093(direction), DistortionPlantDirection.orient(ModBlocks.DISTORTION_BLOSSOM.method_9564(), direction));
    }
}
