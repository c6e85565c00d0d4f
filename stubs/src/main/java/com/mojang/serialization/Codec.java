// Stand-in for DataFixerUpper's Codec: turns values into a serialized form and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of((ops, value) -> ops.createNumeric(value),
            (ops, input) -> ops.getNumberValue(input).map(Number::intValue));
    Codec<Boolean> BOOL = of((ops, value) -> ops.createBoolean(value), DynamicOps::getBooleanValue);
    Codec<String> STRING = of((ops, value) -> ops.createString(value), DynamicOps::getStringValue);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** A codec from an encoder and a decoder written once for every format. */
    @SuppressWarnings("unchecked")
    static <A> Codec<A> of(BiFunction<DynamicOps<Object>, A, Object> encoder,
            BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        // Encoding here always succeeds, because the encoder gives a bare value, whereas a
        // DataFixerUpper encoder gives a DataResult that can be an error.
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success((T) encoder.apply((DynamicOps<Object>) ops, input));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
                return ops.get(map, name).flatMap(value -> codec.parse(ops, value));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
                return codec.encodeStart(ops, input).map(value -> ops.mergeToMap(map, name, value));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, T map) {
                Optional<T> value = ops.get(map, name).result();
                return value.isEmpty() ? DataResult.success(Optional.empty())
                        : codec.parse(ops, value.get()).map(Optional::of);
            }

            @Override
            public <T> DataResult<T> encode(Optional<A> input, DynamicOps<T> ops, T map) {
                return input.isEmpty() ? DataResult.success(map)
                        : codec.encodeStart(ops, input.get()).map(value -> ops.mergeToMap(map, name, value));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return codec.encodeStart(ops, from.apply(input));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return codec.parse(ops, input).map(to);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> values = new ArrayList<>();
                for (A element : input) {
                    Optional<T> value = codec.encodeStart(ops, element).result();
                    if (value.isEmpty()) {
                        // The element's own error message is dropped here, while DataFixerUpper's
                        // list codec keeps the elements' messages.
                        return DataResult.error(() -> "Cannot encode " + element);
                    }
                    values.add(value.get());
                }
                return DataResult.success(ops.createList(values));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(values -> {
                    List<A> result = new ArrayList<>();
                    for (T value : values) {
                        DataResult<A> element = codec.parse(ops, value);
                        if (element.result().isEmpty()) {
                            // Fails with no partial result, unlike DataFixerUpper's list codec,
                            // which keeps the elements that did parse as a partial result.
                            return DataResult.error(() -> element.errorMessage().orElse("Bad element"));
                        }
                        result.add(element.result().get());
                    }
                    return DataResult.success(result);
                });
            }
        };
    }
}
