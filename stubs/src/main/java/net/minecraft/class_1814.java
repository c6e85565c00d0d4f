// Stand-in for Minecraft's Rarity (class_1814).
package net.minecraft;

public enum class_1814 {
    COMMON,
    UNCOMMON,
    field_8903,
    field_8904
}
