// Stand-in for Cobblemon's CobblemonEvents: the held item events.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1799;

public final class CobblemonEvents {
    public static final Observable<HeldItemPost> HELD_ITEM_POST = new Observable<>();

    private CobblemonEvents() {
    }

    /** Listeners called in order of subscription. */
    public static final class Observable<T> {
        private final List<Consumer<T>> listeners = new ArrayList<>();

        public void subscribe(Consumer<T> listener) {
            listeners.add(listener);
        }

        public void post(T event) {
            listeners.forEach(listener -> listener.accept(event));
        }
    }

    /** A Pokemon's held item changed: it received one stack and gave back another. */
    public record HeldItemPost(Pokemon pokemon, class_1799 received, class_1799 returned) {
        public Pokemon getPokemon() {
            return pokemon;
        }
    }
}
