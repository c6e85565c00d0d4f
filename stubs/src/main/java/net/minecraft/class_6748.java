// Stand-in for Minecraft's Blender (class_6748): blends new chunks into old ones; nothing to blend here.
package net.minecraft;

public final class class_6748 {
    public static final class_6748 NONE = new class_6748();

    private class_6748() {
    }
}
