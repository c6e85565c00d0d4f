/*
 * Follows Giratina's forme change, tick by tick, when the Griseous Orb is given or taken. With an
 * entity in the world, giving the orb sets the evolution flag at once. The animation starts at
 * tick 20, the origin aspect lands at tick 224, and the flag clears 16 ticks later at tick 240.
 * Taking the orb reverts within 224 ticks. A Giratina with no entity changes at once, and so does
 * one whose entity is busy.
 */
package fr.ec2.cobblemon.distortion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import fr.ec2.cobblemon.distortion.Game;

import java.util.Set;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** J16: Giratina's Origin forme follows the Griseous Orb, behind the evolution animation. */
class LegendaryFormTransitionsTest {
    @Test
    void theOrbTurnsGiratinaToOriginAtTheSwapTickAndBack() {
        Game game = new Game();
        Pokemon giratina = PokemonProperties.Companion.parse("giratina").create();
        PokemonEntity entity = new PokemonEntity(game.overworld, giratina, CobblemonEntities.POKEMON);
        game.overworld.method_8649(entity);
        giratina.swapHeldItem(new class_1799(ModItems.GRISEOUS_ORB), false, true);
        // The evolution flag is set by the item swap itself, before any tick.
        assertTrue(entity.method_5841().get(PokemonEntity.getEVOLUTION_STARTED()));
        game.tick(19);
        assertTrue(entity.animations.isEmpty());
        // 19 + 1 = 20: the animation appears exactly at tick 20.
        game.tick(1);
        assertEquals(1, entity.animations.size());
        game.tick(203);
        // 20 + 203 = 223 ticks: still not Origin.
        assertFalse(giratina.getAspects().contains("origin-forme"));
        game.tick(1);
        // At tick 224 the aspect set becomes exactly origin-forme, and the form follows.
        assertEquals(Set.of("origin-forme"), giratina.getAspects());
        assertEquals("Origin", giratina.getForm().name());
        game.tick(16);
        // At tick 240 the flag is cleared.
        assertFalse(entity.method_5841().get(PokemonEntity.getEVOLUTION_STARTED()));

        giratina.swapHeldItem(class_1799.EMPTY, false, true);
        // Taking the orb back reverts within the same 224 ticks, to altered-forme.
        game.tick(224);
        assertEquals(Set.of("altered-forme"), giratina.getAspects());

        // With no entity in the world there is no animation, so the form changes during the swap
        // call.
        Pokemon alone = PokemonProperties.Companion.parse("giratina").create();
        alone.swapHeldItem(new class_1799(ModItems.GRISEOUS_ORB), false, true);
        assertEquals("Origin", alone.getForm().name());
        game.tick(16);
        // A busy entity also gets the new aspect at once, with no waiting.
        entity.setBusy(true);
        giratina.swapHeldItem(new class_1799(ModItems.GRISEOUS_ORB), false, true);
        assertEquals(Set.of("origin-forme"), giratina.getAspects());
    }
}
