// Stand-in for Minecraft's StructureTemplateManager (class_3485): reads templates from
// data/<namespace>/structure/<path>.nbt on the class path.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class class_3485 {
    private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

    public synchronized Optional<class_3499> method_15094(class_2960 id) {
        return templates.computeIfAbsent(id, key -> {
            String path = "data/" + key.getNamespace() + "/structure/" + key.method_12832() + ".nbt";
            try (InputStream stream = class_3485.class.getClassLoader().getResourceAsStream(path)) {
                return stream == null ? Optional.empty() : Optional.of(class_3499.fromNbt(NbtIo.readCompressed(stream)));
            } catch (IOException exception) {
                // A failed read throws here, whereas Minecraft's manager logs the error and treats
                // the template as missing.
                throw new UncheckedIOException("Cannot read " + path, exception);
            }
        });
    }

    public class_3499 getTemplateOrBlank(class_2960 id) {
        return method_15094(id).orElseGet(() -> new class_3499(new class_2382(0, 0, 0), List.of()));
    }
}
