/*
 * Checks the Distortion portal. A 5x5 frame of black dripstone blocks around a 3x3 hole is lit by
 * using the summoning orb on it; in the overworld this also needs Dialga and Palkia in the party.
 * A trip waits a fixed number of ticks in the portal and lands at the Distortion World's spawn
 * beside a portal there. The player's departure point is stored, kept through NBT saving and
 * respawning, and used for the way back. Each test has its own Game.
 */
package fr.ec2.cobblemon.distortion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.item.ModItems;
import fr.ec2.cobblemon.distortion.particle.ModParticles;
import fr.ec2.cobblemon.distortion.portal.DistortionPortalReturnData;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

/** J10 and J11: lighting the portal, and travel through it. */
class DistortionPortalTest {
    private final Game game = new Game();

    /** A 5x5 frame along X with its bottom-left corner at origin; the last frame block is left for the player. */
    private static class_2338 buildFrame(class_3218 world, class_2338 origin) {
        // width runs along x and height along y. Only the outer ring is dripstone; the inner 3x3
        // is cleared to air.
        for (int width = 0; width < 5; width++) {
            for (int height = 0; height < 5; height++) {
                boolean border = width == 0 || width == 4 || height == 0 || height == 4;
                world.method_8652(origin.method_10069(width, height, 0), border
                        ? ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
        }
        // Returns the middle block of the top row, which is the frame block the tests click.
        return origin.method_10069(2, 4, 0);
    }

    private class_3222 playerHolding(class_3218 world, class_2338 pos, class_1799 stack) {
        // Stands the player centred on the block's x and z, at its y.
        class_3222 player = game.server.addPlayer(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        player.method_31548().method_5447(0, stack);
        return player;
    }

    private static class_1269 use(class_3222 player, class_2338 pos) {
        // Clicks the north face of pos; only the clicked block matters to the checks.
        return player.interactBlock(class_1268.field_5808, new class_3965(new class_243(0, 0, 0), class_2350.field_11043, pos, false));
    }

    /** Ticks until the player changes world: the first tick in the portal starts its 80-tick wait. */
    private void travel(class_3222 player) {
        class_3218 from = (class_3218) player.method_37908();
        // The player must still be in the first world before every tick. So after 81 ticks it has
        // not moved, and after the 82nd it has.
        for (int tick = 1; tick <= 82; tick++) {
            assertSame(from, player.method_37908());
            game.tick(1);
        }
        assertFalse(from == player.method_37908());
    }

    private static boolean lit(class_3218 world, class_2338 origin) {
        // (2, 2, 0) is the centre of the hole, so a portal block there means the frame is lit.
        return world.method_8320(origin.method_10069(2, 2, 0)).method_27852(ModBlocks.DISTORTION_PORTAL);
    }

    @Test
    void theOrbLightsACompleteFrame() {
        class_2338 origin = new class_2338(20, 150, 20);
        class_2338 top = buildFrame(game.distortion, origin);
        class_3222 player = playerHolding(game.distortion, origin.method_10069(2, 1, 3), new class_1799(ModItems.SUMMONING_ORB));
        // A gap in the bottom row leaves the frame incomplete, so the orb passes and nothing
        // lights.
        game.distortion.method_8501(origin.method_10069(1, 0, 0), class_2246.field_10124.method_9564());
        assertEquals(class_1269.field_5811, use(player, top));
        assertFalse(lit(game.distortion, origin));
        game.distortion.method_8501(origin.method_10069(1, 0, 0), ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564());
        // With the frame whole again, another item also passes without lighting it.
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8251));
        assertEquals(class_1269.field_5811, use(player, top));
        assertFalse(lit(game.distortion, origin));
        player.method_31548().method_5447(0, new class_1799(ModItems.SUMMONING_ORB));
        // Only the orb on a complete frame succeeds.
        assertEquals(class_1269.field_5812, use(player, top));
        assertTrue(lit(game.distortion, origin));
        // The frame runs along x, so a portal block away from the centre, at (3, 3, 0), also
        // carries the X axis.
        assertEquals(class_2350.class_2351.field_11048,
                game.distortion.method_8320(origin.method_10069(3, 3, 0)).method_11654(DistortionPortalBlock.AXIS));
    }

    @Test
    void theOverworldAlsoNeedsDialgaAndPalkia() {
        class_2338 origin = new class_2338(40, 64, 40);
        class_2338 top = buildFrame(game.overworld, origin);
        class_3222 player = playerHolding(game.overworld, origin.method_10069(2, 0, 3), new class_1799(ModItems.SUMMONING_ORB));
        // In the overworld the use still succeeds, but without the two legendaries the portal
        // stays dark and the player gets the requirements message.
        assertEquals(class_1269.field_5812, use(player, top));
        assertFalse(lit(game.overworld, origin));
        assertEquals("message.legendarysinnoh.portal_requirements", player.messages.get(0).getKey());
        Cobblemon.INSTANCE.getStorage().getParty(player).add(PokemonProperties.Companion.parse("dialga").create());
        Cobblemon.INSTANCE.getStorage().getParty(player).add(PokemonProperties.Companion.parse("palkia").create());
        // With both legendaries in the party, the same click lights the portal.
        use(player, top);
        assertTrue(lit(game.overworld, origin));
    }

    @Test
    void travelThereAndBackThroughThePortals() {
        class_2338 origin = new class_2338(40, 64, 40);
        class_3222 player = playerHolding(game.overworld, origin.method_10069(2, 1, 0), new class_1799(ModItems.SUMMONING_ORB));
        Cobblemon.INSTANCE.getStorage().getParty(player).add(PokemonProperties.Companion.parse("dialga").create());
        Cobblemon.INSTANCE.getStorage().getParty(player).add(PokemonProperties.Companion.parse("palkia").create());
        use(player, buildFrame(game.overworld, origin));
        // Puts the player inside the portal: x 42.5 is the hole's middle column and y 65 its
        // lowest row.
        player.setPosition(42.5, 65.0, 40.5);
        travel(player);
        assertSame(game.distortion, player.method_37908());
        // Lands at (0.5, 133, 2.5), next to a portal block at (0, 133, 0).
        assertEquals(new class_243(0.5, 133.0, 2.5), new class_243(player.method_23317(), player.method_23318(), player.method_23321()));
        assertTrue(game.distortion.method_8320(new class_2338(0, 133, 0)).method_27852(ModBlocks.DISTORTION_PORTAL));
        DistortionPortalReturnData data = (DistortionPortalReturnData) player;
        // The stored return point, read through the mixin interface.
        assertEquals(new class_243(42.5, 65.0, 42.5), new class_243(data.distortion$getReturnPortalX(),
                data.distortion$getReturnPortalY(), data.distortion$getReturnPortalZ()));

        class_2487 nbt = new class_2487();
        player.writeNbt(nbt);
        class_3222 loaded = game.server.addPlayer(game.distortion, 0.5, 133.0, 2.5);
        // Writing the NBT and reading it into another player carries the stored x over.
        loaded.readNbt(nbt);
        assertEquals(42.5, ((DistortionPortalReturnData) loaded).distortion$getReturnPortalX());
        class_3222 respawned = game.server.respawn(player, false);
        // The data also survives respawning, with the stored yaw reading 0.
        assertEquals(0.0F, ((DistortionPortalReturnData) respawned).distortion$getReturnPortalYaw());

        respawned.setPosition(0.5, 133.0, 0.5);
        travel(respawned);
        // The way back uses the stored point; the 64.92 below is 65 − 0.08.
        assertSame(game.overworld, respawned.method_37908());
        // The arrival tick's fall has begun.
        assertEquals(new class_243(42.5, 64.92, 42.5), new class_243(respawned.method_23317(), respawned.method_23318(), respawned.method_23321()));
        // A player with no stored point, who never travelled, lands at (0.5, 64, 0.5) in the
        // overworld instead.
        class_3222 newcomer = game.server.addPlayer(game.distortion, 0.5, 133.0, 0.5);
        travel(newcomer);
        assertSame(game.overworld, newcomer.method_37908());
        assertEquals(new class_243(0.5, 64.0, 0.5), new class_243(newcomer.method_23317(), newcomer.method_23318(), newcomer.method_23321()));
    }

    @Test
    void theFrameHoldsThePortalAndThePortalShimmers() {
        class_2338 origin = new class_2338(20, 150, 20);
        use(playerHolding(game.distortion, origin.method_10069(2, 1, 3), new class_1799(ModItems.SUMMONING_ORB)),
                buildFrame(game.distortion, origin));
        // A display tick with seed 3 gives four portal particles.
        ModBlocks.DISTORTION_PORTAL.method_9496(game.distortion.method_8320(origin.method_10069(2, 2, 0)), game.distortion,
                origin.method_10069(2, 2, 0), new class_5819(3L));
        assertEquals(4, game.distortion.particles.stream().filter(particle -> particle.type() == ModParticles.DISTORTION_PORTAL).count());
        // Removing one side block of the frame clears every portal block in the hole.
        game.distortion.method_8501(origin.method_10069(4, 2, 0), class_2246.field_10124.method_9564());
        for (int width = 1; width <= 3; width++) {
            for (int height = 1; height <= 3; height++) {
                assertTrue(game.distortion.method_8320(origin.method_10069(width, height, 0)).method_26215());
            }
        }
    }
}
