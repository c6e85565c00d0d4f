// Stand-in for Minecraft's BiomeSource (class_1966), with the game's fixed and checkerboard sources.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class class_1966 implements class_6780 {
    /** Reads {"type": "minecraft:fixed", "biome": id} or {"type": "minecraft:checkerboard", "biomes": [...], "scale": n}. */
    public static final Codec<class_1966> field_24713 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1966 input) {
            // Encoding always fails here, while the game's biome source codec also writes sources
            // back out to data.
            return DataResult.error(() -> "Biome sources are only read from data files");
        }

        @Override
        public <T> DataResult<class_1966> parse(DynamicOps<T> ops, T input) {
            if (!(ops instanceof RegistryOps<T> registryOps)) {
                return DataResult.error(() -> "Biome sources need the registries");
            }
            // Only the fixed and checkerboard types are read; the game's codec also dispatches to
            // the multi-noise and End sources, which give an error here.
            return Codec.STRING.fieldOf("type").decode(ops, input).flatMap(type -> switch (type) {
                // A fixed source becomes a checkerboard of scale 0 and accepts a tag or a list,
                // where the game's fixed source holds one biome.
                case "minecraft:fixed" -> ops.get(input, "biome")
                        .flatMap(biome -> registryOps.entryList(class_7924.field_41236, biome))
                        .map(biomes -> new Checkerboard(list(biomes), 0));
                case "minecraft:checkerboard" -> ops.get(input, "biomes")
                        .flatMap(biomes -> registryOps.entryList(class_7924.field_41236, biomes))
                        .flatMap(biomes -> Codec.INT.fieldOf("scale").decode(ops, input)
                                .map(scale -> new Checkerboard(list(biomes), scale)));
                default -> DataResult.error(() -> "Unknown biome source " + type);
            });
        }
    };

    private static List<class_6880<class_1959>> list(class_6885<class_1959> biomes) {
        return java.util.stream.StreamSupport.stream(biomes.spliterator(), false).toList();
    }

    public abstract Set<class_6880<class_1959>> getBiomes();

    /**
     * Squares of 2^(scale + 2) biome positions, each taking the next biome of the list along both
     * axes; one biome fills the world (the fixed source).
     */
    public static final class Checkerboard extends class_1966 {
        private final List<class_6880<class_1959>> biomes;
        private final int gridShift;

        Checkerboard(List<class_6880<class_1959>> biomes, int scale) {
            if (biomes.isEmpty()) {
                throw new IllegalArgumentException("A biome source needs at least one biome");
            }
            this.biomes = biomes;
            this.gridShift = scale + 2;
        }

        @Override
        public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
            return biomes.get(Math.floorMod((x >> gridShift) + (z >> gridShift), biomes.size()));
        }

        @Override
        public Set<class_6880<class_1959>> getBiomes() {
            return new LinkedHashSet<>(biomes);
        }
    }
}
