// Stand-in for Minecraft's ItemEntry (class_77): a loot entry that gives one item.
package net.minecraft;

public final class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item) {
        this.item = item;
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
            return new class_77(item);
        }
    }
}
