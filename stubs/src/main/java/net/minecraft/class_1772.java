// Stand-in for Minecraft's EnchantedBookItem (class_1772).
package net.minecraft;

public final class class_1772 extends class_1792 {
    public class_1772(class_1792.class_1793 settings) {
        super(settings);
    }

    public static class_1799 method_7808(class_1889 entry) {
        class_1799 book = new class_1799(class_1802.ENCHANTED_BOOK);
        book.method_57379(class_9334.STORED_ENCHANTMENTS, class_9304.EMPTY.with(entry.enchantment(), entry.level()));
        return book;
    }
}
