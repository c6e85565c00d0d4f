/*
 * Removes elytra from play by turning them into Ultra Balls. Dropped item entities are converted
 * when they load, and on every server tick each online player's two inventories and cursor stack
 * are rewritten. Every path goes through replace, which returns the very same stack reference when
 * no change is needed. Callers therefore detect a change by identity and write back, or resync
 * screens, only when something was swapped.
 */
package fr.ec2.cobblemon.distortion.item;

import com.cobblemon.mod.common.CobblemonItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class ElytraReplacement {
    /**
     * Boolean key looked up in an Ultra Ball's custom data; a true value marks the ball for
     * reduction to a single plain ball.
     */
    private static final String FRAME_REWARD_MARKER = "legendarysinnoh_elytra_reward";

    private ElytraReplacement() {
    }

    /**
     * Registers Fabric listeners, so calling it more than once adds duplicate listeners.
     */
    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register(((entity, world) -> {
            if (entity instanceof class_1542 itemEntity) {
                class_1799 stack = itemEntity.method_6983();
                class_1799 replacement = replace(stack);
                // The identity check skips the write for any item that replace left alone.
                if (replacement != stack) {
                    itemEntity.method_6979(replacement);
                }
            }
        }));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                boolean changed = replaceInventory(player.method_31548());
                // The |= keeps changed true once either inventory reports a swap.
                changed |= replaceInventory(player.method_7274());

                class_1799 cursor = player.field_7512.method_34255();
                class_1799 replacement = replace(cursor);
                if (replacement != cursor) {
                    player.field_7512.method_34254(replacement);
                    changed = true;
                }

                // Both screen handlers are synced only when a slot or the cursor changed. This
                // avoids a sync for every player on every tick.
                if (changed) {
                    player.field_7512.method_7623();
                    player.field_7498.method_7623();
                }
            }
        });
    }

    public static class_1799 frameDisplay(class_1799 stack) {
        return replace(stack);
    }

    /**
     * Scans every slot and writes back only the ones that replace changed, returning whether any
     * did.
     */
    private static boolean replaceInventory(class_1263 inventory) {
        boolean changed = false;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            class_1799 replacement = replace(stack);
            if (replacement != stack) {
                inventory.method_5447(slot, replacement);
                changed = true;
            }
        }
        return changed;
    }

    // Elytra become Ultra Balls; marked reward balls are swapped for a single plain Ultra Ball.
    private static class_1799 replace(class_1799 stack) {
        // The new ball carries no marker, so a second pass returns it unchanged and the tick loop
        // settles after one swap.
        if (stack.method_31574(class_1802.field_8833)) {
            return new class_1799(CobblemonItems.ULTRA_BALL, stack.method_7947());
        }
        if (stack.method_31574(CobblemonItems.ULTRA_BALL)) {
            class_9279 data = stack.method_57824(class_9334.field_49628);
            if (data != null && data.method_57461().method_10577(FRAME_REWARD_MARKER)) {
                return new class_1799(CobblemonItems.ULTRA_BALL, 1);
            }
        }
        return stack;
    }
}
