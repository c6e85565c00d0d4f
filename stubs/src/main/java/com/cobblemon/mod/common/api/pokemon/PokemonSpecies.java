// Stand-in for Cobblemon's PokemonSpecies: the species used here, by name. Giratina has its
// Altered and Origin forms.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    /**
     * Only these five species exist in this stub, unlike Cobblemon's full list; any other name
     * gives null.
     */
    private static final Map<String, Species> SPECIES = Map.of(
            "giratina", species("giratina", new FormData("Altered", List.of("altered-forme")),
                    new FormData("Origin", List.of("origin-forme"))),
            "dialga", species("dialga", new FormData("Normal", List.of())),
            "palkia", species("palkia", new FormData("Normal", List.of())),
            "arceus", species("arceus", new FormData("Normal", List.of())),
            "pikachu", species("pikachu", new FormData("Normal", List.of())));

    private PokemonSpecies() {
    }

    private static Species species(String name, FormData... forms) {
        return new Species(class_2960.method_60655("cobblemon", name), List.of(forms));
    }

    public static Species getByName(String name) {
        return SPECIES.get(name.toLowerCase());
    }
}
