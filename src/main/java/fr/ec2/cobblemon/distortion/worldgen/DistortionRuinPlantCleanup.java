/*
 * Replaces distortion saplings, vines, bulbs and blossoms inside the part of a ruin's box that
 * also lies in the given chunk box, extending the search above the ruin to reach grown vines.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import fr.ec2.cobblemon.distortion.block.DistortionSaplingBlock;
import fr.ec2.cobblemon.distortion.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3341;
import net.minecraft.class_5281;

final class DistortionRuinPlantCleanup {
    private DistortionRuinPlantCleanup() {}

    // Removes distortion plants inside the ruin's bounds (and a little above) within this chunk
    static void clear(class_5281 world, class_3341 ruin,
            class_3341 chunk) {
        // The x and z limits are the overlap of the two boxes. If the boxes do not meet, min
        // exceeds max and the loops run zero times.
        int minX = Math.max(ruin.method_35415(),
                chunk.method_35415());
        int maxX = Math.min(ruin.method_35418(),
                chunk.method_35418());
        int minZ = Math.max(ruin.method_35417(),
                chunk.method_35417());
        int maxZ = Math.min(ruin.method_35420(),
                chunk.method_35420());
        // The y range starts one below the ruin and reaches MAX_VINE_HEIGHT + 2 above its top,
        // clamped to the world. A ruin top of 80 with a vine height of 10 scans up to 92.
        int minY = Math.max(world.method_31607(), ruin.method_35416() - 1);
        int maxY = Math.min(world.method_31600() - 1,
                ruin.method_35419() + DistortionSaplingBlock.MAX_VINE_HEIGHT + 2);

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    pos.method_10103(x, y, z);
                    // The chunk box still bounds y, so positions outside it are skipped.
                    if (!chunk.method_14662(pos)) {
                        continue;
                    }

                    class_2680 state = world.method_8320(pos);
                    if (state.method_27852(
                            ModBlocks.DISTORTION_SAPLING) ||
                            state.method_27852(
                                    ModBlocks.DISTORTION_VINES) ||
                            state.method_27852(ModBlocks.DISTORTION_BULB) ||
                            state.method_27852(
                                    ModBlocks.DISTORTION_BLOSSOM)) {
                        // Matching blocks become field_10124's default state, using flag 2 like
                        // the chest placement.
                        world.method_8652(pos,
                                class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }
    }
}
