// Stand-in for Minecraft's Biome (class_1959): read from the biome files; only the temperature is kept.
package net.minecraft;

public record class_1959(float temperature) {
}
