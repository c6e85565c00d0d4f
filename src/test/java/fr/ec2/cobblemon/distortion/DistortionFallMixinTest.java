/*
 * Checks two fall rules of the Distortion World. Fall damage is cut to a quarter only in that
 * dimension. A long fall along a sideways gravity is braked there unless the player is fall
 * flying.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;


import gravity_changer.api.GravityChangerAPI;

import net.minecraft.class_1282;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** J8: falls in the Distortion World. */
class DistortionFallMixinTest {
    private static final Game GAME = new Game();

    @Test
    void fallDamageIsAQuarterInTheDimensionOnly() {
        class_3222 inDimension = GAME.server.addPlayer(GAME.distortion, 0.5, 60.0, 0.5);
        class_3222 elsewhere = GAME.server.addPlayer(GAME.overworld, 0.5, 60.0, 0.5);
        // Both players fall 19 with a multiplier of 1 and end at 4 and 16 health. That fits 20
        // health, a 16-point hit outside the dimension, and a quarter of it, 4, inside.
        inDimension.method_5747(19.0F, 1.0F, new class_1282("fall"));
        elsewhere.method_5747(19.0F, 1.0F, new class_1282("fall"));
        assertEquals(16.0F, inDimension.getHealth());
        assertEquals(4.0F, elsewhere.getHealth());
    }

    @Test
    void longFastFallsAreBrakedAlongGravity() {
        // 1.5484 is (1.5 + 0.08) × 0.98 and 1.5092 is (1.5 + 0.04) × 0.98, so the brake halves the
        // tick's pull along gravity. A fall distance of 11, fall flying, or another world each
        // leave the pull whole.
        assertEquals(1.5092, sidewaysFall(GAME.distortion, 12.0F, false), 1e-9);
        assertEquals(1.5484, sidewaysFall(GAME.distortion, 11.0F, false), 1e-9);
        assertEquals(1.5484, sidewaysFall(GAME.distortion, 12.0F, true), 1e-9);
        assertEquals(1.5484, sidewaysFall(GAME.overworld, 12.0F, false), 1e-9);
    }

    /** One movement tick of a player falling east at 1.5; returns its new speed east. */
    private static double sidewaysFall(class_3218 world, float fallDistance, boolean flying) {
        class_3222 player = GAME.server.addPlayer(world, 0.5, 200.0, 0.5);
        player.setFallFlying(flying);
        // Gravity points east, so the 1.5 east speed is the fall speed and the 0.3 on z runs
        // across gravity.
        GravityChangerAPI.setBaseGravityDirection(player, class_2350.field_11034);
        player.method_18800(1.5, 0.0, 0.3);
        player.field_6017 = fallDistance;
        player.method_6007();
        // The speed across gravity only loses the 0.98 drag, so the brake acts along gravity
        // alone.
        assertEquals(0.3 * 0.98, player.getVelocity().field_1350, 1e-9);
        return player.getVelocity().field_1352;
    }
}
