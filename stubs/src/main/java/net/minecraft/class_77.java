// Stand-in for Minecraft's ItemEntry (class_77): a loot entry that gives one item, changed by its
// loot functions.
package net.minecraft;

import java.util.List;
import java.util.function.BiFunction;

public final class class_77 extends class_85 {
    private final class_1792 item;
    private final List<BiFunction<class_1799, LootContext, class_1799>> functions;

    private class_77(class_1792 item, List<BiFunction<class_1799, LootContext, class_1799>> functions) {
        this.item = item;
        this.functions = List.copyOf(functions);
    }

    /**
     * Returns the stack instead of passing it to a consumer as the game does, and checks no loot
     * conditions.
     */
    @Override
    public class_1799 generate(LootContext context) {
        class_1799 stack = new class_1799(item);
        for (BiFunction<class_1799, LootContext, class_1799> function : functions) {
            stack = function.apply(stack, context);
        }
        return stack;
    }

    public class_1792 getItem() {
        return item;
    }

    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    private static final class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;

        private Builder(class_1792 item) {
            this.item = item;
        }

        @Override
        public class_79 build() {
            return new class_77(item, functions);
        }
    }
}
