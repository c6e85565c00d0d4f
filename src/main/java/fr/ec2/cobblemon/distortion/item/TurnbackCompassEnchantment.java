/*
 * Once a second per server world, finds enchanted compasses in each player's inventory and binds
 * them to the nearest structure tagged turnback_cave. Binding saves the target, a version number
 * and any earlier lodestone tracker in a custom-data marker, then points the tracker at the
 * target. Bound compasses are reasserted each run. A marker without a version has its target moved
 * once, in the overworld, to the entrance given by TurnbackCaveStructure.locateEntrance. Compasses
 * that lose the enchantment get their earlier tracker back. NEXT_SEARCH allows one structure
 * search per player per minute.
 */
package fr.ec2.cobblemon.distortion.item;

import fr.ec2.cobblemon.distortion.worldgen.TurnbackCaveStructure;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

public final class TurnbackCompassEnchantment {
    private static final class_5321<class_1887> ENCHANTMENT = class_5321.method_29179(
        class_7924.field_41265,
        class_2960.method_60655("legendarysinnoh", "turnback_seeker")
    );
    private static final class_6862<class_3195> CAVE = class_6862.method_40092(
        class_7924.field_41246,
        class_2960.method_60655("legendarysinnoh", "turnback_cave")
    );
    private static final String MARKER = "legendarysinnoh:turnback_compass";
    private static final String PREVIOUS_TRACKER = "previous_tracker";
    private static final String TARGET = "target";
    /**
     * Marks how the stored target was produced. Missing reads as 0 and makes keepBound migrate the
     * target; 1 means it is left alone.
     */
    private static final String TARGET_VERSION = "target_version";
    private static final int SEARCH_RADIUS_CHUNKS = 2_048;
    private static final int RETRY_TICKS = 20 * 60;
    /**
     * Maps a player UUID to the world time before which no new search runs for that player; the
     * entry is removed on disconnect or when a compass is unbound.
     */
    private static final Map<UUID, Long> NEXT_SEARCH = new HashMap<>();

    private TurnbackCompassEnchantment() {
    }

