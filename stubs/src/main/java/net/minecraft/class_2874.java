// Stand-in for Minecraft's DimensionType (class_2874): only the height range is kept.
package net.minecraft;

public record class_2874(int minY, int height) {
}
