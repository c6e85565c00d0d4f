/*
 * Registers the Sinnoh orbs and summoning items, and lets a player hand a matching orb to a
 * Giratina, Dialga or Palkia by using it on the Pokémon. The items are registered as static
 * fields, so registration happens when the class loads, in the order the fields are declared.
 * initialize hooks entity use: for a Pokémon target, useHeldOrb asks heldOrbFor which orb fits the
 * species, checks the player's stack, and on the server moves that stack into the Pokémon's held
 * slot. initialize should run once at startup and also starts LegendaryFormTransitions.
 */
package fr.ec2.cobblemon.distortion.item;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    /**
     * Species identifiers compared by heldOrbFor against each Pokémon's species resource
     * identifier.
     */
    private static final class_2960 GIRATINA_ID = class_2960.method_60655("cobblemon", "giratina");
    private static final class_2960 DIALGA_ID = class_2960.method_60655("cobblemon", "dialga");
    private static final class_2960 PALKIA_ID = class_2960.method_60655("cobblemon", "palkia");

    public static final class_1792 GRISEOUS_ORB = register(
        "griseous_orb",
        new FormOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903),
            "griseous_orb"
        )
    );
    public static final class_1792 ADAMANT_ORB = register(
        "adamant_orb",
        new FormOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903),
            "adamant_orb"
        )
    );
    public static final class_1792 LUSTROUS_ORB = register(
        "lustrous_orb",
        new FormOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903),
            "lustrous_orb"
        )
    );
    /**
     * Only this summoning item receives an item reference, GRISEOUS_ORB; the other three pass
     * null. Java initializes static fields in declaration order, so GRISEOUS_ORB must stay
     * declared above this field or null would be passed instead.
     */
    public static final class_1792 SUMMONING_ORB = register(
        "griseous_orb_summon",
        new LegendarySummoningOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904),
            "giratina",
            GRISEOUS_ORB,
            "griseous_orb",
            LegendarySummoningOrbItem.SummonWindow.DISTORTION
        )
    );
    public static final class_1792 ADAMANT_SUMMONING_ORB = register(
        "adamant_orb_summon",
        new LegendarySummoningOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904),
            "dialga",
            null,
            "adamant_orb",
            LegendarySummoningOrbItem.SummonWindow.OVERWORLD_NIGHT
        )
    );
    public static final class_1792 LUSTROUS_SUMMONING_ORB = register(
        "lustrous_orb_summon",
        new LegendarySummoningOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904),
            "palkia",
            null,
            "lustrous_orb",
            LegendarySummoningOrbItem.SummonWindow.OVERWORLD_DAY
        )
    );
    public static final class_1792 AZURE_FLUTE = register(
        "azure_flute",
        new LegendarySummoningOrbItem(
            new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904),
            "arceus",
            null,
            "azure_flute",
            LegendarySummoningOrbItem.SummonWindow.OVERWORLD_ANY
        )
    );

    private ModItems() {
    }

    public static void initialize() {
        // Any entity that is not a Pokémon gets the pass result, so other use handlers and vanilla
        // interaction still run.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof PokemonEntity pokemonEntity) {
                return useHeldOrb(player, world, hand, pokemonEntity);
            }
            return class_1269.field_5811;
        });
        LegendaryFormTransitions.initialize();
    }

    /**
     * Returns null for every species other than the three listed, which makes useHeldOrb fall
     * through to pass.
     */
    static class_1792 heldOrbFor(Pokemon pokemon) {
        class_2960 species = pokemon.getSpecies().getResourceIdentifier();
        if (species.equals(GIRATINA_ID)) {
            return GRISEOUS_ORB;
        }
        if (species.equals(DIALGA_ID)) {
            return ADAMANT_ORB;
        }
        if (species.equals(PALKIA_ID)) {
            return LUSTROUS_ORB;
        }
        return null;
    }

    /**
     * Results follow the checks in order: pass when no orb fits, the hand holds something else, or
     * the player is a spectator; success on the client; fail with an action-bar message when the
     * Pokémon already holds an item or the swap leaves the orb missing; otherwise success.
     */
    private static class_1269 useHeldOrb(class_1657 player, class_1937 world, class_1268 hand, PokemonEntity entity) {
        class_1799 stack = player.method_5998(hand);
        var pokemon = entity.getPokemon();
        class_1792 heldOrb = heldOrbFor(pokemon);
        if (heldOrb == null || !stack.method_31574(heldOrb) || player.method_7325()) {
            return class_1269.field_5811;
        }
        // The registry path, for example "griseous_orb", builds translation keys such as
        // "message.legendarysinnoh.griseous_orb_held_item".
        String orbName = class_7923.field_41178.method_10221(heldOrb).method_12832();
        // The client returns success without changing anything; only the server touches the
        // Pokémon's held item.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        // A Pokémon that already holds an item is never given the orb, so that item is not
        // displaced.
        if (!pokemon.getHeldItem$common().method_7960()) {
            player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_held_item"), true);
            return class_1269.field_5814;
        }
        pokemon.swapHeldItem(stack, true, true);
        // Rechecking the held item after the swap catches a swap that did not put the orb in
        // place.
        if (!pokemon.getHeldItem$common().method_31574(heldOrb)) {
            player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_unavailable"), true);
            return class_1269.field_5814;
        }
        return class_1269.field_5812;
    }

    /**
     * Every item goes under the "legendarysinnoh" namespace, and the registered item is returned
     * so it can be stored in a field.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("legendarysinnoh", path),
            item
        );
    }
}
