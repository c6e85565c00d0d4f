// Stand-in for Minecraft's StateManager (class_2689) and its Builder (class_2690): an owner's
// properties and its states, one instance for each combination of values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S defaultState;

    public interface Factory<O, S extends class_2688<O, S>> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries, class_2689<O, S> manager);
    }

    private class_2689(O owner, List<class_2769<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
        Map<class_2769<?>, Comparable<?>> first = new LinkedHashMap<>();
        properties.forEach(property -> first.put(property, property.getValues().get(0)));
        this.defaultState = stateFor(first);
    }

    public S method_11664() {
        return defaultState;
    }

    S stateFor(Map<class_2769<?>, Comparable<?>> entries) {
        // States are made here only when first asked for, while the game builds every combination
        // when the manager is built.
        return states.computeIfAbsent(entries, key -> factory.create(owner, Collections.unmodifiableMap(key), this));
    }

    public static final class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            // Nothing rejects a repeated property name here, while the game's builder throws.
            properties.addAll(List.of(added));
            return this;
        }

        public class_2689<O, S> build(Factory<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
