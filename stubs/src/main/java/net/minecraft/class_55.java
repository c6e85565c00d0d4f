// Stand-in for Minecraft's LootPool (class_55) and its Builder (class_56): its rolls, conditions
// and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_55 {
    private final class_5658 rolls;
    private final List<class_5341> conditions;
    private final List<class_79> entries;

    private class_55(class_5658 rolls, List<class_5341> conditions, List<class_79> entries) {
        this.rolls = rolls;
        this.conditions = List.copyOf(conditions);
        this.entries = List.copyOf(entries);
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /** When the conditions pass, one entry chosen at random for each roll adds its stack. */
    public void generate(LootContext context, List<class_1799> stacks) {
        if (conditions.stream().allMatch(condition -> condition.test(context))) {
            for (int roll = 0; roll < Math.round(rolls.value()); roll++) {
                // Picks an entry uniformly and throws on an empty entry list. The game weighs
                // entries by weight and quality, adds luck-scaled bonus rolls, skips entries whose
                // conditions fail and yields nothing when none qualify.
                stacks.add(entries.get(context.random().method_43048(entries.size())).generate(context));
            }
        }
    }

    public List<class_79> getEntries() {
        return entries;
    }

    public List<class_5341> getConditions() {
        return conditions;
    }

    public static final class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_79> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 build() {
            return new class_55(rolls, conditions, entries);
        }
    }
}
