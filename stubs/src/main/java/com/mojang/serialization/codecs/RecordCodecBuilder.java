// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only a one-field group exists, and apply ignores its instance, whereas DataFixerUpper
         * groups up to sixteen fields.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> first) {
            return new P1<>(first);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> first) {
        public MapCodec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new MapCodec<>() {
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                    return first.field.decode(ops, map).map(constructor);
                }

                @Override
                public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) {
                    return first.field.encode(first.getter.apply(input), ops, map);
                }
            };
        }
    }
}
