// Stand-in for Minecraft's Chunk (class_2791): a 16-block column of block states with its
// heightmaps, scheduled fluid ticks and structure starts.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2791 implements class_1922, class_2810 {
    private final class_1923 pos;
    final int bottomY;
    private final int height;
    private class_2680[] states;
    private final Map<class_2902.class_2903, class_2902> heightmaps = new EnumMap<>(class_2902.class_2903.class);
    private final class_6763<class_3611> fluidTicks = new class_6763<>();
    private final Map<class_3195, class_3449> structureStarts = new LinkedHashMap<>();
    class_2806 status = class_2806.EMPTY;

    public class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
    }

    public class_1923 method_12004() {
        return pos;
    }

    @Override
    public int method_31607() {
        return bottomY;
    }

    @Override
    public int method_31605() {
        return height;
    }

    private int index(class_2338 pos) {
        int y = pos.method_10264() - bottomY;
        return y < 0 || y >= height ? -1 : ((y * 16) + (pos.method_10260() & 15)) * 16 + (pos.method_10263() & 15);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int index = index(pos);
        return index < 0 || states == null || states[index] == null ? class_2246.field_10124.method_9564() : states[index];
    }

    /** Returns the replaced state, or null when the state was already there. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        int index = index(pos);
        if (index < 0) {
            return null;
        }
        if (states == null) {
            states = new class_2680[16 * 16 * height];
        }
        class_2680 old = method_8320(pos);
        if (old == state) {
            return null;
        }
        states[index] = state;
        for (class_2902.class_2903 type : class_2902.class_2903.values()) {
            method_12032(type).method_12597(pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
        }
        return old;
    }

    public class_2902 method_12032(class_2902.class_2903 type) {
        return heightmaps.computeIfAbsent(type, key -> new class_2902(this, key));
    }

    public class_6763<class_3611> method_12014() {
        return fluidTicks;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        // This always returns null because the stub keeps no block entities, while the game's
        // chunk returns the block entity stored at the position.
        return null;
    }

    @Override
    public class_3449 getStructureStart(class_3195 structure) {
        return structureStarts.get(structure);
    }

    public Map<class_3195, class_3449> getStructureStarts() {
        return structureStarts;
    }
}
