// Stand-in for Minecraft's StairsBlock (class_2510).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2510 extends class_2248 {
    /**
     * The base state is always the default state of one fixed block here, while the game's codec
     * reads it from the data.
     */
    public static final MapCodec<class_2510> CODEC =
            method_54094(settings -> new class_2510(class_2246.field_10340.method_9564(), settings));
    private static final class_265 BOTTOM = method_9541(0, 0, 0, 16, 8, 16);
    private static final class_265 TOP = method_9541(0, 8, 0, 16, 16, 16);
    protected final class_2680 baseBlockState;

    protected class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
        this.baseBlockState = baseBlockState;
        method_9590(method_9564().method_11657(class_2741.field_12481, class_2350.field_11043)
                .method_11657(class_2741.field_12518, BlockShapeEnums.BlockHalf.BOTTOM)
                .method_11657(class_2741.field_12503, BlockShapeEnums.StairShape.STRAIGHT)
                .method_11657(class_2741.WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2510> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481, class_2741.field_12518, class_2741.field_12503, class_2741.WATERLOGGED);
    }

    /** The step's half slab; the raised step is left out of this single-box shape. */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(class_2741.field_12518) == BlockShapeEnums.BlockHalf.TOP ? TOP : BOTTOM;
    }
}
