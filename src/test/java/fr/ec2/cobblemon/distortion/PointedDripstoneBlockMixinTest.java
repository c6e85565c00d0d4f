/*
 * Checks pointed black dripstone against the vanilla dripstone rules. A vertical black piece
 * counts as pointed dripstone when vanilla checks placement, but it grows black, never fills a
 * cauldron and shows no drip particles. A sideways piece keeps its real direction in its own
 * FACING, takes its thickness from its neighbours, breaks and drops when its wall goes, and hurts
 * like a fall when landed on. Each test gets a new Game and builds in the Distortion World at
 * different x so the setups stay apart.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.block.PointedBlackDripstoneBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5689;
import net.minecraft.class_5691;

import org.junit.jupiter.api.Test;

/** J13: pointed black dripstone, vertical through the vanilla rules, sideways through its own. */
class PointedDripstoneBlockMixinTest {
    private final Game game = new Game();
    private final class_3218 world = game.distortion;

    /**
     * Sets the vanilla direction and the thickness the stalactite helper calls a tip.
     */
    private static class_2680 pointing(class_2680 state, class_2350 direction) {
        return state.method_11657(class_5689.field_28050, direction).method_11657(class_5689.field_28051, class_5691.field_28065);
    }

    /**
     * The vanilla direction can only be vertical, so a sideways facing stores up there and keeps
     * the real direction in FACING. Facing down gives down in both.
     */
    private static class_2680 black(class_2350 facing) {
        return pointing(ModBlocks.POINTED_BLACK_DRIPSTONE.method_9564(), facing.method_10166().method_10178() ? facing : class_2350.field_11036)
                .method_11657(PointedBlackDripstoneBlock.FACING, facing);
    }

    /** A dripstone block (black or not) under water, holding one stalactite tip, over a cauldron 4 below. */
    private class_2338 stalactite(int x, boolean isBlack) {
        // From the top down: water at y 202, the dripstone block at 201, the tip at 200, and an
        // empty cauldron at 196.
        class_2338 tip = new class_2338(x, 200, 50);
        world.method_8501(tip.method_10086(2), class_2246.field_10382.method_9564());
        world.method_8501(tip.method_10084(), (isBlack ? ModBlocks.BLACK_DRIPSTONE_BLOCK : class_2246.field_28049).method_9564());
        world.method_8501(tip, isBlack ? black(class_2350.field_11033) : pointing(class_2246.field_28048.method_9564(), class_2350.field_11033));
        world.method_8501(tip.method_10074().method_10074().method_10074().method_10074(), class_2246.CAULDRON.method_9564());
        return tip;
    }

    @Test
    void verticalBlackDripstoneCountsAsPointedDripstoneAndSidewaysDoesNot() {
        class_2338 vertical = new class_2338(60, 200, 60);
        class_2338 sideways = new class_2338(70, 200, 70);
        world.method_8501(vertical, black(class_2350.field_11033));
        world.method_8501(sideways, black(class_2350.field_11034));
        class_2680 vanilla = pointing(class_2246.field_28048.method_9564(), class_2350.field_11033);
        // A vanilla piece placed under the vertical black one finds support from it; under the
        // sideways one it does not.
        assertTrue(vanilla.method_26184(world, vertical.method_10074()));
        assertFalse(vanilla.method_26184(world, sideways.method_10074()));
    }

    @Test
    void blackStalactitesGrowBlackAndNeverDrip() {
        class_2338 blackTip = stalactite(80, true);
        class_2338 vanillaTip = stalactite(90, false);
        // With every roll at its lowest, one random tick grows the stalactite one block down and,
        // for vanilla, also fills the cauldron.
        world.method_8320(blackTip).randomTick(world, blackTip, Game.LOWEST_ROLLS);
        world.method_8320(vanillaTip).randomTick(world, vanillaTip, Game.LOWEST_ROLLS);
        assertTrue(world.method_8320(blackTip.method_10074()).method_27852(ModBlocks.POINTED_BLACK_DRIPSTONE));
        assertTrue(world.method_8320(vanillaTip.method_10074()).method_27852(class_2246.field_28048));
        // The black stalactite leaves the cauldron empty, while the vanilla one turns it into a
        // water cauldron.
        assertTrue(world.method_8320(blackTip.method_10086(-4)).method_27852(class_2246.CAULDRON));
        assertTrue(world.method_8320(vanillaTip.method_10086(-4)).method_27852(class_2246.WATER_CAULDRON));

        // Cleared so that only the display ticks below add particles. These ticks run on the new
        // tips one block down, since growth moved the tip there.
        world.particles.clear();
        class_2338 newBlackTip = blackTip.method_10074();
        world.method_8320(newBlackTip).method_26204().method_9496(world.method_8320(newBlackTip), world, newBlackTip, Game.LOWEST_ROLLS);
        assertTrue(world.particles.isEmpty());
        class_2338 newVanillaTip = vanillaTip.method_10074();
        world.method_8320(newVanillaTip).method_26204().method_9496(world.method_8320(newVanillaTip), world, newVanillaTip, Game.LOWEST_ROLLS);
        // Vanilla shows one particle where the black tip shows none.
        assertEquals(1, world.particles.size());
    }

