// Stand-in for Minecraft's EnumProperty (class_2754).
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    protected class_2754(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, T... values) {
        return new class_2754<>(name, List.of(values));
    }

    @Override
    public String name(T value) {
        return value.method_15434();
    }
}
