// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14802 = new class_3414(class_2960.method_60656("block.portal.ambient"));

    private class_3417() {
    }
}
