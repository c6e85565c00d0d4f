// Stand-in for Minecraft's Item (class_1792), with Item.Settings (class_1793) and
// Item.TooltipContext (class_9635).
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** Whether a block that needs a tool drops when mined with this item. */
    public boolean isCorrectForDrops(class_2680 state) {
        return false;
    }

    /** Using the stack on a block after the block itself did not act. */
    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
