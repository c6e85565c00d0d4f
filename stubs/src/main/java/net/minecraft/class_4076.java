// Stand-in for Minecraft's ChunkSectionPos (class_4076): a 16-block cube's coordinates.
package net.minecraft;

public record class_4076(int x, int y, int z) {
    public static class_4076 method_33705(class_2791 chunk) {
        return new class_4076(chunk.method_12004().field_9181, chunk.bottomY >> 4, chunk.method_12004().field_9180);
    }
}
