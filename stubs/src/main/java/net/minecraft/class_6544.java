// Stand-in for Minecraft's MultiNoiseUtil (class_6544) and its MultiNoiseSampler (class_6552),
// which the biome sources here do not need beyond its presence.
package net.minecraft;

public final class class_6544 {
    private class_6544() {
    }

    public static final class class_6552 {
    }
}
