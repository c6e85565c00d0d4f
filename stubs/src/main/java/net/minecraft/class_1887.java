// Stand-in for Minecraft's Enchantment (class_1887): read from the enchantment files of the data
// packs; only its description and maximum level are kept.
package net.minecraft;

public record class_1887(String description, int maxLevel) {
}
