/*
 * Checks that the Distortion world's spawn platform exists as soon as a Game is built, and that a
 * server tick also places it when a player is found below the world. The first test reads three
 * blocks around FLOOR, empties the floor block and then calls ensure on both worlds. The second
 * test starts a bare server, adds a player at y -3.0 and runs a single tick.
 */
package fr.ec2.cobblemon.distortion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.DistortionWorld;
import fr.ec2.cobblemon.distortion.Game;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J5: the spawn platform. */
class DistortionSpawnPlatformTest {
    /**
     * Centre of the platform floor. Both tests expect DISTORTION_SOIL here.
     */
    private static final class_2338 FLOOR = new class_2338(0, 132, 0);

    @Test
    void placedOnceAtServerStart() {
        Game game = new Game();
        assertTrue(game.distortion.method_8320(FLOOR).method_27852(ModBlocks.DISTORTION_SOIL));
        assertTrue(game.distortion.method_8320(new class_2338(-6, 131, -6)).method_27852(ModBlocks.DRIPSTONE_POLISHED));
        // This spot above the platform's corner must stay empty.
        assertTrue(game.distortion.method_8320(new class_2338(6, 135, 6)).method_26215());
        game.distortion.method_8501(FLOOR, class_2246.field_10124.method_9564());
        // ensure still returns true for the Distortion world, but the next assertion shows it does
        // not refill the emptied floor, so placement is not repeated after start-up.
        assertTrue(DistortionSpawnPlatform.ensure(game.distortion));
        assertTrue(game.distortion.method_8320(FLOOR).method_26215());
        // The overworld gets false, so the platform belongs to the Distortion world only.
        assertFalse(DistortionSpawnPlatform.ensure(game.overworld));
    }

    @Test
    void voidRescuePlacesItWhenTheServerStartDidNot() {
        MinecraftServer server = new MinecraftServer(7L);
        class_3218 world = server.method_3847(DistortionWorld.WORLD_KEY);
        // The player stands below the world at y -3.0. This is the case the tick's void rescue has
        // to handle, with no start-up placement before it.
        server.addPlayer(world, 0.5, -3.0, 2.5);
        server.tick();
        assertTrue(world.method_8320(FLOOR).method_27852(ModBlocks.DISTORTION_SOIL));
        // The rescue leaves the server's main world keyed as the overworld.
        assertEquals(class_1937.field_25179, server.method_30002().method_27983());
    }
}
