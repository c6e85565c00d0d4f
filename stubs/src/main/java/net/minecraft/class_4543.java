// Stand-in for Minecraft's BiomeAccess (class_4543): looks up biomes by block position.
package net.minecraft;

public record class_4543(class_1966 source, class_7138 noiseConfig) {
}
