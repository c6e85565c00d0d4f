// Stand-in for Minecraft's GlobalPos (class_4208): a world and a position in it.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    public static final Codec<class_4208> field_25066 = new MapCodec<class_4208>() {
        @Override
        public <T> DataResult<class_4208> decode(DynamicOps<T> ops, T map) {
            // A pos list shorter than three throws here, while the game's position codec returns
            // an error result for a wrong length.
            return Codec.STRING.fieldOf("dimension").decode(ops, map).flatMap(dimension ->
                    Codec.INT.listOf().fieldOf("pos").decode(ops, map).map(pos -> new class_4208(
                            class_5321.method_29179(class_7924.field_41223, class_2960.parse(dimension)),
                            new class_2338(pos.get(0), pos.get(1), pos.get(2)))));
        }

        @Override
        public <T> DataResult<T> encode(class_4208 input, DynamicOps<T> ops, T map) {
            class_2338 pos = input.comp_2208;
            return Codec.STRING.fieldOf("dimension").encode(input.comp_2207.getValue().toString(), ops, map)
                    .flatMap(withDimension -> Codec.INT.listOf().fieldOf("pos").encode(
                            List.of(pos.method_10263(), pos.method_10264(), pos.method_10260()), ops, withDimension));
        }
    }.codec();

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) {
        return new class_4208(dimension, pos);
    }
}
