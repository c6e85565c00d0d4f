/*
 * Checks what closing the vanilla End through the config does. Players in the End are sent to the
 * overworld with a message and trips to the End are refused. New strongholds lose their portal
 * room, while one planned before closing still places but gets no portal frame blocks. A second
 * test shows that with the End open none of this happens.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3188;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3421;
import net.minecraft.class_3449;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_6885;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J9: the vanilla End, closed by the config. */
class VanillaEndTest {
    private final Game game = new Game();

    @AfterEach
    void openTheEnd() {
        // save writes the file and applies at once, so without this the closed End would carry
        // into later runs that read the same config.
        DistortionConfig.save(true, true, 40);
    }

    /**
     * Plans a stronghold start at chunk (10, 10) with fixed seed 1 over every biome the overworld
     * generator's source offers, so each call gives the same layout. Whether the End is open when
     * it is called decides whether a portal room is among its pieces.
     */
    private class_3449 stronghold() {
        class_3218 world = game.overworld;
        class_1923 chunk = new class_1923(10, 10);
        return new class_3188(new class_3195.class_7302(new class_6885<>(List.copyOf(
                world.method_14178().generator().getBiomeSource().getBiomes())))).createStructureStart(
                new class_3195.class_7149(world.method_14178().generator(), world.method_14178().generator().getBiomeSource(),
                        world.method_14178().method_41248(), world.method_14183(), new class_5819(1L), 1L, chunk, world));
    }

    /**
     * True when any piece is of the portal-room type.
     */
    private boolean hasPortalRoom(class_3449 start) {
        return start.method_14963().stream().anyMatch(piece -> piece instanceof class_3421.class_3428);
    }

    @Test
    void closedEndSendsPlayersBackAndRefusesTrips() {
        // Planned while the End is still open, so it keeps its portal room.
        class_3449 oldStronghold = stronghold();
        DistortionConfig.save(false, true, 40);
        class_3222 inEnd = game.server.addPlayer(game.end, 5.0, 80.0, 5.0);
        inEnd.method_5875(true);
        // One tick is enough for the move to the overworld at (0.5, 64, 0.5).
        game.tick(1);
        assertSame(game.overworld, inEnd.method_37908());
        assertEquals(new class_243(0.5, 64.0, 0.5), new class_243(inEnd.method_23317(), inEnd.method_23318(), inEnd.method_23321()));
        assertEquals("message.legendarysinnoh.end_disabled", inEnd.messages.get(0).getKey());
        // Both ways into the End fail: the first returns null, the second returns false, and the
        // player stays in the overworld.
        assertNull(inEnd.method_5731(new class_5454(game.end, new class_243(0, 80, 0), class_243.field_1353, 0, 0, class_5454.NO_OP)));
        assertFalse(inEnd.method_48105(game.end, 0, 80, 0, Set.of(), 0, 0));
        assertSame(game.overworld, inEnd.method_37908());
        // Three messages: one for the move out of the End and one for each refused trip.
        assertEquals(3, inEnd.messages.size());

        assertFalse(hasPortalRoom(stronghold()));
        assertTrue(hasPortalRoom(oldStronghold));
        // Covers blocks 160 to 191 on x and z over the whole build height.
        class_3341 chunkBox = new class_3341(160, -64, 160, 191, 319, 191);
        oldStronghold.place(game.overworld, game.overworld.method_27056(), game.overworld.method_14178().generator(),
                new class_5819(1L), chunkBox, new class_1923(10, 10));
        // The old start still places its stronghold blocks, checked at one spot. The spot that
        // holds a portal frame when the End is open stays without one.
        assertTrue(game.overworld.method_8320(new class_2338(160, 30, 160)).method_27852(class_2246.field_10056));
        assertFalse(game.overworld.method_8320(new class_2338(170, 30, 170)).method_27852(class_2246.END_PORTAL_FRAME));
    }

    @Test
    void openEndChangesNothing() {
        class_3222 inEnd = game.server.addPlayer(game.end, 5.0, 80.0, 5.0);
        inEnd.method_5875(true);
        game.tick(1);
        // With the End open the player stays in the End, and a trip there from the overworld
        // succeeds.
        assertSame(game.end, inEnd.method_37908());
        class_3222 traveller = game.server.addPlayer(game.overworld, 0.5, 64.0, 0.5);
        assertTrue(traveller.method_48105(game.end, 0, 80, 0, Set.of(), 0, 0));
        assertSame(game.end, traveller.method_37908());
        assertTrue(hasPortalRoom(stronghold()));
        stronghold().place(game.overworld, game.overworld.method_27056(), game.overworld.method_14178().generator(),
                new class_5819(1L), new class_3341(160, -64, 160, 191, 319, 191), new class_1923(10, 10));
        // The spot checked in the closed test now holds a portal frame.
        assertTrue(game.overworld.method_8320(new class_2338(170, 30, 170)).method_27852(class_2246.END_PORTAL_FRAME));
        assertTrue(inEnd.messages.isEmpty());
    }
}
