// Stand-in for Minecraft's ParticleManager (class_702): makes particles with the registered factories.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    public final List<class_703> particles = new ArrayList<>();

    public <T extends class_2394> void registerFactory(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    /** The new particle, or null when no factory knows the type. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 addParticle(T effect, class_638 world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        class_707<T> factory = (class_707<T>) factories.get(effect.getType());
        if (factory == null) {
            return null;
        }
        class_703 particle = factory.method_3090(effect, world, x, y, z, velocityX, velocityY, velocityZ);
        particles.add(particle);
        return particle;
    }
}
