/*
 * Checks the gravity a player gets in the Distortion World beside a sideways island. After one
 * tick, base gravity points toward the island's soil. It holds for the cooldown after the player
 * moves away, then turns back to down. Both tests start from besideTheIsland and change the global
 * DistortionConfig, which restoreConfig resets after each test.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.DistortionConfig;
import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.block.DistortionSoilBlock;
import fr.ec2.cobblemon.distortion.block.ModBlocks;

import gravity_changer.api.GravityChangerAPI;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J7: gravity toward the surface of sideways islands. */
class DistortionGravityTest {
    /** Soil of a sideways island of the test seed, facing east. */
    private static final class_2338 SOIL = new class_2338(-245, 85, 227);
    private final Game game = new Game();

    @AfterEach
    void restoreConfig() {
        // DistortionConfig is static, so without this a test that disables gravity would leak into
        // the next.
        DistortionConfig.save(true, true, 40);
    }

    private class_3222 besideTheIsland() {
        assertTrue(game.distortion.method_8320(SOIL).method_27852(ModBlocks.DISTORTION_SOIL));
        assertEquals(class_2350.field_11034, game.distortion.method_8320(SOIL).method_11654(DistortionSoilBlock.FACING));
        // At x = -242.5, on the east side of the soil block at x = -245, which is the side its
        // FACING points to.
        class_3222 player = game.server.addPlayer(game.distortion, -242.5, 85.0, 227.5);
        player.method_5875(true);
        return player;
    }

    @Test
    void pullsTowardTheSurfaceAndHoldsTheChangeForTheCooldown() {
        class_3222 player = besideTheIsland();
        game.tick(1);
        // Soil facing east pulls the player west, back into the island.
        assertEquals(class_2350.field_11039, GravityChangerAPI.getBaseGravityDirection(player));
        player.setPosition(-200.5, 200.0, 227.5);
        // The change came on the first tick; 39 more make 40, matching the 40 passed to
        // DistortionConfig.save, and west still holds far from the island.
        game.tick(39);
        assertEquals(class_2350.field_11039, GravityChangerAPI.getBaseGravityDirection(player));
        game.tick(1);
        // The 41st tick after the change gives down.
        assertEquals(class_2350.field_11033, GravityChangerAPI.getBaseGravityDirection(player));
    }

    @Test
    void disabledGravityAndLeavingTheWorldGiveDownAgain() {
        class_3222 player = besideTheIsland();
        game.tick(1);
        // With false as the second argument, the next tick gives down.
        DistortionConfig.save(true, false, 40);
        game.tick(1);
        assertEquals(class_2350.field_11033, GravityChangerAPI.getBaseGravityDirection(player));
        DistortionConfig.save(true, true, 40);
        player.setPosition(-200.5, 200.0, 227.5);
        game.tick(1);
        player.setPosition(-242.5, 85.0, 227.5);
        // Coming back to the island gives west again after one tick, with no wait left over from
        // the earlier change.
        game.tick(1);
        assertEquals(class_2350.field_11039, GravityChangerAPI.getBaseGravityDirection(player));
        // Moving to the overworld gives down at once, without a tick.
        player.method_14251(game.overworld, 0.5, 70.0, 0.5, 0.0F, 0.0F);
        assertEquals(class_2350.field_11033, GravityChangerAPI.getBaseGravityDirection(player));
    }
}
