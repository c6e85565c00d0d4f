// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries of one server.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

    /**
     * Registries can be added at any time here, while the game's manager has no such method.
     */
    public void add(class_2378<?> registry) {
        registries.put(registry.getKey(), registry);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<E> registry = (class_2378<E>) registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryRef) {
        return Optional.ofNullable((class_7225<T>) registries.get(registryRef));
    }
}
