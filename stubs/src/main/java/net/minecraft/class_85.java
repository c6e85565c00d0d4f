// Stand-in for Minecraft's LeafEntry (class_85) and its Builder (class_86).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public abstract class class_85 extends class_79 {
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        protected final List<BiFunction<class_1799, LootContext, class_1799>> functions = new ArrayList<>();

        /** A loot function: it changes the stack the entry gives. */
        public void apply(BiFunction<class_1799, LootContext, class_1799> function) {
            functions.add(function);
        }
    }
}
