/*
 * Switches a Pokémon between its altered and origin forme aspects, depending on whether it holds
 * the orb that ModItems.heldOrbFor names. A held-item change either applies the form at once or,
 * when a live entity would visibly change, queues a Transition in PENDING and flags the entity as
 * evolving. The server tick then plays an animation, applies the form near the end and clears the
 * flag. applyForm reads the held item each time it runs, so the final form follows whatever is
 * held when the animation finishes.
 */
package fr.ec2.cobblemon.distortion.item;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1792;

final class LegendaryFormTransitions {
    private static final String ALTERED_ASPECT = "altered-forme";
    private static final String ORIGIN_ASPECT = "origin-forme";
    private static final String EVOLUTION_ANIMATION =
            "q.bedrock_stateful('evolution', 'evolution', 'endures_primary_animations');";
    private static final int ANIMATION_START_TICK = 20;
    private static final int FORM_CHANGE_TICK = 224;
    private static final int ANIMATION_END_TICK = 240;
    /**
     * Keyed by Pokémon UUID, so each Pokémon has at most one transition at a time. It is cleared
     * when the server stops so no entity references carry into a later server.
     */
    private static final Map<UUID, Transition> PENDING = new HashMap<>();

    private LegendaryFormTransitions() {
    }

    static void initialize() {
        CobblemonEvents.HELD_ITEM_POST.subscribe(event -> onHeldItemChanged(event.getPokemon()));
        ServerTickEvents.END_SERVER_TICK.register(server -> tickTransitions());
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PENDING.clear());
    }

    private static void onHeldItemChanged(Pokemon pokemon) {
        class_1792 heldOrb = ModItems.heldOrbFor(pokemon);
        // A null orb means this Pokémon is not handled here at all.
        if (heldOrb == null) {
            return;
        }
        // A change made during a running transition is not queued again; the tick loop's later
        // applyForm picks up the new held item.
        if (PENDING.containsKey(pokemon.getUuid())) {
            return;
        }

        boolean origin = pokemon.getHeldItem$common().method_31574(heldOrb);
        PokemonEntity entity = pokemon.getEntity();
        // Without a visible form change or a usable entity, the form is applied right away.
        if (origin == pokemon.getAspects().contains(ORIGIN_ASPECT) || entity == null || entity.method_31481() || entity.isBusy()) {
            applyForm(pokemon);
            return;
        }

        // Raises the entity's evolution-started tracked flag. Each path that ends a transition
        // resets it to false while the entity still exists.
        entity.method_5841().method_12778(PokemonEntity.getEVOLUTION_STARTED(), true);
        PENDING.put(pokemon.getUuid(), new Transition(pokemon, entity));
    }

    private static void tickTransitions() {
        Iterator<Transition> iterator = PENDING.values().iterator();
        while (iterator.hasNext()) {
            Transition transition = iterator.next();
            Pokemon pokemon = transition.pokemon;
            PokemonEntity entity = transition.entity;
            // If the entity was removed, or the Pokémon is now bound to a different entity, the
            // transition ends early with the form applied at once.
            if (entity.method_31481() || pokemon.getEntity() != entity) {
                applyForm(pokemon);
                if (!entity.method_31481()) {
                    entity.method_5841().method_12778(PokemonEntity.getEVOLUTION_STARTED(), false);
                }
                // Removal goes through the iterator so the map can shrink during the loop without
                // breaking the iteration.
                iterator.remove();
                continue;
            }

            // At 20 ticks per second, the animation starts at 1 s, the form swaps at 11.2 s and
            // cleanup runs at 12 s.
            transition.ticks++;
            if (transition.ticks == ANIMATION_START_TICK) {
                entity.playAnimation(EVOLUTION_ANIMATION, List.of());
            }
            if (transition.ticks == FORM_CHANGE_TICK) {
                applyForm(pokemon);
            }
            if (transition.ticks >= ANIMATION_END_TICK) {
                // The form is applied again at the end so that a held item changed after tick 224
                // still decides the final forme. If nothing changed, this only refreshes the form.
                applyForm(pokemon);
                entity.method_5841().method_12778(PokemonEntity.getEVOLUTION_STARTED(), false);
                iterator.remove();
            }
        }
    }

    private static void applyForm(Pokemon pokemon) {
        class_1792 heldOrb = ModItems.heldOrbFor(pokemon);
        if (heldOrb == null) {
            return;
        }

        // Works on a copy so the forced set is replaced through setForcedAspects rather than
        // edited in place.
        Set<String> forcedAspects = new HashSet<>(pokemon.getForcedAspects());
        boolean origin = pokemon.getHeldItem$common().method_31574(heldOrb);
        // Swap the forced forme aspect; if it was already right, just refresh the form.
        boolean changed = forcedAspects.remove(origin ? ALTERED_ASPECT : ORIGIN_ASPECT);
        changed |= forcedAspects.add(origin ? ORIGIN_ASPECT : ALTERED_ASPECT);
        // Example: holding the orb with forced {altered-forme} removes altered and adds origin, so
        // changed is true. With {origin-forme} already forced, both calls return false and only
        // updateForm runs.
        if (changed) {
            pokemon.setForcedAspects(forcedAspects);
        } else {
            pokemon.updateForm();
        }
    }

    private static final class Transition {
        private final Pokemon pokemon;
        private final PokemonEntity entity;
        /**
         * Counts server ticks since queuing; it starts at 0 and only tickTransitions advances it.
         */
        private int ticks;

        private Transition(Pokemon pokemon, PokemonEntity entity) {
            this.pokemon = pokemon;
            this.entity = entity;
        }
    }
}
