// Stand-in for DataFixerUpper's MapCodec: a codec for some fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);

    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map);

    public Codec<A> codec() {
        MapCodec<A> mapCodec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return mapCodec.encode(input, ops, ops.emptyMap());
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                // The input goes straight to decode without the map check that DataFixerUpper's
                // MapCodec.codec() makes first.
                return mapCodec.decode(ops, input);
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> mapCodec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T map) {
                return mapCodec.decode(ops, map).map(to);
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T map) {
                return mapCodec.encode(from.apply(input), ops, map);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
