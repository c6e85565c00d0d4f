/*
 * Checks the Distortion World terrain in three ways. First, the column the generator samples at
 * the spawn. Second, whether that sampling, the predicted height and a fully generated chunk
 * agree. Third, what lies above a lake. The generator and noise config come from the world's chunk
 * manager, so the samples follow the same seed as the generated chunks.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.block.DistortionSoilBlock;
import fr.ec2.cobblemon.distortion.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_4966;
import net.minecraft.class_7138;

import org.junit.jupiter.api.Test;

/** J4: the terrain of the Distortion World, from the chunk generator of its dimension file. */
class InfiniteEndChunkGeneratorTest {
    /**
     * Static and shared, so the generated chunks and the samples come from one world.
     */
    private static final Game GAME = new Game();

    @Test
    void spawnIslandHasSoilOverStoneAndTheSpawnHeight() {
        class_3218 world = GAME.distortion;
        class_2794 generator = world.method_14178().generator();
        class_7138 noise = world.method_14178().method_41248();
        class_4966 column = generator.method_26261(0, 0, world, noise);
        // The spawn island's top is 128; its dome adds 3 at the centre.
        assertTrue(column.method_32892(131).method_27852(ModBlocks.DISTORTION_SOIL));
        // Spawn soil faces up, unlike the soil on sideways islands.
        assertEquals(class_2350.field_11036, column.method_32892(131).method_11654(DistortionSoilBlock.FACING));
        assertTrue(column.method_32892(125).method_27852(ModBlocks.DISTORTION_STONE));
        assertTrue(column.method_32892(132).method_26215());
        // The height is one above the top soil at 131, and the spawn height is that same 132.
        assertEquals(132, generator.method_16397(0, 0, class_2902.class_2903.field_13194, world, noise));
        assertEquals(132, generator.method_12100(world));
    }

    @Test
    void heightAndColumnsAgreeWithTheGeneratedChunkAndTheSeed() {
        class_3218 world = GAME.distortion;
        class_2794 generator = world.method_14178().generator();
        class_7138 noise = world.method_14178().method_41248();
        // Chunk (2, 2) holds blocks 32 to 47 in x and in z, the range the loops cover.
        class_2791 chunk = world.method_8497(2, 2);
        // A second Game must produce the same blocks, so generation depends only on the seed.
        class_2791 again = new Game().distortion.method_8497(2, 2);
        for (int x = 32; x < 48; x++) {
            for (int z = 32; z < 48; z++) {
                // The generator's predicted height must equal the chunk's stored heightmap at
                // every column, though the two use different heightmap types.
                assertEquals(generator.method_16397(x, z, class_2902.class_2903.field_13194, world, noise),
                        chunk.method_12032(class_2902.class_2903.field_13195).get(x, z), x + "," + z);
                class_4966 column = generator.method_26261(x, z, world, noise);
                for (int y = 0; y < 256; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    assertEquals(chunk.method_8320(pos), again.method_8320(pos));
                    // Only blocks that block movement are compared with the sampled column, so
                    // non-solid blocks in the chunk may differ from the sample.
                    if (chunk.method_8320(pos).blocksMovement()) {
                        assertEquals(chunk.method_8320(pos), column.method_32892(y), pos.toString());
                    }
                }
            }
        }
    }

    @Test
    void lakesAreOpenToTheSkyWithoutFloatingPlants() {
        // A waterfall lake of the test seed whose column had vines on its surface.
        class_2338 water = new class_2338(13, 127, -216);
        assertTrue(GAME.distortion.method_8320(water).method_27852(class_2246.field_10382));
        // Twelve blocks of air above the water, so nothing hangs over the lake.
        for (int y = 1; y <= 12; y++) {
            assertTrue(GAME.distortion.method_8320(water.method_10086(y)).method_26215(), "y+" + y);
        }
    }
}
