/*
 * Checks that the pool of three summoning items is added to one loot table only.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ec2.cobblemon.distortion.Game;

import java.util.List;

import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;

import org.junit.jupiter.api.Test;

/** J18: the End city treasure's orb pool. */
class ModLootTablesTest {
    @Test
    void onlyTheEndCityTreasureGainsTheOrbPool() {
        Game game = new Game();
        List<class_55> pools = game.server.getLootTable(class_39.field_274).getPools();
        assertEquals(2, pools.size());
        // The orb pool is the second of the table's two pools; its entries are read, in order, as
        // single-item entries.
        class_55 orbs = pools.get(1);
        assertEquals(List.of(ModItems.SUMMONING_ORB, ModItems.ADAMANT_SUMMONING_ORB, ModItems.LUSTROUS_SUMMONING_ORB),
                orbs.getEntries().stream().map(entry -> ((class_77) entry).getItem()).toList());
        // Exactly one condition, a class_219 built with 0.15F, gates the pool.
        assertEquals(List.of(new class_219(0.15F)), orbs.getConditions());
        class_52 dungeon = game.server.getLootTable(class_39.SIMPLE_DUNGEON_CHEST);
        // Another table keeps its single pool, so the addition is not applied to every table.
        assertEquals(1, dungeon.getPools().size());
    }
}
