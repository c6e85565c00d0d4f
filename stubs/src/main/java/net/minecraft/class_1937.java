// Stand-in for Minecraft's World (class_1937): blocks with their updates, time, spawn, and the
// sounds and particles a world plays (kept in lists so a run can read them).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 implements class_1936, class_1924 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25181 = key("the_end");
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    protected final class_2874 dimensionType;
    protected final class_5819 random;
    protected long time;
    protected long timeOfDay;
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    /** While a chunk generates, blocks are written without updating their neighbours, as the game does. */
    protected boolean generating;
    public final List<Particle> particles = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public record Particle(class_2394 type, double x, double y, double z) {
    }

    protected class_1937(class_5321<class_1937> key, class_2874 dimensionType, boolean isClient, long seed) {
        this.key = key;
        this.dimensionType = dimensionType;
        this.field_9236 = isClient;
        this.random = new class_5819(seed);
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path));
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    @Override
    public int method_31607() {
        return dimensionType.minY();
    }

    @Override
    public int method_31605() {
        return dimensionType.height();
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public class_8109 method_48963() {
        return new class_8109();
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public void setSpawnPos(class_2338 spawnPos) {
        this.spawnPos = spawnPos;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    public class_2791 method_8497(int chunkX, int chunkZ) {
        return method_22342(chunkX, chunkZ, class_2806.FULL);
    }

    /** Writes the state and returns the one it replaced, or null when nothing changed. */
    protected abstract class_2680 replaceState(class_2338 pos, class_2680 state);

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Flag 1 tells the neighbours' blocks (neighborUpdate); unless flag 16 is set, each neighbour
     * is also asked for its new state (getStateForNeighborUpdate) and replaced by it.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = replaceState(pos, state);
        if (old == null || generating) {
            return old != null;
        }
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            if ((flags & 1) != 0) {
                method_8320(neighborPos).neighborUpdate(this, neighborPos, state.method_26204(), pos);
            }
            if ((flags & 16) == 0) {
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.getStateForNeighborUpdate(direction.method_10153(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    if (updated.method_26215()) {
                        method_22352(neighborPos, true);
                    } else {
                        method_8652(neighborPos, updated, flags & ~1);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes the block; with drop, on a server, what the block's loot table
     * (<namespace>:blocks/<path>) gives is left where it stood, and nothing when it has none.
     */
    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 world) {
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            class_52 table = world.method_8503().getLootTable(class_5321.method_29179(class_7924.LOOT_TABLE,
                    class_2960.method_60655(id.getNamespace(), "blocks/" + id.method_12832())));
            if (table != null) {
                for (class_1799 stack : table.generate(new LootContext(state, random))) {
                    method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
                }
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        particles.add(new Particle(particle, x, y, z));
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
            float pitch, boolean useDistance) {
        sounds.add(sound);
    }
}
