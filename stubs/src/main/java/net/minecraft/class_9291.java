// Stand-in for Minecraft's LodestoneTrackerComponent (class_9291): where a compass points.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

public record class_9291(Optional<class_4208> target, boolean tracked) {
    public static final Codec<class_9291> field_49345 = new MapCodec<class_9291>() {
        @Override
        public <T> DataResult<class_9291> decode(DynamicOps<T> ops, T map) {
            // Fails without a tracked field, unlike the game's codec, which defaults it to true.
            return class_4208.field_25066.optionalFieldOf("target").decode(ops, map).flatMap(target ->
                    Codec.BOOL.fieldOf("tracked").decode(ops, map).map(tracked -> new class_9291(target, tracked)));
        }

        @Override
        public <T> DataResult<T> encode(class_9291 input, DynamicOps<T> ops, T map) {
            return class_4208.field_25066.optionalFieldOf("target").encode(input.target, ops, map)
                    .flatMap(withTarget -> Codec.BOOL.fieldOf("tracked").encode(input.tracked, ops, withTarget));
        }
    }.codec();
}
