/*
 * Checks the Distortion soil, sapling and plant blocks in the Distortion World. Soil faces away
 * from the player who places it, and a sapling only goes on the soil face its soil points to. A
 * sapling with room for the six-block plant grows into vines, a bulb and a blossom by random tick
 * or bone meal, and the whole column drops when its soil goes. Each test has its own Game and a
 * player standing at (20.5, 190, 20.5).
 */
package fr.ec2.cobblemon.distortion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** J12: soil, saplings and what they grow into. */
class DistortionPlantsTest {
    private final Game game = new Game();
    private final class_3218 world = game.distortion;
    private final class_3222 player = game.server.addPlayer(world, 20.5, 190.0, 20.5);

    /**
     * Puts the stack in slot 0 and clicks the given side of pos, with the hit point left at the
     * origin.
     */
    private class_1269 use(class_1799 stack, class_2338 pos, class_2350 side) {
        player.method_31548().method_5447(0, stack);
        return player.interactBlock(class_1268.field_5808, new class_3965(new class_243(0, 0, 0), side, pos, false));
    }

    private class_2350 soilFacing(class_2338 pos) {
        return world.method_8320(pos).method_11654(DistortionSoilBlock.FACING);
    }

    @Test
    void soilFacesAwayFromThePlayerAndSaplingsNeedSoilOfTheirDirection() {
        world.method_8501(new class_2338(20, 200, 20), class_2246.field_10340.method_9564());
        // Looking straight down, so soil placed on the stone's top faces up.
        player.method_5808(20.5, 190.0, 20.5, 0.0F, 90.0F);
        use(new class_1799(ModBlocks.DISTORTION_SOIL), new class_2338(20, 200, 20), class_2350.field_11036);
        assertEquals(class_2350.field_11036, soilFacing(new class_2338(20, 201, 20)));
        // With yaw 90 and a level pitch, soil placed on the stone's east face points east, away
        // from the player.
        player.method_5808(20.5, 190.0, 20.5, 90.0F, 0.0F);
        use(new class_1799(ModBlocks.DISTORTION_SOIL), new class_2338(20, 200, 20), class_2350.field_11034);
        assertEquals(class_2350.field_11034, soilFacing(new class_2338(21, 200, 20)));

        // A sapling on the top of east-facing soil is refused and nothing is placed above it. On
        // the soil's east face the sapling goes in and faces east.
        assertEquals(class_1269.field_5814, use(new class_1799(ModBlocks.DISTORTION_SAPLING), new class_2338(21, 200, 20),
                class_2350.field_11036));
        assertTrue(world.method_22347(new class_2338(21, 201, 20)));
        assertEquals(class_1269.field_5812, use(new class_1799(ModBlocks.DISTORTION_SAPLING), new class_2338(21, 200, 20),
                class_2350.field_11034));
        assertEquals(class_2350.field_11034, world.method_8320(new class_2338(22, 200, 20)).method_11654(DistortionSaplingBlock.FACING));
        // The first soil, which faces up, takes a sapling on its top.
        assertEquals(class_1269.field_5812, use(new class_1799(ModBlocks.DISTORTION_SAPLING), new class_2338(20, 201, 20),
                class_2350.field_11036));
    }

    @Test
    void saplingsGrowVinesBulbAndBlossomWhenThereIsRoom() {
        class_2338 soil = new class_2338(30, 200, 30);
        class_2338 sapling = soil.method_10084();
        world.method_8501(soil, ModBlocks.DISTORTION_SOIL.method_9564());
        world.method_8501(sapling, ModBlocks.DISTORTION_SAPLING.method_9564());
        // Stone five blocks above the sapling fills the blossom's place, so there is no room to
        // grow.
        world.method_8501(sapling.method_10086(5), class_2246.field_10340.method_9564());
        // Without room, bone meal gives a different result from the success seen later, and the
        // random tick leaves the sapling as it is.
        assertEquals(class_1269.field_5811, use(new class_1799(class_1802.BONE_MEAL), sapling, class_2350.field_11036));
        world.method_8320(sapling).randomTick(world, sapling, Game.LOWEST_ROLLS);
        assertTrue(world.method_8320(sapling).method_27852(ModBlocks.DISTORTION_SAPLING));

        world.method_8501(sapling.method_10086(5), class_2246.field_10124.method_9564());
        // With the stone gone, the lowest rolls grow the full plant. The sapling's own block and
        // the three above become vines, the bulb sits at +4 and the blossom at +5.
        world.method_8320(sapling).randomTick(world, sapling, Game.LOWEST_ROLLS);
        for (int y = 0; y < 4; y++) {
            assertTrue(world.method_8320(sapling.method_10086(y)).method_27852(ModBlocks.DISTORTION_VINES));
        }
        assertTrue(world.method_8320(sapling.method_10086(4)).method_27852(ModBlocks.DISTORTION_BULB));
        assertTrue(world.method_8320(sapling.method_10086(5)).method_27852(ModBlocks.DISTORTION_BLOSSOM));
        world.method_8501(sapling.method_10086(5), class_2246.field_10124.method_9564());
        // With the blossom removed, a random tick on the bulb grows a new blossom above it.
        world.method_8320(sapling.method_10086(4)).randomTick(world, sapling.method_10086(4), Game.LOWEST_ROLLS);
        assertTrue(world.method_8320(sapling.method_10086(5)).method_27852(ModBlocks.DISTORTION_BLOSSOM));

        class_2338 other = new class_2338(40, 200, 40);
        world.method_8501(other, ModBlocks.DISTORTION_SOIL.method_9564());
        world.method_8501(other.method_10084(), ModBlocks.DISTORTION_SAPLING.method_9564());
        // With room, bone meal grows the plant at once and returns success.
        assertEquals(class_1269.field_5812, use(new class_1799(class_1802.BONE_MEAL), other.method_10084(), class_2350.field_11036));
        assertTrue(world.method_8320(other.method_10084()).method_27852(ModBlocks.DISTORTION_VINES));
    }

    @Test
    void vinesBulbAndBlossomDropWhenTheirSupportGoes() {
        class_2338 soil = new class_2338(30, 200, 30);
        world.method_8501(soil, ModBlocks.DISTORTION_SOIL.method_9564());
        world.method_8501(soil.method_10084(), ModBlocks.DISTORTION_SAPLING.method_9564());
        // Grows the full six-block plant, from y 201 to 206, before its soil is removed.
        world.method_8320(soil.method_10084()).randomTick(world, soil.method_10084(), Game.LOWEST_ROLLS);
        world.method_8501(soil, class_2246.field_10124.method_9564());
        for (int y = 1; y <= 6; y++) {
            assertTrue(world.method_22347(soil.method_10086(y)), "y+" + y);
        }
        int dropped = 0;
        for (Object entity : world.method_27909()) {
            dropped += entity instanceof class_1542 item && item.method_23317() == 30.5 && item.method_23321() == 30.5 ? 1 : 0;
        }
        // Each of the six blocks drops one item at the column's centre, x and z 30.5.
        assertEquals(6, dropped);
    }
}
