// Stand-in for Minecraft's NoiseConfig (class_7138): the noise samplers and random sources of one
// world seed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7138 {
    private final long seed;
    private final Map<class_5321<class_5216>, class_5216> samplers = new HashMap<>();
    private final class_6544.class_6552 multiNoiseSampler = new class_6544.class_6552();

    public class_7138(long seed) {
        this.seed = seed;
    }

    public synchronized class_5216 method_41558(class_5321<class_5216> key) {
        // Seeded from the key's hash; the game builds samplers from registered noise parameters.
        return samplers.computeIfAbsent(key, k -> new class_5216(class_5819.mix(seed ^ k.getValue().hashCode())));
    }

    public class_6574 method_41560(class_2960 id) {
        return new class_6574(class_5819.mix(seed) ^ id.hashCode());
    }

    public class_6544.class_6552 method_42371() {
        return multiNoiseSampler;
    }
}
