// Stand-in for Minecraft's LootTable (class_52) and its Builder (class_53).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    /** The stacks that the pools give. */
    public List<class_1799> generate(LootContext context) {
        // Runs each pool once in order, while the game's table also applies table functions and
        // splits oversized stacks.
        List<class_1799> stacks = new ArrayList<>();
        pools.forEach(pool -> pool.generate(context, stacks));
        return stacks;
    }

    public List<class_55> getPools() {
        return pools;
    }

    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() {
            return new class_52(pools);
        }
    }
}
