// Stand-in for Minecraft's PersistentStateManager (class_26): a world's saved data by name, kept
// as NBT in memory where the game keeps it in files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;
    private final class_7225.class_7874 registries;

    public class_26(Map<String, class_2487> saved, class_7225.class_7874 registries) {
        this.saved = saved;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key)
                ? type.deserializer().apply(saved.get(key), registries) : type.constructor().get());
    }

    public void save() {
        loaded.forEach((id, state) -> {
            if (state.isDirty()) {
                saved.put(id, state.method_75(new class_2487(), registries));
                state.markSaved();
            }
        });
    }
}
