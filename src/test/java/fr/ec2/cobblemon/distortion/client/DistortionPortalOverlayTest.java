/*
 * Renders the HUD portal overlay for a client player and reports which sprite it drew. The overlay
 * helper sets the nausea amount, draws the HUD into a fresh context and returns the first sprite,
 * or null if none was drawn. The test expects the Distortion sprite while the player stands in a
 * Distortion portal, and keeps it as nausea fades after leaving. Once the overlay has gone, it
 * expects the vanilla nether portal sprite.
 */
package fr.ec2.cobblemon.distortion.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.block.ModBlocks;

import net.minecraft.class_1058;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.class_9787;
import net.minecraft.class_9797;

import org.junit.jupiter.api.Test;

/** J25: the portal overlay of the HUD. */
class DistortionPortalOverlayTest {
    /**
     * Returns null when the HUD drew no sprite at all.
     */
    private static class_1058 overlay(class_746 player, float nausea) {
        // Both fields get the same value, so the drawn amount does not depend on the tick delta of
        // 1.0F.
        player.field_44911 = nausea;
        player.field_44912 = nausea;
        class_332 context = new class_332();
        class_310.method_1551().inGameHud.method_55798(context, new class_9779(1.0F));
        return context.sprites.isEmpty() ? null : context.sprites.get(0);
    }

    @Test
    void usesTheDistortionPortalWhileThePlayerIsInIt() {
        new Game();
        class_310 client = class_310.method_1551();
        class_746 player = new class_746(new class_638(class_1937.field_25179, new class_2874(-64, 384)));
        client.field_1724 = player;
        class_1058 distortion = new class_1058(class_2960.method_60655("legendarysinnoh", "block/distortion_portal"));
        class_1058 vanilla = new class_1058(class_2960.method_60656("block/nether_portal"));
        // Marks the player as inside a Distortion portal at (0, 64, 0).
        player.field_51994 = new class_9787((class_9797) ModBlocks.DISTORTION_PORTAL, new class_2338(0, 64, 0));
        assertEquals(distortion, overlay(player, 0.5F));
        player.field_51994 = null;
        // After leaving, at 0.4, the overlay still uses the Distortion sprite.
        assertEquals(distortion, overlay(player, 0.4F));
        // At zero nausea nothing is drawn.
        assertTrue(overlay(player, 0.0F) == null);
        // After that zero frame the portal is forgotten, so 0.3 shows the vanilla sprite.
        assertEquals(vanilla, overlay(player, 0.3F));
    }
}
