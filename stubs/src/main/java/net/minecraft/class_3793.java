// Stand-in for Minecraft's BlockIgnoreStructureProcessor (class_3793): leaves some blocks out.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;

public final class class_3793 extends class_3491 {
    /**
     * Blocks are coded here as plain id strings; Minecraft's codec stores each one as a block
     * state with a Name field.
     */
    public static final MapCodec<class_3793> CODEC = Codec.STRING.listOf().fieldOf("blocks").xmap(
            ids -> new class_3793(ids.stream().map(id -> class_7923.field_41175.method_10223(class_2960.parse(id))).toList()),
            processor -> processor.blocks.stream().map(block -> class_7923.field_41175.method_10221(block).toString()).toList());
    private static final class_3828<class_3793> TYPE = class_2378.method_10230(class_7923.field_41161,
            class_2960.method_60656("block_ignore"), () -> CODEC);
    public static final class_3793 field_16718 = new class_3793(List.of(class_2246.field_10465));
    public static final class_3793 field_16721 = new class_3793(List.of(class_2246.field_10124, class_2246.field_10465));
    private final List<class_2248> blocks;

    public class_3793(List<class_2248> blocks) {
        this.blocks = List.copyOf(blocks);
    }

    @Override
    public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot,
            class_3499.class_3501 original, class_3499.class_3501 current, class_3492 placementData) {
        return blocks.contains(current.comp_1342().method_26204()) ? null : current;
    }

    @Override
    protected class_3828<?> method_16772() {
        return TYPE;
    }
}
