// Stand-in for Minecraft's BlockModels (class_773): each block's particle sprite is its texture.
package net.minecraft;

public final class class_773 {
    public class_1058 method_3339(class_2680 state) {
        class_2960 block = class_7923.field_41175.method_10221(state.method_26204());
        return new class_1058(class_2960.method_60655(block.getNamespace(), "block/" + block.method_12832()));
    }
}
