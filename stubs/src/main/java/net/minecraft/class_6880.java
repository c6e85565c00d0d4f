// Stand-in for Minecraft's RegistryEntry (class_6880) and RegistryEntry.Reference (class_6883).
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    boolean method_40225(class_5321<T> key);

    Optional<class_5321<T>> getKey();

    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            // Returns the value even when it is unset or null, while the game's reference throws
            // for an unbound value.
            return value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public boolean method_40225(class_5321<T> other) {
            return key.equals(other);
        }

        @Override
        public Optional<class_5321<T>> getKey() {
            return Optional.of(key);
        }

        public class_5321<T> registryKey() {
            return key;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
