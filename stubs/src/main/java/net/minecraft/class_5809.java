// Stand-in for Minecraft's SporeBlossomBlock (class_5809): hangs under a block and drops spores.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_5809 extends class_2248 {
    public static final MapCodec<class_5809> CODEC = method_54094(class_5809::new);
    private static final class_265 SHAPE = method_9541(2.0, 13.0, 2.0, 14.0, 16.0, 14.0);

    public class_5809(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<? extends class_5809> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return method_20044(world, pos.method_10084(), class_2350.field_11033) && !world.method_22351(pos);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return direction == class_2350.field_11036 && !method_9558(state, world, pos)
                ? class_2246.field_10124.method_9564()
                : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Only the falling spore is spawned. The game also scatters 14 air-spore particles at
        // random spots that are not full cubes, up to 10 blocks sideways and below.
        world.method_8406(class_2398.FALLING_SPORE_BLOSSOM, pos.method_10263() + random.method_43058(),
                pos.method_10264() + 0.7, pos.method_10260() + random.method_43058(), 0.0, 0.0, 0.0);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
