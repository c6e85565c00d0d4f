// Stand-in for Fabric API's ParticleFactoryRegistry: gives the client's particle manager a factory
// for a particle type, built with the sprites that the type's definition
// (assets/<namespace>/particles/<path>.json) names, as the game fills a sprite set; none without one.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.Resources;
import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        class_2960 id = class_7923.field_41180.method_10221(type);
        List<class_1058> sprites = new ArrayList<>();
        URL definition = ParticleFactoryRegistry.class.getClassLoader()
                .getResource("assets/" + id.getNamespace() + "/particles/" + id.method_12832() + ".json");
        if (definition != null) {
            JsonParser.parseString(Resources.read(definition)).getAsJsonObject().getAsJsonArray("textures")
                    .forEach(texture -> sprites.add(new class_1058(class_2960.parse(texture.getAsString()))));
        }
        class_310.method_1551().particleManager.registerFactory(type, factory.create(new FabricSpriteProvider(sprites)));
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
