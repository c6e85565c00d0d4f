// Stand-in for Minecraft's ChunkRegion (class_3233): the world around a chunk being generated.
package net.minecraft;

public record class_3233(class_3218 world, class_2791 chunk) {
}
