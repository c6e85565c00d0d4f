// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player on the client, with the
// nausea its portal overlay fades with.
package net.minecraft;

public final class class_746 extends class_1657 {
    public float field_44911;
    public float field_44912;

    public class_746(class_638 world) {
        super(world);
    }
}
