// Stand-in for Minecraft's WallBlock (class_2544): a post, without the game's side connections.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2544 extends class_2248 {
    public static final MapCodec<class_2544> CODEC = method_54094(class_2544::new);
    private static final class_265 POST = method_9541(4, 0, 4, 12, 16, 12);

    public class_2544(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends class_2544> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The game's wall also has an up property, which is missing here too.
        builder.method_11667(class_2741.WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return POST;
    }
}
