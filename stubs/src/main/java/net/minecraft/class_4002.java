// Stand-in for Minecraft's SpriteProvider (class_4002).
package net.minecraft;

public interface class_4002 {
    class_1058 getSprite(class_5819 random);
}
