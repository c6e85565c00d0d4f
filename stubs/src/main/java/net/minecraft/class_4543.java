// Stand-in for Minecraft's BiomeAccess (class_4543): looks up biomes by block position.
package net.minecraft;

public record class_4543(class_1966 source, class_7138 noiseConfig) {
    public class_6880<class_1959> getBiome(class_2338 pos) {
        return source.method_38109(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2,
                noiseConfig.method_42371());
    }
}
