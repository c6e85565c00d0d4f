// Stand-in for Minecraft's ChunkGenerator (class_2794): the generation steps a generator writes,
// and the game's own structure steps (starts from the structure sets, pieces placed chunk by
// chunk, locate).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public abstract class class_2794 {
    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
    }

    protected abstract MapCodec<? extends class_2794> method_28506();

    public abstract CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noiseConfig,
            class_5138 structureAccessor, class_2791 chunk);

    public abstract void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig,
            class_2791 chunk);

    public abstract void method_12108(class_3233 region, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
            class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep);

    public abstract void method_12107(class_3233 region);

    public abstract int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world,
            class_7138 noiseConfig);

    public abstract class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig);

    public int method_12100(class_5539 world) {
        return 64;
    }

    public abstract int method_12104();

    public abstract int method_16398();

    public abstract int method_33730();

    public abstract void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos);

    public class_1966 getBiomeSource() {
        return field_12761;
    }

    /** Whether the structure may start in a world with this generator's biomes. */
    private boolean canGenerate(class_3195 structure) {
        return field_12761.getBiomes().stream().anyMatch(structure.getConfig().biomes()::contains);
    }

    /** Tries each structure set whose placement picks this chunk. */
    public void setStructureStarts(class_3218 world, class_2791 chunk) {
        class_1923 pos = chunk.method_12004();
        for (class_6880<StructureSet> set : world.method_30349().method_30530(class_7924.STRUCTURE_SET).entries()) {
            if (!set.comp_349().isStartChunk(world.getSeed(), pos)) {
                continue;
            }
            // Structures are tried in list order here and the first valid start wins, while the
            // game tries them in a seeded order weighted by each entry's weight.
            for (class_6880<class_3195> entry : set.comp_349().structures()) {
                class_3195 structure = entry.comp_349();
                if (!canGenerate(structure)) {
                    continue;
                }
                long seed = class_5819.mix(world.getSeed() ^ pos.field_9181 * 0x9E3779B97F4A7C15L
                        ^ pos.field_9180 * 0xC2B2AE3D27D4EB4FL ^ set.comp_349().salt());
                class_3449 start = structure.createStructureStart(new class_3195.class_7149(this, field_12761,
                        world.method_14178().method_41248(), world.method_14183(), new class_5819(seed), world.getSeed(),
                        pos, world));
                if (start.method_16657()) {
                    chunk.getStructureStarts().put(structure, start);
                    break;
                }
            }
        }
    }

    /** Places, clipped to this chunk, every structure piece that reaches into it. */
    public void generateFeatures(class_3218 world, class_2791 chunk, class_5138 structureAccessor) {
        class_1923 pos = chunk.method_12004();
        class_3341 box = new class_3341(pos.method_8326(), world.method_31607(), pos.method_8328(),
                pos.method_8326() + 15, world.method_31600() - 1, pos.method_8328() + 15);
        class_5819 random = new class_5819(class_5819.mix(world.getSeed() ^ pos.hashCode()));
        // Only structure pieces are placed here, while the game's feature step also places each
        // biome's features.
        for (class_3449 start : structureAccessor.startsNear(pos)) {
            if (start.getBoundingBox().intersects(box)) {
                start.place(world, structureAccessor, this, random, box, pos);
            }
        }
    }

    /**
     * Searches the structure sets holding one of the structures, region ring by region ring around
     * the center, and returns the nearest start in the first ring that has one.
     */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures,
            class_2338 center, int radius, boolean skipReferencedStructures) {
        Pair<class_2338, class_6880<class_3195>> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_6880<StructureSet> setEntry : world.method_30349().method_30530(class_7924.STRUCTURE_SET).entries()) {
            StructureSet set = setEntry.comp_349();
            List<class_6880<class_3195>> wanted = set.structures().stream()
                    .filter(entry -> structures.contains(entry) && canGenerate(entry.comp_349())).toList();
            if (wanted.isEmpty()) {
                continue;
            }
            int centerX = Math.floorDiv(center.method_10263() >> 4, set.spacing());
            int centerZ = Math.floorDiv(center.method_10260() >> 4, set.spacing());
            boolean found = false;
            for (int ring = 0; ring <= radius / set.spacing() && !found; ring++) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                            continue;
                        }
                        class_1923 chunkPos = set.startChunkInRegion(world.getSeed(), centerX + dx, centerZ + dz);
                        class_2791 chunk = world.method_22342(chunkPos.field_9181, chunkPos.field_9180, class_2806.field_16423);
                        for (class_6880<class_3195> entry : wanted) {
                            class_3449 start = chunk.getStructureStart(entry.comp_349());
                            class_2338 pos = new class_2338(chunkPos.method_8326(), 0, chunkPos.method_8328());
                            double distance = pos.method_10262(new class_2338(center.method_10263(), 0, center.method_10260()));
                            // The skipReferencedStructures flag is ignored here; in the game, when
                            // it is set, starts that were already referenced are passed over.
                            if (start != null && start.method_16657() && distance < bestDistance) {
                                best = Pair.of(pos, entry);
                                bestDistance = distance;
                                found = true;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }
}