    @Test
    void sidewaysPiecesTakeTheirThicknessFromNeighboursAndNeedSupport() {
        class_2338 wall = new class_2338(100, 200, 50);
        world.method_8501(wall, class_2246.field_10340.method_9564());
        class_3222 player = game.server.addPlayer(world, 100.5, 190.0, 45.5);
        // Two pieces go in slot 0. The first goes on the wall's east face and the second on the
        // east face of the first.
        player.method_31548().method_5447(0, new class_1799(ModBlocks.POINTED_BLACK_DRIPSTONE, 2));
        for (int i = 0; i < 2; i++) {
            class_2338 clicked = wall.method_10069(i, 0, 0);
            player.interactBlock(class_1268.field_5808, new class_3965(new class_243(0, 0, 0), class_2350.field_11034, clicked, false));
        }
        class_2680 base = world.method_8320(wall.method_10069(1, 0, 0));
        assertEquals(class_2350.field_11034, base.method_11654(PointedBlackDripstoneBlock.FACING));
        // The piece next to the wall, with another beyond it, takes a different thickness from the
        // outer piece, which stays a tip.
        assertEquals(class_5691.field_28066, base.method_11654(class_5689.field_28051));
        assertEquals(class_5691.field_28065, world.method_8320(wall.method_10069(2, 0, 0)).method_11654(class_5689.field_28051));
        world.method_8501(wall, class_2246.field_10124.method_9564());
        // Removing the wall leaves both pieces without support, and three ticks are enough for
        // both to break.
        game.tick(3);
        assertTrue(world.method_22347(wall.method_10069(1, 0, 0)));
        assertTrue(world.method_22347(wall.method_10069(2, 0, 0)));
        int dropped = 0;
        for (Object entity : world.method_27909()) {
            dropped += entity instanceof class_1542 item && item.method_6983().getItem() == ModBlocks.POINTED_BLACK_DRIPSTONE.method_8389() ? 1 : 0;
        }
        // Each broken piece drops one item, so there are two drops of the pointed black dripstone
        // item.
        assertEquals(2, dropped);
    }

    @Test
    void landingOnASidewaysPieceHurtsLikeAFall() {
        class_2338 wall = new class_2338(120, 200, 50);
        world.method_8501(wall, class_2246.field_10340.method_9564());
        // A sideways piece sticks east from the wall, with the player 21 blocks above it.
        world.method_8501(wall.method_10069(1, 0, 0), black(class_2350.field_11034));
        class_3222 player = game.server.addPlayer(world, 121.5, 221.0, 50.5);
        game.tick(40);
        // After 40 ticks the player has stopped in block row 200, the piece's own row. The health
        // check below works out as 20 − 18 / 4 = 15.5.
        assertEquals(200, player.method_24515().method_10264());
        // A fall of about 20 blocks: 18 damage, a quarter of it in the dimension.
        assertEquals(15.5F, player.getHealth());
    }

    @Test
    void landingOnABlackStalagmiteTipHurtsMoreThanOnStone() {
        class_2338 stone = new class_2338(130, 190, 50);
        class_2338 tipped = new class_2338(135, 190, 50);
        world.method_8501(stone, class_2246.field_10340.method_9564());
        world.method_8501(tipped, class_2246.field_10340.method_9564());
        // Both players share a stone floor at y 190 and start at 205, but one column has an upward
        // black tip on top at 191.
        world.method_8501(tipped.method_10084(), black(class_2350.field_11036));
        class_3222 onStone = game.server.addPlayer(world, 130.5, 205.0, 50.5);
        class_3222 onTip = game.server.addPlayer(world, 135.5, 205.0, 50.5);
        game.tick(40);
        assertTrue(onTip.getHealth() < onStone.getHealth());
    }
}
