// Stand-in for Minecraft's Registry (class_2378): ids mapped to values and back, with tags.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements class_7225<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.getValue());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
        return entry;
    }

    public class_5321<? extends class_2378<T>> getKey() {
        return key;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.registryKey().getValue();
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.getValue()));
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        return method_40264(entryKey);
    }

    public class_6880.class_6883<T> getEntry(T value) {
        return byValue.get(value);
    }

    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Collection<class_6880.class_6883<T>> entries() {
        return byId.values();
    }

    public class_6885<T> getTag(class_6862<T> tag) {
        return new class_6885<>(tags.getOrDefault(tag, List.of()));
    }

    /** Binds a tag to the entries of the given ids; unknown ids are skipped, as optional entries. */
    public void bindTag(class_6862<T> tag, Collection<class_2960> ids) {
        List<class_6880<T>> members = new ArrayList<>();
        for (class_2960 id : ids) {
            class_6880.class_6883<T> entry = byId.get(id);
            if (entry != null) {
                entry.tags.add(tag);
                members.add(entry);
            }
        }
        tags.put(tag, members);
    }

    /** A list of entries read from data: "#namespace:tag", one id, or a list of ids. */
    public class_6885<T> entryList(Object spec) {
        if (spec instanceof String string && string.startsWith("#")) {
            return getTag(class_6862.method_40092(key, class_2960.parse(string.substring(1))));
        }
        List<class_6880<T>> entries = new ArrayList<>();
        for (Object id : spec instanceof List<?> list ? list : List.of(spec)) {
            // Unknown ids are dropped silently, where the game's entry-list codec reports an error
            // for them.
            getEntry(class_2960.parse(id.toString())).ifPresent(entries::add);
        }
        return new class_6885<>(entries);
    }
}
