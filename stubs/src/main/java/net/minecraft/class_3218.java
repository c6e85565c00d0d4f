// Stand-in for Minecraft's ServerWorld (class_3218): chunks generated on demand in the game's
// order, entities, block entities, scheduled and random ticks, saved data and structures.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Generates and ticks chunks on the calling thread within two chunks of each player, where
 * Minecraft uses worker threads and the view and simulation distances.
 */
public class class_3218 extends class_1937 implements class_5281 {
    /** Chunks this many chunks around each player are generated and ticked. */
    private static final int PLAYER_CHUNK_RADIUS = 2;
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final long seed;
    private final Map<class_1923, class_2791> chunks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_6760<class_2248>> blockTicks = new ArrayList<>();
    private final List<class_6760<class_3611>> fluidTicks = new ArrayList<>();
    private final class_26 persistentStateManager;
    private final class_5138 structureAccessor = new class_5138(this);

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimensionType,
            class_2794 generator, long seed, Map<String, class_2487> savedData) {
        super(key, dimensionType, false, seed);
        this.server = server;
        this.seed = seed;
        this.chunkManager = new class_3215(generator, new class_7138(seed));
        this.persistentStateManager = new class_26(savedData, server.getRegistryManager());
    }

    public long getSeed() {
        return seed;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_5455 method_30349() {
        return server.getRegistryManager();
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_3485 method_14183() {
        return server.getTemplateManager();
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_5138 method_27056() {
        return structureAccessor;
    }

    /** Generates the chunk up to the status when needed: structure starts, then the blocks. */
    @Override
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        class_1923 pos = new class_1923(chunkX, chunkZ);
        class_2791 chunk = chunks.computeIfAbsent(pos, key -> new class_2791(key, method_31607(), method_31605()));
        class_2794 generator = chunkManager.generator();
        // Structure starts are set even when only EMPTY is asked for, which Minecraft's getChunk
        // does not do.
        if (chunk.status.index < class_2806.field_16423.index) {
            chunk.status = class_2806.field_16423;
            generator.setStructureStarts(this, chunk);
        }
        // The remaining steps run at once here, where Minecraft moves a chunk through many more
        // separate statuses, biomes and light among them.
        if (status.index >= class_2806.FULL.index && chunk.status.index < class_2806.FULL.index) {
            chunk.status = class_2806.FULL;
            boolean outerGeneration = generating;
            generating = true;
            class_7138 noise = chunkManager.noiseConfig();
            class_3233 region = new class_3233(this, chunk);
            generator.method_12088(class_6748.NONE, noise, structureAccessor, chunk).join();
            generator.method_12110(region, structureAccessor, noise, chunk);
            generator.method_12108(region, seed, noise, new class_4543(generator.field_12761, noise), structureAccessor,
                    chunk, class_2893.class_2894.AIR);
            generator.generateFeatures(this, chunk, structureAccessor);
            generator.method_12107(region);
            generating = outerGeneration;
        }
        return chunk;
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        class_2791 chunk = chunks.get(new class_1923(chunkX, chunkZ));
        return chunk != null && chunk.status == class_2806.FULL;
    }

    public List<class_2791> loadedChunks() {
        return chunks.values().stream().filter(chunk -> chunk.status == class_2806.FULL).toList();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (method_31606(pos)) {
            // Minecraft's World gives void air above or below the height range.
            return class_2246.field_10124.method_9564();
        }
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    @Override
    protected class_2680 replaceState(class_2338 pos, class_2680 state) {
        class_2680 old = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, false);
        if (old != null && old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            // Only chests get a block entity, where Minecraft makes one for any block that
            // provides it.
            if (state.method_26204() instanceof ChestBlock chest) {
                blockEntities.put(pos, chest.createBlockEntity(pos));
            }
        }
        return old;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return method_8497(x >> 4, z >> 4).method_12032(heightmap).get(x, z);
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        blockTicks.add(new class_6760<>(block, pos.method_10062(), time + delay));
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        fluidTicks.add(new class_6760<>(fluid, pos.method_10062(), time + delay));
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        addEntity(entity);
        return true;
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    @Override
    public List<class_3222> method_18456() {
        return entities.stream().filter(entity -> entity instanceof class_3222).map(entity -> (class_3222) entity).toList();
    }

    public class_2338 method_8487(class_6862<class_3195> structureTag, class_2338 pos, int radius, boolean skipReferenced) {
        class_6885<class_3195> structures = method_30349().method_30530(class_7924.field_41246).getTag(structureTag);
        if (structures.size() == 0) {
            return null;
        }
        Pair<class_2338, class_6880<class_3195>> found =
                chunkManager.generator().method_12103(this, structures, pos, radius, skipReferenced);
        return found == null ? null : found.getFirst();
    }

    /**
     * One game tick: time, scheduled block ticks, three random ticks per 16-block section of each
     * chunk near a player, then every entity.
     */
    public void tick() {
        time++;
        // Advances every tick, where Minecraft checks the doDaylightCycle game rule.
        timeOfDay++;
        for (class_3222 player : method_18456()) {
            class_1923 center = new class_1923(player.method_24515());
            for (int dx = -PLAYER_CHUNK_RADIUS; dx <= PLAYER_CHUNK_RADIUS; dx++) {
                for (int dz = -PLAYER_CHUNK_RADIUS; dz <= PLAYER_CHUNK_RADIUS; dz++) {
                    method_8497(center.field_9181 + dx, center.field_9180 + dz);
                }
            }
        }
        // Runs due ticks in the order they were scheduled, where Minecraft sorts them by trigger
        // time, priority and sub-tick order.
        List<class_6760<class_2248>> due = blockTicks.stream().filter(tick -> tick.triggerTick() <= time).toList();
        blockTicks.removeAll(due);
        for (class_6760<class_2248> tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (state.method_27852(tick.type())) {
                state.scheduledTick(this, tick.pos(), random);
            }
        }
        // Due fluid ticks are dropped without running, unlike Minecraft.
        fluidTicks.removeIf(tick -> tick.triggerTick() <= time);
        for (class_2791 chunk : loadedChunks()) {
            for (int sectionY = method_31607(); sectionY < method_31600(); sectionY += 16) {
                // Fixed at three, where Minecraft reads the randomTickSpeed game rule, whose
                // default is three.
                for (int i = 0; i < 3; i++) {
                    class_2338 pos = new class_2338(chunk.method_12004().method_8326() + random.method_43048(16),
                            sectionY + random.method_43048(16), chunk.method_12004().method_8328() + random.method_43048(16));
                    class_2680 state = method_8320(pos);
                    if (state.hasRandomTicks()) {
                        state.randomTick(this, pos, random);
                    }
                }
            }
        }
        for (Iterator<class_1297> iterator = method_27909().iterator(); iterator.hasNext(); ) {
            class_1297 entity = iterator.next();
            if (!entity.method_31481() && entity.method_37908() == this) {
                entity.tick();
            }
        }
    }
}
