/*
 * Flower that attaches to one face of a supporting block and points away from it, in any of six
 * directions. Its direction is read and written through DistortionPlantDirection, so a hanging
 * blossom is stored as facing up with HANGING set. Placement takes the clicked face as the
 * direction. The blossom stays only while the neighbor behind it is a distortion bulb pointing the
 * same way, or a face that passes the small-square coverage test. When that neighbor changes and
 * the check fails, the blossom turns to air.
 */
package fr.ec2.cobblemon.distortion.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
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
import net.minecraft.class_5809;
import net.minecraft.class_5819;

public final class DistortionBlossomBlock extends class_5809 {
    public static final MapCodec<class_5809> CODEC = method_54094(DistortionBlossomBlock::new);
    public static final class_2746 HANGING = class_2741.field_16561;
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Bounds are in sixteenths of a block. Each shape is a 12-by-12 pad three units thick, pressed
     * against the face the blossom grows from, so HANGING_SHAPE fills y 13 to 16 under the
     * ceiling.
     */
    private static final class_265 HANGING_SHAPE = method_9541(2.0D, 13.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    private static final class_265 GROUND_SHAPE = method_9541(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D);
    private static final class_265 EAST_SHAPE = method_9541(0.0D, 2.0D, 2.0D, 3.0D, 14.0D, 14.0D);
    private static final class_265 WEST_SHAPE = method_9541(13.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D);
    private static final class_265 NORTH_SHAPE = method_9541(2.0D, 2.0D, 13.0D, 14.0D, 14.0D, 16.0D);
    private static final class_265 SOUTH_SHAPE = method_9541(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 3.0D);

    public DistortionBlossomBlock(class_4970.class_2251 settings) {
        super(settings);
        // FACING up with HANGING true reads back as pointing down, which means hanging from the
        // block above and matches the hanging shape.
        method_9590(method_9564().method_11657(HANGING, true).method_11657(FACING, class_2350.field_11036));
    }

    @Override
    public MapCodec<class_5809> method_53969() {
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
        // Water at the position blocks both placement and survival, whatever the support.
        if (world.method_22351(pos)) {
            return false;
        }

        class_2350 direction = DistortionPlantDirection.get(state);
        // The support sits opposite the growth direction. A blossom pointing east is held by its
        // west neighbor, and a hanging one by the block above.
        class_2338 supportPos = pos.method_10093(direction.method_10153());
        class_2680 support = world.method_8320(supportPos);
        // Besides a bulb aligned the same way, any block whose face toward the blossom passes the
        // small-square coverage test can hold it.
        return support.method_27852(ModBlocks.DISTORTION_BULB) && DistortionPlantDirection.get(support) == direction
                || method_20044(world, supportPos, direction);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2350 support = DistortionPlantDirection.get(state).method_10153();
        // Only an update from the supporting side can detach the blossom here. Changes on the
        // other sides go to the parent logic.
        if (direction == support && !method_9558(state, world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    // Overridden to spawn no ambient particles.
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        // Up is the only direction left for the default branch, and it gives the floor pad.
        switch (DistortionPlantDirection.get(state)) {
            case field_11033 -> shape = HANGING_SHAPE;
            case field_11043 -> shape = NORTH_SHAPE;
            case field_11035 -> shape = SOUTH_SHAPE;
            case field_11034 -> shape = EAST_SHAPE;
            case field_11039 -> shape = WEST_SHAPE;
            default -> shape = GROUND_SHAPE;
        }
        return shape;
    }
}
