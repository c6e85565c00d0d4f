/*
 * Checks that Turnback Cave starts only in mountain biomes and that locating it gives its
 * entrance. Each start's chunk corner is tested against the vanilla is_mountain biome tag. The
 * structure tag search and TurnbackCaveStructure.locateEntrance must then agree on one entrance.
 * The blocks around that entrance are checked last.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3449;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** J21: the Turnback Cave. */
class TurnbackCaveStructureTest {
    private static final class_6862<class_1959> MOUNTAINS = class_6862.method_40092(class_7924.field_41236,
            class_2960.method_60656("is_mountain"));

    @Test
    void startsInMountainsOnlyAndLocateGivesItsEntrance() {
        Game game = new Game();
        class_3218 world = game.overworld;
        List<class_3449> starts = game.starts(world, "turnback_cave", 24);
        assertFalse(starts.isEmpty());
        for (class_3449 start : starts) {
            class_2338 corner = new class_2338(start.getPos().method_8326(), 64, start.getPos().method_8328());
            // Quarter coordinates: block >> 2, with quart y 16 standing for block height 64.
            assertTrue(world.method_14178().generator().getBiomeSource().method_38109(corner.method_10263() >> 2, 16,
                    corner.method_10260() >> 2, null).method_40220(MOUNTAINS), corner.toString());
        }
        class_2338 entrance = world.method_8487(class_6862.method_40092(class_7924.field_41246,
                class_2960.method_60655("legendarysinnoh", "turnback_cave")), new class_2338(0, 64, 0), 100, false);
        assertEquals(new class_2338(-104, 64, 32), entrance);
        class_3449 cave = starts.stream().filter(start -> start.getBoundingBox().method_14662(entrance)).findFirst().orElseThrow();
        // Given only the chunk corner at y 0, locateEntrance must find the same point.
        assertEquals(entrance, TurnbackCaveStructure.locateEntrance(world,
                new class_2338(cave.getPos().method_8326(), 0, cave.getPos().method_8328())));
        assertTrue(world.method_8320(entrance).method_26215());
        // Two blocks further along positive z is open too, so the opening runs at least that far.
        assertTrue(world.method_8320(entrance.method_10069(0, 0, 2)).method_26215());
        assertTrue(world.method_8320(entrance.method_10069(0, -1, 0)).method_27852(class_2246.field_27165));
        // A field_10340 block must sit nine above the entrance and five further along z.
        assertTrue(world.method_8320(entrance.method_10069(0, 9, 5)).method_27852(class_2246.field_10340));
    }
}
