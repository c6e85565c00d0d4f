// Stand-in for Cobblemon's PokemonEntity: a Pokemon in the world, with the animations it played.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2940;
import net.minecraft.class_3218;

public final class PokemonEntity extends class_1308 {
    private static final class_2940<Boolean> EVOLUTION_STARTED = new class_2940<>("evolution_started");
    private final Pokemon pokemon;
    private boolean busy;
    public final List<String> animations = new ArrayList<>();

    public PokemonEntity(class_3218 world, Pokemon pokemon, class_1299<PokemonEntity> type) {
        super(type, world);
        this.pokemon = pokemon;
        pokemon.setEntity(this);
        method_5841().method_12778(EVOLUTION_STARTED, false);
    }

    public static class_2940<Boolean> getEVOLUTION_STARTED() {
        return EVOLUTION_STARTED;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    /** In a battle or otherwise taken up. */
    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void playAnimation(String animation, List<String> expressions) {
        // Expressions are ignored and the animation is only recorded, whereas Cobblemon sends it
        // to clients to play.
        animations.add(animation);
    }
}
