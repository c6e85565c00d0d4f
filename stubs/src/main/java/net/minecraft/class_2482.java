// Stand-in for Minecraft's SlabBlock (class_2482).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/**
 * Placing always gives the default bottom slab here; the game picks top, double or waterlogged by
 * where and into what it is placed.
 */
public class class_2482 extends class_2248 {
    public static final MapCodec<class_2482> CODEC = method_54094(class_2482::new);
    private static final class_265 BOTTOM = method_9541(0, 0, 0, 16, 8, 16);
    private static final class_265 TOP = method_9541(0, 8, 0, 16, 16, 16);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12485, BlockShapeEnums.SlabType.BOTTOM)
                .method_11657(class_2741.WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2482> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12485, class_2741.WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(class_2741.field_12485)) {
            case TOP -> TOP;
            case BOTTOM -> BOTTOM;
            case DOUBLE -> class_265.FULL_CUBE;
        };
    }
}
