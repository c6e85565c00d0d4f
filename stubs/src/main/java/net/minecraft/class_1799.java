// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 implements class_9322 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    /**
     * This map starts empty, so unlike in Minecraft a stack does not see its item's default
     * components, and get gives null for them.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 getItem() {
        return isEmpty() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return getItem() == other;
    }

    public boolean method_7960() {
        return isEmpty();
    }

    private boolean isEmpty() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return isEmpty() ? 0 : count;
    }

    /**
     * Update is ignored here, while in Minecraft it makes nearby comparators refresh.
     */
    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 copy() {
        return copyWithCount(count);
    }

    public class_1799 copyWithCount(int newCount) {
        if (isEmpty()) {
            return EMPTY;
        }
        class_1799 copy = new class_1799(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    @Override
    public String toString() {
        return method_7947() + " " + getItem();
    }
}
