// Stand-in for Fabric API's FabricSpriteProvider: the sprites of one particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_4002;
import net.minecraft.class_5819;

/**
 * Fabric API's FabricSpriteProvider is an interface, not a class.
 */
public final class FabricSpriteProvider implements class_4002 {
    private final List<class_1058> sprites;

    public FabricSpriteProvider(List<class_1058> sprites) {
        this.sprites = List.copyOf(sprites);
    }

    @Override
    public class_1058 getSprite(class_5819 random) {
        return sprites.get(random.method_43048(sprites.size()));
    }
}
