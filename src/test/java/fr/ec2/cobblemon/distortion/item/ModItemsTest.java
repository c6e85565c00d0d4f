/*
 * Checks that handing a form orb to a Pokemon by right-clicking it makes the orb that Pokemon's
 * held item, but only for the matching species. For each give, one player in the overworld holds a
 * single orb in slot 0. The first give to a matching species succeeds and empties the slot; a
 * second give is refused with a message. Any other species, item or spectator player passes the
 * interaction on. On a client world the callback answers success without changing anything.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import fr.ec2.cobblemon.distortion.Game;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_3222;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** J15: handing a form orb to its Pokemon. */
class ModItemsTest {
    private final Game game = new Game();
    /**
     * The same player serves every give in a test, so its messages list accumulates across the
     * loop.
     */
    private final class_3222 player = game.server.addPlayer(game.overworld, 0.5, 64.0, 0.5);

    private PokemonEntity pokemon(String species) {
        PokemonEntity entity = new PokemonEntity(game.overworld, PokemonProperties.Companion.parse(species).create(),
                CobblemonEntities.POKEMON);
        game.overworld.method_8649(entity);
        return entity;
    }

    private class_1269 give(class_1792 item, PokemonEntity entity) {
        // A single item, so a successful hand-over leaves the slot empty.
        player.method_31548().method_5447(0, new class_1799(item));
        return player.interact(entity, class_1268.field_5808);
    }

    @Test
    void eachOrbBecomesTheHeldItemOfItsOwnSpecies() {
        String[][] pairs = {{"giratina", "griseous"}, {"dialga", "adamant"}, {"palkia", "lustrous"}};
        class_1792[] orbs = {ModItems.GRISEOUS_ORB, ModItems.ADAMANT_ORB, ModItems.LUSTROUS_ORB};
        for (int i = 0; i < 3; i++) {
            PokemonEntity entity = pokemon(pairs[i][0]);
            assertEquals(class_1269.field_5812, give(orbs[i], entity));
            assertTrue(entity.getPokemon().getHeldItem$common().method_31574(orbs[i]));
            assertTrue(player.method_31548().method_5438(0).method_7960());
            // The slot is refilled with the same orb, which the Pokemon already holds, so this one
            // is refused.
            assertEquals(class_1269.field_5814, give(orbs[i], entity));
            // Index i works only if each success adds no message and each refusal adds exactly
            // one: i = 1 is dialga's refusal, after giratina's.
            assertEquals("message.legendarysinnoh." + pairs[i][1] + "_orb_held_item", player.messages.get(i).getKey());
        }
    }

    @Test
    void otherSpeciesItemsSpectatorsAndTheClientPass() {
        assertEquals(class_1269.field_5811, give(ModItems.GRISEOUS_ORB, pokemon("pikachu")));
        assertEquals(class_1269.field_5811, give(ModItems.ADAMANT_ORB, pokemon("giratina")));
        assertEquals(class_1269.field_5811, give(class_1802.field_8251, pokemon("giratina")));
        player.setSpectator(true);
        assertEquals(class_1269.field_5811, give(ModItems.GRISEOUS_ORB, pokemon("giratina")));
        player.setSpectator(false);
        PokemonEntity giratina = pokemon("giratina");
        player.method_31548().method_5447(0, new class_1799(ModItems.GRISEOUS_ORB));
        // Called straight on the event with a client world and a null last argument: the callback
        // claims the use, yet the held item stays empty and no message is sent.
        assertEquals(class_1269.field_5812, UseEntityCallback.EVENT.invoker().interact(player,
                new class_638(class_1937.field_25179, new class_2874(-64, 384)), class_1268.field_5808, giratina, null));
        assertTrue(giratina.getPokemon().getHeldItem$common().method_7960());
        assertTrue(player.messages.isEmpty());
    }
}
