// Stand-in for Minecraft's DamageSources (class_8109): the world's damage sources, here only a fall.
package net.minecraft;

public final class class_8109 {
    public class_1282 method_48827() {
        return new class_1282("fall");
    }
}