    public static void initialize() {
        ServerTickEvents.END_WORLD_TICK.register(TurnbackCompassEnchantment::tick);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
            NEXT_SEARCH.remove(handler.method_32311().method_5667())
        );
    }

    /**
     * Yields a level 1 enchanted book, or empty when the enchantment is not registered in the
     * lookup.
     */
    public static Optional<class_1799> creativeBook(class_7225.class_7874 lookup) {
        return lookup.method_46759(class_7924.field_41265)
            .flatMap(enchantments -> enchantments.method_46746(ENCHANTMENT))
            .map(enchantment -> class_1772.method_7808(
                new class_1889(enchantment, 1)
            ));
    }

    private static void tick(class_3218 world) {
        // Only multiples of 20 ticks proceed, which is one run per second per world.
        if (world.method_8510() % 20L != 0L) {
            return;
        }

        Optional<class_6880.class_6883<class_1887>> enchantment = world.method_30349()
            .method_30530(class_7924.field_41265)
            .method_40264(ENCHANTMENT);
        if (enchantment.isEmpty()) {
            return;
        }

        // One search per player per run; its result, possibly null, is shared by all unbound
        // enchanted compasses in that inventory.
        for (class_3222 player : world.method_18456()) {
            class_2338 found = null;
            boolean searched = false;
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (!stack.method_31574(class_1802.field_8251)) {
                    continue;
                }
                boolean enchanted = class_1890.method_8225(enchantment.get(), stack) > 0;
                if (!enchanted) {
                    // Removing the cooldown here lets a compass that is enchanted again bind on
                    // the next run without waiting a minute.
                    if (isBound(stack)) {
                        unbind(stack);
                        NEXT_SEARCH.remove(player.method_5667());
                    }
                    continue;
                }
                if (isBound(stack)) {
                    // The world is passed in because migrating an old marker has to locate the
                    // cave entrance.
                    keepBound(stack, world);
                    continue;
                }
                // Unbound compasses outside the overworld wait until the player is in the
                // overworld.
                if (!world.method_27983().equals(class_1937.field_25179)) {
                    continue;
                }
                if (!searched && world.method_8510() >= NEXT_SEARCH.getOrDefault(player.method_5667(), 0L)) {
                    // A null result still sets the cooldown, so a failed search is retried after
                    // 1200 ticks.
                    found = world.method_8487(CAVE, player.method_24515(), SEARCH_RADIUS_CHUNKS, false);
                    NEXT_SEARCH.put(player.method_5667(), world.method_8510() + RETRY_TICKS);
                    searched = true;
                }
                if (found != null) {
                    bind(stack, found);
                }
            }
        }
    }

    /**
     * True only when custom data exists and contains the marker key.
     */
    private static boolean isBound(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return data != null && data.method_57450(MARKER);
    }

    private static void bind(class_1799 stack, class_2338 target) {
        class_2487 marker = new class_2487();
        // New markers are written as version 1, so keepBound keeps the located structure position
        // as it is and does not move it to the entrance.
        marker.method_10569(TARGET_VERSION, 1);
        class_4208 destination = class_4208.method_19443(class_1937.field_25179, target);
        class_4208.field_25066.encodeStart(class_2509.field_11560, destination).result()
            .ifPresent(encoded -> marker.method_10566(TARGET, encoded));

        // The earlier tracker is saved so that unbind can restore it.
        class_9291 previous = stack.method_57824(class_9334.field_49614);
        if (previous != null) {
            class_9291.field_49345.encodeStart(class_2509.field_11560, previous).result()
                .ifPresent(encoded -> marker.method_10566(PREVIOUS_TRACKER, encoded));
        }

        // Starting from a copy of the existing custom data keeps entries other than the marker.
        class_9279 data = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 updated = data.method_57461();
        updated.method_10566(MARKER, marker);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(updated));
        // The tracker is set directly to the new target.
        stack.method_57379(class_9334.field_49614, new class_9291(Optional.of(destination), false));
    }

    /**
     * When TARGET is absent, for example because encoding failed in bind, the compass stays bound
     * but its tracker is left as it is.
     */
    private static void keepBound(class_1799 stack, class_3218 world) {
        // Works on a copy of the whole custom data so a migrated marker can be written back with
        // the other entries.
        class_2487 data = stack.method_57824(class_9334.field_49628).method_57461();
        class_2487 marker = data.method_10562(MARKER);
        if (!marker.method_10545(TARGET)) {
            return;
        }

        class_4208.field_25066.parse(class_2509.field_11560, marker.method_10580(TARGET)).result().ifPresent(target -> {
            class_4208 destination = target;
            // Markers without a target version are moved once to the cave entrance.
            if (marker.method_10550(TARGET_VERSION) == 0
                && world.method_27983().equals(class_1937.field_25179)) {
                // Uses the position part of the stored global position as the search origin for
                // the entrance.
                class_2338 entrance = TurnbackCaveStructure.locateEntrance(world, target.comp_2208());
                destination = class_4208.method_19443(class_1937.field_25179, entrance);
                class_4208.field_25066.encodeStart(class_2509.field_11560, destination).result()
                    .ifPresent(encoded -> marker.method_10566(TARGET, encoded));
                // Setting version 1 makes the migration happen only once per compass.
                marker.method_10569(TARGET_VERSION, 1);
                data.method_10566(MARKER, marker);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
            }

            // destination is the migrated entrance or the stored target. A version 0 compass
            // outside the overworld keeps the stored target until migration can run.
            class_9291 desired = new class_9291(Optional.of(destination), false);
            if (!desired.equals(stack.method_57824(class_9334.field_49614))) {
                stack.method_57379(class_9334.field_49614, desired);
            }
        });
    }

    /**
     * Restores the saved tracker, or removes it when none was saved or parsing fails. It then
     * drops the marker and removes the custom data component if nothing else is left.
     */
    private static void unbind(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        class_2487 updated = data.method_57461();
        class_2487 marker = updated.method_10562(MARKER);

        if (marker.method_10545(PREVIOUS_TRACKER)) {
            class_9291.field_49345
                .parse(class_2509.field_11560, marker.method_10580(PREVIOUS_TRACKER))
                .result()
                .ifPresentOrElse(
                    previous -> stack.method_57379(class_9334.field_49614, previous),
                    () -> stack.method_57381(class_9334.field_49614)
                );
        } else {
            stack.method_57381(class_9334.field_49614);
        }

        updated.method_10551(MARKER);
        if (updated.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(updated));
        }
    }
}
