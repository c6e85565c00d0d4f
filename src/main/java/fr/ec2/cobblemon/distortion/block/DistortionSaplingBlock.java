/*
 * Sapling that sits on Distortion soil in any of six directions and grows into a straight column
 * of Distortion vines, topped by a bulb and then a blossom. Its direction is read from its state
 * through DistortionPlantDirection, which also sets it on placement and picks the outline. It
 * stays only where the soil behind it faces the same way. Growth comes from a one-in-four random
 * tick or from bonemeal, and needs enough air ahead as measured by availableLength.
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

public final class DistortionSaplingBlock extends class_2261 implements class_2256 {
    public static final MapCodec<DistortionSaplingBlock> CODEC = method_54094(DistortionSaplingBlock::new);
    public static final class_2746 HANGING = class_2741.field_16561;
    public static final class_2753 FACING = class_2741.field_12525;
    /**
     * Boxes in sixteenths of a block, 12 wide and 13 deep, each flush with the face the sapling
     * grows from; the ground box runs from y 0 to 13, the hanging one from 3 to 16.
     */
    private static final class_265 GROUND_SHAPE = method_9541(2, 0, 2, 14, 13, 14);
    private static final class_265 HANGING_SHAPE = method_9541(2, 3, 2, 14, 16, 14);
    private static final class_265 EAST_SHAPE = method_9541(0, 2, 2, 13, 14, 14);
    private static final class_265 WEST_SHAPE = method_9541(3, 2, 2, 16, 14, 14);
    private static final class_265 NORTH_SHAPE = method_9541(2, 2, 3, 14, 14, 16);
    private static final class_265 SOUTH_SHAPE = method_9541(2, 2, 0, 14, 14, 13);
    /**
     * The vine column below the bulb and blossom is between these lengths, inclusive.
     */
    public static final int MIN_VINE_HEIGHT = 4;
    public static final int MAX_VINE_HEIGHT = 10;

    public DistortionSaplingBlock(class_4970.class_2251 settings) {
        super(settings);
        // Defaults to growing upward and not hanging.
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
        // The support is the neighbour opposite the growth direction; it must be Distortion soil
        // whose FACING equals that direction, so an upward sapling needs soil below that faces up.
        class_2350 direction = DistortionPlantDirection.get(state);
        class_2680 support = world.method_8320(pos.method_10093(direction.method_10153()));
        return support.method_27852(ModBlocks.DISTORTION_SOIL) && support.method_11654(DistortionSoilBlock.FACING) == direction;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (DistortionPlantDirection.get(state)) {
            case field_11033 -> HANGING_SHAPE;
            case field_11043 -> NORTH_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
            case field_11034 -> EAST_SHAPE;
            case field_11039 -> WEST_SHAPE;
            default -> GROUND_SHAPE;
        };
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // One chance in four per random tick; grow does its own space checks.
        if (random.method_43048(4) == 0) {
            method_9652(world, random, pos, state);
        }
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        // MIN_VINE_HEIGHT + 2 cells (the sapling's own plus air) fit the shortest vine, the bulb
        // and the blossom.
        return availableLength(world, pos, DistortionPlantDirection.get(state)) >= MIN_VINE_HEIGHT + 2;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Every bonemeal use on a fertilizable sapling goes on to grow.
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        class_2350 direction = DistortionPlantDirection.get(state);
        int available = availableLength(world, pos, direction);
        // The identity check stops growth if the sapling has already been replaced.
        if (available < MIN_VINE_HEIGHT + 2 || !world.method_8320(pos).method_27852(this)) {
            return;
        }
        // A length of 4 to 10 at random, never more than available - 2. With available 8 and a
        // roll of 9 it gives 6: vines fill offsets 0 to 5, the bulb 6 and the blossom 7, the last
        // air cell counted.
        int height = Math.min(MIN_VINE_HEIGHT + random.method_43048(MAX_VINE_HEIGHT - MIN_VINE_HEIGHT + 1), available - 2);
        class_2680 vines = DistortionPlantDirection.orient(ModBlocks.DISTORTION_VINES.method_9564(), direction);
        for (int offset = 0; offset < height; offset++) {
            // Offset 0 is the sapling's own position, so the sapling itself becomes the first
            // vine.
            world.method_8501(pos.method_10079(direction, offset), vines);
        }
        world.method_8501(pos.method_10079(direction, height), DistortionPlantDirection.orient(ModBlocks.DISTORTION_BULB.method_9564(), direction));
        world.method_8501(pos.method_10079(direction, height + 1), DistortionPlantDirection.orient(ModBlocks.DISTORTION_BLOSSOM.method_9564(), direction));
    }

    // Counts free air blocks in the growth direction, stopping at the height limit.
    private static int availableLength(class_4538 world, class_2338 pos, class_2350 direction) {
        // Starting at 1 counts the sapling's own cell, and the loop stops at MAX_VINE_HEIGHT + 2 =
        // 12, so the result is 1 to 12.
        int available = 1;
        while (available < MAX_VINE_HEIGHT + 2) {
            class_2338 next = pos.method_10079(direction, available);
            if (world.method_31606(next) || !world.method_22347(next)) {
                break;
            }
            available++;
        }
        return available;
    }
}
