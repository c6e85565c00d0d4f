/*
 * Checks the mod's own creative tab and the entries it adds to, or removes from, vanilla tabs. The
 * display context is rebuilt from the server's registries first. Tabs are then fetched from the
 * registry by identifier and their display stacks compared by position.
 */
package fr.ec2.cobblemon.distortion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.item.ModItems;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** J14: the creative tabs. */
class ModBlocksTest {
    /**
     * Reduces stacks to their items, so the lists compare without counts or components.
     */
    private static List<class_1792> items(List<class_1799> stacks) {
        return stacks.stream().map(class_1799::getItem).toList();
    }

    @Test
    void mainTabBuildingBlocksAndNoElytra() {
        Game game = new Game();
        // Must run before any getDisplayStacks call so the tabs are filled from this game's
        // registries.
        class_7706.updateDisplayContext(game.server.getRegistryManager());
        class_1761 main = class_7923.field_44687.method_10223(class_2960.method_60655("legendarysinnoh", "main"));
        List<class_1799> stacks = main.getDisplayStacks();
        // 22 stacks: blocks from index 0 (soil) to 15 (blossom), then six items at indices 16 to
        // 21.
        assertEquals(22, stacks.size());
        assertEquals(ModBlocks.DISTORTION_SOIL.method_8389(), stacks.get(0).getItem());
        assertEquals(ModBlocks.DISTORTION_BLOSSOM.method_8389(), stacks.get(15).getItem());
        // The two trailing entries are both enchanted books, told apart only by their components.
        assertEquals(List.of(ModItems.SUMMONING_ORB, ModItems.ADAMANT_SUMMONING_ORB, ModItems.LUSTROUS_SUMMONING_ORB,
                ModItems.AZURE_FLUTE, class_1802.ENCHANTED_BOOK, class_1802.ENCHANTED_BOOK), items(stacks.subList(16, 22)));
        // The last book carries stored enchantments.
        assertTrue(stacks.get(21).method_57824(class_9334.STORED_ENCHANTMENTS) != null);
        assertEquals("itemGroup.legendarysinnoh.main", main.getDisplayName().getKey());
        assertEquals(ModBlocks.DISTORTION_STONE.method_8389(), main.getIcon().getItem());

        // The vanilla building tab is read from the same registry as the mod's tab.
        List<class_1792> building = items(class_7923.field_44687.method_10223(class_2960.method_60656("building_blocks")).getDisplayStacks());
        // The three distortion dripstone shapes come last in the building tab, in the order
        // stairs, slab, wall.
        assertEquals(List.of(ModBlocks.DISTORTION_DRIPSTONE_STAIRS.method_8389(), ModBlocks.DISTORTION_DRIPSTONE_SLAB.method_8389(),
                ModBlocks.DISTORTION_DRIPSTONE_WALL.method_8389()), building.subList(building.size() - 3, building.size()));
        class_1761 tools = class_7923.field_44687.method_10223(class_2960.method_60656("tools_and_utilities"));
        // The compass stays in the tools tab, while the Elytra item is gone from both the shown
        // stacks and the search stacks.
        assertTrue(items(tools.getDisplayStacks()).contains(class_1802.field_8251));
        assertFalse(items(tools.getDisplayStacks()).contains(class_1802.field_8833));
        assertFalse(items(tools.getSearchTabStacks()).contains(class_1802.field_8833));
    }
}
