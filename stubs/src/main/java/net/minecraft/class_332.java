// Stand-in for Minecraft's DrawContext (class_332): keeps the sprites drawn, with their alpha.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<class_1058> sprites = new ArrayList<>();

    public void drawSprite(class_1058 sprite, float alpha) {
        sprites.add(sprite);
    }
}
