// Stand-in for Minecraft's RenderLayers (class_4696): each block's render layer, solid by default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_4696 {
    private static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    private class_4696() {
    }

    public static void put(class_2248 block, class_1921 layer) {
        BLOCKS.put(block, layer);
    }

    public static class_1921 getBlockLayer(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.getSolid());
    }
}
