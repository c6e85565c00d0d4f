// Stand-in for Minecraft's ServerChunkManager (class_3215): a world's generator and noise.
package net.minecraft;

public record class_3215(class_2794 generator, class_7138 noiseConfig) {
    public class_7138 method_41248() {
        return noiseConfig;
    }
}
