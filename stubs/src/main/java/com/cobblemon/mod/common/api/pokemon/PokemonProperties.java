// Stand-in for Cobblemon's PokemonProperties: "species level=N" parsed, then made into a Pokemon.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public final class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;
    private Integer level;

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Pokemon create() {
        return new Pokemon(PokemonSpecies.getByName(species), level == null ? 1 : level);
    }

    public static final class Companion {
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            for (String part : text.trim().split("\\s+")) {
                if (part.startsWith("level=")) {
                    // Only level= is understood; any other word becomes the species, unlike
                    // Cobblemon, which parses many properties.
                    properties.level = Integer.parseInt(part.substring(6));
                } else {
                    properties.species = part;
                }
            }
            return properties;
        }
    }
}
