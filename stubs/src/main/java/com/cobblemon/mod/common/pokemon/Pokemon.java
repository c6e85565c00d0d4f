// Stand-in for Cobblemon's Pokemon: species, level, held item, aspects and the form they select,
// and the entity it is sent out as.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;

public final class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final int level;
    private class_1799 heldItem = class_1799.EMPTY;
    private Set<String> forcedAspects = new HashSet<>();
    private FormData form;
    private PokemonEntity entity;

    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        updateForm();
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public FormData getForm() {
        return form;
    }

    public class_1799 getHeldItem$common() {
        return heldItem;
    }

    /**
     * One item of the stack becomes the held item (taken from the stack when decrement is set); the
     * old held item is returned. Listeners of HELD_ITEM_POST hear of the change.
     */
    public class_1799 swapHeldItem(class_1799 stack, boolean decrement, boolean playSound) {
        class_1799 old = heldItem;
        heldItem = stack.copyWithCount(1);
        if (decrement) {
            stack.method_7934(1);
        }
        CobblemonEvents.HELD_ITEM_POST.post(new CobblemonEvents.HeldItemPost(this, heldItem, old));
        return old;
    }

    public Set<String> getForcedAspects() {
        return Set.copyOf(forcedAspects);
    }

    public void setForcedAspects(Set<String> aspects) {
        forcedAspects = new HashSet<>(aspects);
        updateForm();
    }

    public Set<String> getAspects() {
        return Set.copyOf(forcedAspects);
    }

    /** The first form whose aspects the Pokemon has, else the species' first form. */
    public void updateForm() {
        form = species.getForms().stream().filter(candidate -> !candidate.aspects().isEmpty()
                && forcedAspects.containsAll(candidate.aspects())).findFirst().orElse(species.getForms().get(0));
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    public void setEntity(PokemonEntity entity) {
        this.entity = entity;
    }
}
