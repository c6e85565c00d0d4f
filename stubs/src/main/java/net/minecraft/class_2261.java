// Stand-in for Minecraft's PlantBlock (class_2261): a plant that needs its support to stay.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2261 extends class_2248 {
    protected class_2261(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2261> method_53969();

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 floor = world.method_8320(pos.method_10074());
        // Only dirt and grass blocks hold a plant here; the game accepts the whole dirt tag and
        // farmland.
        return floor.method_27852(class_2246.field_10566) || floor.method_27852(class_2246.GRASS_BLOCK);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return !state.method_26184(world, pos) ? class_2246.field_10124.method_9564()
                : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
