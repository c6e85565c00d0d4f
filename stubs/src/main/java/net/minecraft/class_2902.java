// Stand-in for Minecraft's Heightmap (class_2902) and Heightmap.Type (class_2903): for each column,
// one above the highest block matching the type.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

/**
 * Offers three heightmap types, where Minecraft's Heightmap.Type has six.
 */
public final class class_2902 {
    private final class_2791 chunk;
    private final class_2903 type;
    private final int[] heights = new int[256];

    public class_2902(class_2791 chunk, class_2903 type) {
        this.chunk = chunk;
        this.type = type;
        Arrays.fill(heights, chunk.method_31607());
    }

    public int get(int x, int z) {
        return heights[(x & 15) + (z & 15) * 16];
    }

    public boolean method_12597(int x, int y, int z, class_2680 state) {
        int index = (x & 15) + (z & 15) * 16;
        int top = heights[index];
        if (type.blocks.test(state)) {
            if (y >= top) {
                heights[index] = y + 1;
                return true;
            }
        } else if (y == top - 1) {
            int below = y - 1;
            while (below >= chunk.method_31607()
                    && !type.blocks.test(chunk.method_8320(new class_2338(x & 15, below, z & 15)))) {
                below--;
            }
            heights[index] = below + 1;
            return true;
        }
        return false;
    }

    public enum class_2903 {
        field_13194(state -> !state.method_26215()),
        field_13195(class_4970.class_4971::blocksMovement),
        field_13203(state -> state.blocksMovement() || !state.getFluidState().isEmpty());

        final Predicate<class_2680> blocks;

        class_2903(Predicate<class_2680> blocks) {
            this.blocks = blocks;
        }
    }
}
