/*
 * Mines each of the mod's blocks with a chosen stack in hand and lists what falls. The helper mine
 * places the state in a fresh column, puts the stack in inventory slot 0 and has the player mine
 * it. It then collects the item entities centred on that column, each written as "count item". The
 * test covers pickaxe blocks, the soil with a shovel, plants by hand, double slabs, and one block
 * that drops nothing without a tool.
 */
package fr.ec2.cobblemon.distortion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.BlockShapeEnums;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

import org.junit.jupiter.api.Test;

/** J10, J12, J13: a survival player mining the mod's blocks gets them through their loot tables. */
class ModBlockDropsTest {
    /**
     * A fresh Game per test instance, so placed blocks and drops never carry over between tests.
     */
    private final Game game = new Game();
    private final class_3218 world = game.distortion;
    /**
     * The player stands at y 190, below the mining height of 210 used by mine.
     */
    private final class_3222 player = game.server.addPlayer(world, 0.5, 190.0, 0.5);
    /**
     * Column counter that mine advances by two on each call, so blocks and their drops stay apart.
     */
    private int x;

    /** What mining the state with the item in hand leaves lying where it stood, as "count item". */
    private List<String> mine(class_2680 state, class_1799 held) {
        // x += 2 runs before the position is built, so the first call mines at x 2 and looks for
        // drops centred at 2.5.
        class_2338 pos = new class_2338(x += 2, 210, 0);
        world.method_8501(pos, state);
        // Overwrites slot 0, so each call uses only the stack passed in, including the empty
        // stack.
        player.method_31548().method_5447(0, held);
        player.mineBlock(pos);
        List<String> drops = new ArrayList<>();
        // Scans every entity in the world, because the drops are matched by position rather than
        // returned by the mining call.
        for (Object entity : world.method_27909()) {
            // Exact x match on the block centre, so drops from earlier columns, two blocks away,
            // are left out.
            if (entity instanceof class_1542 item && item.method_23317() == x + 0.5) {
                drops.add(item.method_6983().method_7947() + " " + item.method_6983().getItem());
            }
        }
        return drops;
    }

    @Test
    void eachBlockDropsItselfWhenMinedWithTheFittingTool() {
        List<class_2248> pickaxe = List.of(ModBlocks.DISTORTION_STONE, ModBlocks.DISTORTION_ROCK, ModBlocks.BLACK_DRIPSTONE_BLOCK,
                ModBlocks.DRIPSTONE_POLISHED, ModBlocks.DRIPSTONE_POLISHED_STAIRS, ModBlocks.DRIPSTONE_POLISHED_SLAB,
                ModBlocks.DRIPSTONE_POLISHED_BRICKS, ModBlocks.DRIPSTONE_POLISHED_BRICKS_STAIRS, ModBlocks.DRIPSTONE_POLISHED_BRICKS_SLAB,
                ModBlocks.DRIPSTONE_POLISHED_BRICKS_WALL, ModBlocks.POINTED_BLACK_DRIPSTONE, ModBlocks.DISTORTION_DRIPSTONE_STAIRS,
                ModBlocks.DISTORTION_DRIPSTONE_SLAB, ModBlocks.DISTORTION_DRIPSTONE_WALL);
        for (class_2248 block : pickaxe) {
            // Each pickaxe block yields exactly one stack of one of its own item.
            assertEquals(List.of("1 " + block.method_8389()), mine(block.method_9564(), new class_1799(class_1802.IRON_PICKAXE)));
        }
        // The soil needs the shovel, and its drop is checked by its full registry id.
        assertEquals(List.of("1 legendarysinnoh:distortion_soil"),
                mine(ModBlocks.DISTORTION_SOIL.method_9564(), new class_1799(class_1802.IRON_SHOVEL)));
        for (class_2248 block : List.of(ModBlocks.DISTORTION_SAPLING, ModBlocks.DISTORTION_VINES, ModBlocks.DISTORTION_BULB,
                ModBlocks.DISTORTION_BLOSSOM)) {
            // Plants broken with an empty hand still drop themselves.
            assertEquals(List.of("1 " + block.method_8389()), mine(block.method_9564(), class_1799.EMPTY));
        }
        for (class_2248 slab : List.of(ModBlocks.DRIPSTONE_POLISHED_SLAB, ModBlocks.DRIPSTONE_POLISHED_BRICKS_SLAB,
                ModBlocks.DISTORTION_DRIPSTONE_SLAB)) {
            // A double slab yields one stack of two slabs for each slab block.
            assertEquals(List.of("2 " + slab.method_8389()), mine(slab.method_9564().method_11657(class_2741.field_12485,
                    BlockShapeEnums.SlabType.DOUBLE), new class_1799(class_1802.IRON_PICKAXE)));
        }
        // Mined by hand, this block leaves nothing, so its loot needs a tool.
        assertEquals(List.of(), mine(ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564(), class_1799.EMPTY));
        // Checks the tag directly, because the pointed form's pickaxe drop is already covered
        // above.
        assertTrue(ModBlocks.POINTED_BLACK_DRIPSTONE.method_9564().method_26164(class_3481.PICKAXE_MINEABLE));
    }
}
