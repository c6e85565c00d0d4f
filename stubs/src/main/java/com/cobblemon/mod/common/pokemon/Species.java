// Stand-in for Cobblemon's Species: a species' id and forms.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

import net.minecraft.class_2960;

public final class Species {
    private final class_2960 id;
    private final List<FormData> forms;

    public Species(class_2960 id, List<FormData> forms) {
        this.id = id;
        this.forms = List.copyOf(forms);
    }

    public class_2960 getResourceIdentifier() {
        return id;
    }

    public List<FormData> getForms() {
        return forms;
    }

    /** The form of that name, or null when the species has none. */
    public FormData getFormByName(String name) {
        return forms.stream().filter(form -> form.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
