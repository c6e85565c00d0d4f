// Stand-in for Minecraft's MinecraftClient (class_310): the client's player, world, HUD, models
// and particles.
package net.minecraft;

public final class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 world;
    public final class_329 inGameHud = new class_329(this);
    public final class_702 particleManager = new class_702();
    private final class_773 blockModels = new class_773();

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public class_773 getBlockModels() {
        return blockModels;
    }
}
