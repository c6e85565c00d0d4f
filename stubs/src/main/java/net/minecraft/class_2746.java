// Stand-in for Minecraft's BooleanProperty (class_2746).
package net.minecraft;

import java.util.List;

public final class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) {
        super(name, List.of(true, false));
    }

    public static class_2746 of(String name) {
        return new class_2746(name);
    }

    @Override
    public String name(Boolean value) {
        return value.toString();
    }
}
