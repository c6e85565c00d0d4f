/*
 * Checks where the two kinds of distortion ruins generate in the Distortion World and what they
 * contain. startsOutside collects the structure starts from the shared GAME. It requires each
 * start's chunk centre to lie at least a given distance from the world origin. Each test then
 * counts blocks inside the starts' bounding boxes through count.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.block.ModBlocks;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;

import org.junit.jupiter.api.Test;

/** J23 and J24: the distortion ruins, on the surface and buried. */
class DistortionRuinsStructureTest {
    /**
     * Static, so both tests read one generated world.
     */
    private static final Game GAME = new Game();

    /** The starts, after checking they all lie far enough from the origin. */
    private static List<class_3449> startsOutside(String path, int radius, int clearRadius) {
        List<class_3449> starts = GAME.starts(GAME.distortion, path, radius);
        assertFalse(starts.isEmpty());
        for (class_3449 start : starts) {
            // A chunk's start corner plus 8 is its centre: a start at x 96, z 0 gives hypot(104,
            // 8) ≈ 104.3, which passes a clear radius of 96.
            assertTrue(Math.hypot(start.getPos().method_8326() + 8, start.getPos().method_8328() + 8) >= clearRadius);
        }
        return starts;
    }

    private static int count(class_3341 box, class_2248 block) {
        return Game.count(GAME.distortion, box, block);
    }

    @Test
    void ruinsKeepClearOfSpawnAreRecolouredHaveChestsAndNoPlants() {
        for (class_3449 start : startsOutside("distortion_ruins", 12, 96)) {
            class_3341 box = start.getBoundingBox();
            // Exactly one chest per piece of the start.
            assertEquals(start.method_14963().size(), count(box, class_2246.field_10034));
            for (class_2248 vanilla : new class_2248[]{class_2246.field_10056, class_2246.field_10416, class_2246.field_9989}) {
                assertEquals(0, count(box, vanilla));
            }
            // At least one field_47034 block must appear in the box.
            assertTrue(count(box, class_2246.field_47034) > 0);
            for (class_3341 piece : start.method_14963().stream().map(class_3443::getBoundingBox).toList()) {
                // Each piece's box is widened one block below and twelve above, so plants standing
                // on or just above the ruins also count.
                class_3341 area = new class_3341(piece.method_35415(), piece.method_35416() - 1, piece.method_35417(),
                        piece.method_35418(), piece.method_35419() + 12, piece.method_35420());
                for (class_2248 plant : new class_2248[]{ModBlocks.DISTORTION_SAPLING, ModBlocks.DISTORTION_VINES,
                        ModBlocks.DISTORTION_BULB, ModBlocks.DISTORTION_BLOSSOM}) {
                    assertEquals(0, count(area, plant));
                }
            }
        }
    }

    @Test
    void buriedRuinsKeepFurtherOutAndHaveTheirChests() {
        for (class_3449 start : startsOutside("buried_distortion_ruins", 16, 112)) {
            class_3341 box = start.getBoundingBox();
            assertEquals(start.method_14963().size(), count(box, class_2246.field_10034));
            // No field_37556 block may appear in the buried ruins' box.
            assertEquals(0, count(box, class_2246.field_37556));
        }
    }
}
