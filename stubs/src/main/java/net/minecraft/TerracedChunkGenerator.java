// Part of the Minecraft stand-in: the generator of the overworld and the End (the game's noise
// generator, registered as minecraft:noise). Plain 64-high ground of grass, desert sand or End
// stone; mountain biomes are stone terraces rising 16 blocks in every 64 blocks of z, which gives
// them cliffs.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class TerracedChunkGenerator extends class_2794 {
    /**
     * Only biome_source is decoded; the game's noise generator also requires a settings field,
     * which this codec ignores.
     */
    public static final MapCodec<TerracedChunkGenerator> CODEC = class_2378.method_10230(class_7923.field_41157,
            class_2960.method_60656("noise"), RecordCodecBuilder.mapCodec(instance -> instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(generator -> generator.field_12761)
            ).apply(instance, TerracedChunkGenerator::new)));
    private static final class_6862<class_1959> MOUNTAINS = class_6862.method_40092(class_7924.field_41236,
            class_2960.method_60656("is_mountain"));
    private static final class_5321<class_1959> DESERT = class_5321.method_29179(class_7924.field_41236,
            class_2960.method_60656("desert"));

    public TerracedChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() {
        return CODEC;
    }

    private class_6880<class_1959> biome(int x, int z, class_7138 noiseConfig) {
        return field_12761.method_38109(x >> 2, 16, z >> 2, noiseConfig.method_42371());
    }

    /** The first free Y of the column. */
    private int top(int x, int z, class_7138 noiseConfig) {
        return biome(x, z, noiseConfig).method_40220(MOUNTAINS) && Math.floorMod(z, 64) >= 32 ? 80 : 64;
    }

    private class_2680 surface(int x, int z, class_7138 noiseConfig) {
        class_6880<class_1959> biome = biome(x, z, noiseConfig);
        return biome.method_40225(DESERT) ? class_2246.field_10102.method_9564()
                : biome.method_40220(MOUNTAINS) ? class_2246.field_10340.method_9564() : class_2246.GRASS_BLOCK.method_9564();
    }

    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noiseConfig,
            class_5138 structureAccessor, class_2791 chunk) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.method_12004().method_8326() + x, worldZ = chunk.method_12004().method_8328() + z;
                class_4966 column = method_26261(worldX, worldZ, chunk, noiseConfig);
                for (int y = chunk.method_31607(); y < top(worldX, worldZ, noiseConfig); y++) {
                    chunk.method_12010(new class_2338(x, y, z), column.method_32892(y), false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        class_2680[] states = new class_2680[world.method_31605()];
        int top = top(x, z, noiseConfig);
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            states[y - world.method_31607()] = y >= top ? class_2246.field_10124.method_9564()
                    : y == top - 1 ? surface(x, z, noiseConfig) : class_2246.field_10340.method_9564();
        }
        return new class_4966(world.method_31607(), states);
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return top(x, z, noiseConfig);
    }

    /**
     * Surface rules, carvers and entity population do nothing in this stub, though the game's
     * noise generator runs each of them.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
            class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    /**
     * World height, sea level and minimum Y are fixed here, while the game reads them from the
     * generator's noise settings.
     */
    @Override
    public int method_12104() {
        return 384;
    }

    @Override
    public int method_16398() {
        return 63;
    }

    @Override
    public int method_33730() {
        return -64;
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        text.add("Terrace top: " + top(pos.method_10263(), pos.method_10260(), noiseConfig));
    }
}
