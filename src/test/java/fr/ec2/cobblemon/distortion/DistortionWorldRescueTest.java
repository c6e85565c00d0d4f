/*
 * Checks the void rescue. One tick after a player in the Distortion World drops below y 0, it is
 * back at the dimension's spawn with its fall undone. Players at exactly 0, or in another world,
 * stay where they are.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gravity_changer.api.GravityChangerAPI;

import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** J6: the void rescue, at the end of each tick of the Distortion World. */
class DistortionWorldRescueTest {
    @Test
    void playersBelowZeroInTheDimensionGoBackToTheSpawn() {
        Game game = new Game();
        // Set up with every state the rescue clears: downward speed, a 30-block fall, west
        // gravity, and a ride on another player.
        class_3222 falling = game.server.addPlayer(game.distortion, 40.5, -1.0, 40.5);
        falling.method_18800(0.0, -2.0, 0.0);
        falling.field_6017 = 30.0F;
        GravityChangerAPI.setBaseGravityDirection(falling, class_2350.field_11039);
        falling.startRiding(game.server.addPlayer(game.distortion, 40.5, -1.0, 40.5));
        class_3222 atZero = game.server.addPlayer(game.distortion, 60.5, 0.0, 60.5);
        atZero.method_5875(true);
        class_3222 elsewhere = game.server.addPlayer(game.overworld, 0.5, -100.0, 0.5);
        elsewhere.method_5875(true);
        game.tick(1);
        // (0.5, 133, 2.5) is the same point where a portal trip from the overworld lands.
        assertEquals(new class_243(0.5, 133.0, 2.5), new class_243(falling.method_23317(), falling.method_23318(), falling.method_23321()));
        assertEquals(class_243.field_1353, falling.getVelocity());
        assertEquals(0.0F, falling.field_6017);
        assertEquals(class_2350.field_11033, GravityChangerAPI.getBaseGravityDirection(falling));
        assertEquals(false, falling.method_5765());
        // y 0 itself is not rescued; only heights below zero are.
        assertEquals(0.0, atZero.method_23318());
        assertEquals(-100.0, elsewhere.method_23318());
    }
}
