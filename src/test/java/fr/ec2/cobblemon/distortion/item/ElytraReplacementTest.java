/*
 * Checks that Elytra are swapped for Cobblemon Ultra Balls wherever they turn up. It covers a
 * dropped item entity when it is spawned, and a player's main inventory, second inventory and held
 * cursor stack on the next tick. It also covers an item frame as soon as it is given the item. A
 * stack marked as a reward is cut to a single ball and loses its marker.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.CobblemonItems;

import fr.ec2.cobblemon.distortion.Game;

import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** J19: Elytra become Ultra Balls wherever they turn up. */
class ElytraReplacementTest {
    @Test
    void elytraBecomeUltraBallsEverywhere() {
        Game game = new Game();
        // A stack of three, to check that the count survives the swap.
        class_1542 dropped = new class_1542(game.overworld, 0.5, 64.0, 0.5, new class_1799(class_1802.field_8833, 3));
        game.overworld.method_8649(dropped);
        // The swap happens as the entity is added, before any tick runs.
        assertTrue(dropped.method_6983().method_31574(CobblemonItems.ULTRA_BALL));
        assertEquals(3, dropped.method_6983().method_7947());

        class_3222 player = game.server.addPlayer(game.overworld, 0.5, 64.0, 0.5);
        // Three places one tick must reach: inventory slot 5, slot 3 of the second inventory and
        // the handler's cursor.
        player.method_31548().method_5447(5, new class_1799(class_1802.field_8833));
        player.method_7274().method_5447(3, new class_1799(class_1802.field_8833));
        player.field_7512.method_34254(new class_1799(class_1802.field_8833));
        // An Ultra Ball stack of 5 carrying the reward flag in its custom data.
        class_2487 reward = new class_2487();
        reward.method_10556("legendarysinnoh_elytra_reward", true);
        class_1799 marked = new class_1799(CobblemonItems.ULTRA_BALL, 5);
        marked.method_57379(class_9334.field_49628, class_9279.method_57456(reward));
        player.method_31548().method_5447(6, marked);
        game.tick(1);
        assertTrue(player.method_31548().method_5438(5).method_31574(CobblemonItems.ULTRA_BALL));
        assertTrue(player.method_7274().method_5438(3).method_31574(CobblemonItems.ULTRA_BALL));
        assertTrue(player.field_7512.method_34255().method_31574(CobblemonItems.ULTRA_BALL));
        // After the tick the marked stack is one plain ball with no custom data left.
        assertEquals(1, player.method_31548().method_5438(6).method_7947());
        assertEquals(null, player.method_31548().method_5438(6).method_57824(class_9334.field_49628));
        // The open handler is the player's own, so it is told twice.
        assertEquals(2, player.field_7498.contentUpdates);
        game.tick(1);
        // A second tick finds nothing to change and sends no further updates.
        assertEquals(2, player.field_7498.contentUpdates);

        class_1533 frame = new class_1533(game.overworld, 0.5, 65.0, 0.5);
        // The frame gets the item directly and already holds a ball, with no tick.
        frame.method_6933(new class_1799(class_1802.field_8833), true);
        assertTrue(frame.getHeldItemStack().method_31574(CobblemonItems.ULTRA_BALL));
    }
}
