// Stand-in for Minecraft's ChunkStatus (class_2806): how far a chunk is generated.
package net.minecraft;

public final class class_2806 {
    public static final class_2806 EMPTY = new class_2806(0);
    public static final class_2806 field_16423 = new class_2806(1);
    public static final class_2806 FULL = new class_2806(2);
    final int index;

    private class_2806(int index) {
        this.index = index;
    }
}
