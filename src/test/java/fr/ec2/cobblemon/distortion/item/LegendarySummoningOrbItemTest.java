/*
 * Uses each summoning item as a player would and checks the two outcomes it can have. On success a
 * legendary is summoned and one item is used up; on refusal a message is sent and the stack is
 * untouched. holding adds a fresh player with two of the item in slot 0. use then uses the main
 * hand and tells the outcomes apart by scanning the world for a Pokemon entity. Summoned Pokemon
 * are removed, so several summons can share one world. The overworld's time of day is set before
 * each time-bound item, so the order of calls inside each test matters.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import fr.ec2.cobblemon.distortion.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;

/** J17: the summoning items. */
class LegendarySummoningOrbItemTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Game and no world
     * is shared between tests.
     */
    private final Game game = new Game();

    private class_3222 holding(class_3218 world, double x, double y, double z, class_1792 item) {
        class_3222 player = game.server.addPlayer(world, x, y, z);
        // Two items, so a success shows as a count of 1 and a refusal as an untouched 2.
        player.method_31548().method_5447(0, new class_1799(item, 2));
        return player;
    }

    /** Uses the held item; returns the summoned Pokemon, or null after checking the message and that the item stayed. */
    private PokemonEntity use(class_3222 player, String refusal) {
        class_1269 result = player.useItem(class_1268.field_5808).result();
        // The first Pokemon entity found counts as the summon; none is left over from earlier
        // calls because each one is removed below.
        for (class_1297 entity : ((class_3218) player.method_37908()).method_27909()) {
            if (entity instanceof PokemonEntity pokemon) {
                assertEquals(class_1269.field_5812, result);
                assertEquals(1, player.method_31548().method_5438(0).method_7947());
                // Removed so later calls in the same world don't find it again.
                pokemon.remove();
                return pokemon;
            }
        }
        assertEquals(class_1269.field_5814, result);
        assertEquals(2, player.method_31548().method_5438(0).method_7947());
        // Each player is new, so the last message is the one this use produced; a null refusal
        // would be compared with "message.legendarysinnoh.null" and fail.
        assertEquals("message.legendarysinnoh." + refusal, player.messages.get(player.messages.size() - 1).getKey());
        return null;
    }

    @Test
    void eachItemSummonsItsLegendaryInItsWindowAndPlace() {
        PokemonEntity giratina = use(holding(game.distortion, 0.5, 133.0, 2.5, ModItems.SUMMONING_ORB), null);
        assertEquals("giratina", giratina.getPokemon().getSpecies().getResourceIdentifier().method_12832());
        assertTrue(giratina.getPokemon().getHeldItem$common().method_31574(ModItems.GRISEOUS_ORB));
        int level = giratina.getPokemon().getLevel();
        assertTrue(level >= 45 && level <= 50);

        // 37_000 is 13_000 plus a full 24_000-tick day, the same night-time value that
        // refusalsKeepTheItem sets directly.
        game.overworld.setTimeOfDay(37_000L);
        PokemonEntity dialga = use(holding(game.overworld, -278.5, 64.0, 72.5, ModItems.ADAMANT_SUMMONING_ORB), null);
        // Dialga appears at -279.5, 66.0, not at the player's -278.5, 64.0; this is the middle of
        // block x = -280 at the centre (-280, 66, 72) that PillarRuinsStructureTest locates.
        assertEquals(-279.5, dialga.method_23317());
        assertEquals(66.0, dialga.method_23318());
        assertTrue(dialga.isAiDisabled() && dialga.method_5740());
        game.overworld.setTimeOfDay(1_000L);
        assertEquals("palkia", use(holding(game.overworld, -278.5, 64.0, 72.5, ModItems.LUSTROUS_SUMMONING_ORB), null)
                .getPokemon().getSpecies().getResourceIdentifier().method_12832());
        assertEquals("arceus", use(holding(game.overworld, -278.5, 64.0, 72.5, ModItems.AZURE_FLUTE), null)
                .getPokemon().getSpecies().getResourceIdentifier().method_12832());
    }

    @Test
    void refusalsKeepTheItem() {
        use(holding(game.overworld, 0.5, 64.0, 0.5, ModItems.SUMMONING_ORB), "griseous_orb_wrong_dimension");
        use(holding(game.distortion, 0.5, 133.0, 2.5, ModItems.AZURE_FLUTE), "azure_flute_wrong_dimension");
        game.overworld.setTimeOfDay(1_000L);
        // 1_000 is daytime, which the adamant orb refuses; at 13_000 the lustrous orb is refused
        // instead.
        use(holding(game.overworld, -278.5, 64.0, 72.5, ModItems.ADAMANT_SUMMONING_ORB), "adamant_orb_wrong_time");
        game.overworld.setTimeOfDay(13_000L);
        use(holding(game.overworld, -278.5, 64.0, 72.5, ModItems.LUSTROUS_SUMMONING_ORB), "lustrous_orb_wrong_time");
        // Still at 13_000, so the time passes and only the place, away from the ruins, is wrong.
        use(holding(game.overworld, 0.5, 64.0, 0.5, ModItems.ADAMANT_SUMMONING_ORB), "pillar_ruins_required");
        // Inside the Distortion World, so the dimension passes and the refusal is for lack of room
        // at this spot.
        use(holding(game.distortion, 0.5, 20.0, 300.5, ModItems.SUMMONING_ORB), "griseous_orb_no_space");
    }

    @Test
    void tooltipNamesWhatItSummons() {
        List<class_2561> tooltip = new ArrayList<>();
        ModItems.AZURE_FLUTE.method_7851(new class_1799(ModItems.AZURE_FLUTE), class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        assertEquals("item.legendarysinnoh.azure_flute_summon.tooltip", tooltip.get(0).getKey());
        assertEquals(List.of(class_124.field_1080), ((class_5250) tooltip.get(0)).formatting);
    }
}
