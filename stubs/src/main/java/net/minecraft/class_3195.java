// Stand-in for Minecraft's Structure (class_3195), with Structure.Config (class_7302), Context
// (class_7149) and StructurePosition (class_7150).
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class class_3195 {
    protected final class_7302 config;

    protected class_3195(class_7302 config) {
        this.config = config;
    }

    public class_7302 getConfig() {
        return config;
    }

    /** Reads the config's "biomes" (a tag, an id or a list) and builds the structure from it. */
    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_7302, S> factory) {
        // Only biomes is read, where Minecraft's structure config codec also reads step,
        // spawn_overrides and terrain_adaptation.
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T map) {
                if (!(ops instanceof RegistryOps<T> registryOps)) {
                    return DataResult.error(() -> "Structures need the registries");
                }
                return ops.get(map, "biomes").flatMap(biomes -> registryOps.entryList(class_7924.field_41236, biomes))
                        .map(biomes -> factory.apply(new class_7302(biomes)));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T map) {
                // Always fails, where Minecraft's structure codecs can also encode.
                return DataResult.error(() -> "Structures are only read from data files");
            }
        };
    }

    protected abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    /** The start of this structure in the context's chunk, if it finds a place in a valid biome. */
    public class_3449 createStructureStart(class_7149 context) {
        Optional<class_7150> position = method_38676(context).filter(found -> config.biomes().contains(
                context.comp_563().method_38109(found.position().method_10263() >> 2, found.position().method_10264() >> 2,
                        found.position().method_10260() >> 2, context.comp_564().method_42371())));
        if (position.isEmpty()) {
            return class_3449.field_16713;
        }
        class_6626 collector = new class_6626();
        position.get().generator().accept(collector);
        // Returned even when the collector holds no pieces, where Minecraft falls back to the
        // empty start.
        return new class_3449(this, context.comp_568(), collector.method_38714().comp_132());
    }

    public record class_7302(class_6885<class_1959> biomes) {
    }

    public record class_7149(class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565,
            class_5819 comp_566, long comp_567, class_1923 comp_568, class_5539 comp_569) {
    }

    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
    }
}
