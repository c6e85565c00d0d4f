// Stand-in for Minecraft's InGameHud (class_329): the overlays drawn over the world.
package net.minecraft;

public final class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    /** Nausea, which a portal gives, shows the portal overlay. */
    public void method_55798(class_332 context, class_9779 tickCounter) {
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        float nausea = player.field_44912 + (player.field_44911 - player.field_44912) * tickCounter.method_60637(false);
        if (nausea > 0.0F) {
            method_1746(context, nausea);
        }
    }

    /** Draws the portal's sprite over the screen. */
    private void method_1746(class_332 context, float nauseaStrength) {
        class_1058 sprite = client.getBlockModels().method_3339(class_2246.field_10316.method_9564());
        context.drawSprite(sprite, Math.min(nauseaStrength, 1.0F));
    }
}
