// Stand-in for Minecraft's RegistryWrapper (class_7225) and RegistryWrapper.WrapperLookup (class_7874).
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> extends class_7871<T> {
    interface class_7874 {
        <T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryRef);
    }
}
