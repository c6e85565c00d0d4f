// Stand-in for Minecraft's DataComponentTypes (class_9334).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");
    public static final class_9331<class_9291> field_49614 = new class_9331<>("minecraft:lodestone_tracker");
    public static final class_9331<class_9304> ENCHANTMENTS = new class_9331<>("minecraft:enchantments");
    public static final class_9331<class_9304> STORED_ENCHANTMENTS = new class_9331<>("minecraft:stored_enchantments");

    private class_9334() {
    }
}
