/*
 * Checks the Pillar Ruins in the overworld. Locating them by structure tag finds a fixed centre.
 * PillarRuinsStructure.locateCenter gives the same point from the start's chunk corner. That point
 * lies in a biome with the structure's biome tag. A second start, raised on a terrace, must stand
 * on a foundation filled down to y = 64.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** J22: the Pillar Ruins. */
class PillarRuinsStructureTest {
    @Test
    void startsInTheTaggedBiomeOnAFilledFoundationAndLocateGivesItsCentre() {
        Game game = new Game();
        class_3218 world = game.overworld;
        // Searches from the origin with radius 100; false means structures already referenced are
        // not skipped.
        class_2338 center = world.method_8487(class_6862.method_40092(class_7924.field_41246,
                class_2960.method_60655("legendarysinnoh", "pillar_ruins")), new class_2338(0, 64, 0), 100, false);
        assertEquals(new class_2338(-280, 66, 72), center);
        class_3449 located = game.starts(world, "pillar_ruins", 24).stream()
                .filter(start -> start.getBoundingBox().method_14662(center)).findFirst().orElseThrow();
        // Only the chunk's start x and z are passed, with y 0, so locateCenter has to find the
        // height itself.
        assertEquals(center, PillarRuinsStructure.locateCenter(world,
                new class_2338(located.getPos().method_8326(), 0, located.getPos().method_8328())));
        assertTrue(world.method_8320(center.method_10074()).method_27852(class_2246.field_47034));
        // Biome lookups take quarter coordinates: x -280 >> 2 is -70, z 72 >> 2 is 18, and 16
        // stands for block height 64.
        assertTrue(world.method_14178().generator().getBiomeSource().method_38109(center.method_10263() >> 2, 16,
                center.method_10260() >> 2, null).method_40220(class_6862.method_40092(class_7924.field_41236,
                class_2960.method_60655("legendarysinnoh", "has_structure/pillar_ruins"))));

        // These ruins stand where desert sand meets a mountain terrace 16 blocks higher.
        class_3449 raised = game.starts(world, "pillar_ruins", 32).stream()
                .filter(start -> start.getBoundingBox().method_35416() == 79).findFirst().orElseThrow();
        class_3341 box = raised.getBoundingBox();
        int filled = 0;
        for (int x = box.method_35415(); x <= box.method_35418(); x++) {
            for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                // Columns with no block at the floor level 79 are skipped.
                if (world.method_8320(new class_2338(x, 79, z)).method_26215()) {
                    continue;
                }
                // Every block from 78 down to 64 must be non-air, so no gap is left under the
                // floor.
                for (int y = 78; y >= 64; y--) {
                    assertFalse(world.method_8320(new class_2338(x, y, z)).method_26215(), x + "," + y + "," + z);
                }
                // A column counts as filled when y = 70 is not field_10340, and at least one
                // column must be filled.
                filled += world.method_8320(new class_2338(x, 70, z)).method_27852(class_2246.field_10340) ? 0 : 1;
            }
        }
        assertTrue(filled > 0);
    }
}
