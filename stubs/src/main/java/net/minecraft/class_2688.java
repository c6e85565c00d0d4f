// Stand-in for Minecraft's State (class_2688): an owner with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private final class_2689<O, ?> manager;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries, class_2689<O, ?> manager) {
        this.owner = owner;
        this.entries = entries;
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property) || !property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        // This stub always copies the entries and asks the manager for a state, even when the
        // value is already set, whereas Minecraft returns this same state then.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        return (S) manager.stateFor(changed);
    }

    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    public Map<class_2769<?>, Comparable<?>> getEntries() {
        return entries;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder text = new StringBuilder(owner.toString());
        entries.forEach((property, value) -> text.append(text.indexOf("[") < 0 ? "[" : ",")
                .append(property.getName()).append('=').append(((class_2769) property).name(value)));
        return entries.isEmpty() ? text.toString() : text.append(']').toString();
    }
}
