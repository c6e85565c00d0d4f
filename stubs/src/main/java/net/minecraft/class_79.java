// Stand-in for Minecraft's LootPoolEntry (class_79) and its Builder (class_80).
package net.minecraft;

public abstract class class_79 {
    /** The stack the entry gives. */
    public abstract class_1799 generate(LootContext context);

    public abstract static class class_80<T extends class_80<T>> {
        public abstract class_79 build();
    }
}
