/*
 * Maps between a six-way direction and the pair of FACING and HANGING properties shared by the
 * bulb and blossom blocks. Down is stored as FACING up plus HANGING true. Every other direction is
 * stored as FACING with HANGING false.
 */
package fr.ec2.cobblemon.distortion.block;

import net.minecraft.class_1750;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

final class DistortionPlantDirection {
    private DistortionPlantDirection() {
    }

    static class_2350 get(class_2680 state) {
        class_2350 facing = state.method_11654(class_2741.field_12525);
        // HANGING is ignored unless FACING is up, so a state facing north with HANGING set still
        // reads as north.
        return facing == class_2350.field_11036 && state.method_11654(class_2741.field_16561)
                ? class_2350.field_11033
                : facing;
    }

    static class_2680 orient(class_2680 state, class_2350 direction) {
        return state
                .method_11657(class_2741.field_12525, direction == class_2350.field_11033 ? class_2350.field_11036 : direction)
                .method_11657(class_2741.field_16561, direction == class_2350.field_11033);
    }

    static class_2680 forPlacement(class_2680 defaultState, class_1750 context) {
        class_2680 oriented = orient(defaultState, context.method_8038());
        // The clicked face becomes the direction. A null result refuses the placement when the
        // oriented state cannot survive at that spot.
        return oriented.method_26184(context.method_8045(), context.method_8037())
                ? oriented
                : null;
    }
}
