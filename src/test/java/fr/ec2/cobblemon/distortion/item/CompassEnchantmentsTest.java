/*
 * Checks the two compass enchantments that bind a compass to a structure. compassIn gives each
 * compass to its own new player in the chosen world, and 20 ticks later the lodestone tracker
 * should point at the matching structure. Removing the enchantment brings back the tracker the
 * compass had before and clears its custom data. A stored cave target in the older form is moved
 * to the cave entrance and stamped with version 1.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.ec2.cobblemon.distortion.Game;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9291;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** J20: compasses that seek the Turnback Cave and the Pillar Ruins. */
class CompassEnchantmentsTest {
    /**
     * The turnback cave entrance the turnback seeker should point at in the test overworld.
     */
    private static final class_2338 CAVE_ENTRANCE = new class_2338(-104, 64, 32);
    private final Game game = new Game();

    /**
     * The enchantment is looked up by id, and orElseThrow fails the test if it is not registered.
     */
    private class_1799 compassIn(class_3218 world, String enchantment) {
        class_6880<class_1887> entry = game.server.getRegistryManager().method_30530(class_7924.field_41265)
                .getEntry(class_2960.method_60655("legendarysinnoh", enchantment)).orElseThrow();
        class_1799 compass = new class_1799(class_1802.field_8251);
        // Level 1 is the only level the tests use.
        compass.method_57379(class_9334.ENCHANTMENTS, class_9304.EMPTY.with(entry, 1));
        class_3222 player = game.server.addPlayer(world, 0.5, 200.0, 0.5);
        player.method_5875(true);
        player.method_31548().method_5447(0, compass);
        return compass;
    }

    /**
     * The expected binding is an overworld position with false as the second argument, unlike the
     * lodestone tracker below, which uses true.
     */
    private static class_9291 pointingAt(class_2338 pos) {
        return new class_9291(Optional.of(class_4208.method_19443(class_1937.field_25179, pos)), false);
    }

    @Test
    void boundToTheNearestStructureAndRestoredWhenTheEnchantmentGoes() {
        class_1799 cave = compassIn(game.overworld, "turnback_seeker");
        class_9291 lodestone = new class_9291(Optional.of(class_4208.method_19443(class_1937.field_25179, new class_2338(5, 64, 5))), true);
        // A lodestone binding that the seeker replaces and must later give back unchanged.
        cave.method_57379(class_9334.field_49614, lodestone);
        class_1799 ruins = compassIn(game.overworld, "pillar_ruins_seeker");
        // In the Distortion world the same enchantment leaves the compass with no tracker.
        class_1799 elsewhere = compassIn(game.distortion, "pillar_ruins_seeker");
        game.tick(20);
        assertEquals(pointingAt(CAVE_ENTRANCE), cave.method_57824(class_9334.field_49614));
        assertEquals(pointingAt(new class_2338(-280, 66, 72)), ruins.method_57824(class_9334.field_49614));
        assertNull(elsewhere.method_57824(class_9334.field_49614));

        // Removing the enchantment in place is enough; the next 20 ticks undo the binding.
        cave.method_57381(class_9334.ENCHANTMENTS);
        game.tick(20);
        assertEquals(lodestone, cave.method_57824(class_9334.field_49614));
        // The custom data that held the earlier state is cleared along with the binding.
        assertNull(cave.method_57824(class_9334.field_49628));
    }

    @Test
    void oldCaveBindsMoveToTheEntrance() {
        class_1799 compass = compassIn(game.overworld, "turnback_seeker");
        // Picks the cave start, among those game.starts finds with 10 as its third argument, whose
        // bounding box contains the entrance.
        class_1923 caveChunk = game.starts(game.overworld, "turnback_cave", 10).stream()
                .filter(start -> start.getBoundingBox().method_14662(CAVE_ENTRANCE)).findFirst().orElseThrow().getPos();
        // Builds the older marker form: a target at that chunk's start corner at y 0, with no
        // target_version.
        class_2487 marker = new class_2487();
        marker.method_10566("target", class_4208.field_25066.encodeStart(class_2509.field_11560, class_4208.method_19443(
                class_1937.field_25179, new class_2338(caveChunk.method_8326(), 0, caveChunk.method_8328()))).result().orElseThrow());
        class_2487 data = new class_2487();
        data.method_10566("legendarysinnoh:turnback_compass", marker);
        compass.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        game.tick(20);
        assertEquals(pointingAt(CAVE_ENTRANCE), compass.method_57824(class_9334.field_49614));
        // After rebinding to the entrance, the marker records target_version 1.
        assertEquals(1, compass.method_57824(class_9334.field_49628).method_57461()
                .method_10562("legendarysinnoh:turnback_compass").method_10550("target_version"));
    }
}
