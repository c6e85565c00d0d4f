// The example start: plays the game's part and no more. It starts the loader (entry points and
// mixins), creates the server with the overworld, the End and the Distortion World from the data
// packs, lets a player fall below the Distortion World for a few ticks, and prints what happened.
package example;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class DistortionStart {
    private DistortionStart() {
    }

    public static void main(String[] args) {
        FabricLoaderImpl.launch();
        MinecraftServer server = new MinecraftServer(20261218L);
        server.getWorlds().forEach(world -> System.out.println("World: " + world.method_27983().getValue()));
        server.start();
        class_3218 distortion = server.method_3847(class_5321.method_29179(class_7924.field_41223,
                class_2960.method_60655("legendarysinnoh", "distortion_world")));
        System.out.println("Spawn platform floor at (0, 132, 0): "
                + class_7923.field_41175.method_10221(distortion.method_8320(new class_2338(0, 132, 0)).method_26204()));
        class_3222 player = server.addPlayer(distortion, 0.5, -1.0, 2.5);
        System.out.println("A player joins the Distortion World at y " + player.method_23318());
        for (int tick = 0; tick < 20; tick++) {
            server.tick();
        }
        System.out.printf("After 20 ticks the player is at (%.1f, %.1f, %.1f) with fall distance %.1f%n",
                player.method_23317(), player.method_23318(), player.method_23321(), player.field_6017);
        System.out.println("Distortion World chunks generated: " + distortion.loadedChunks().size());
        System.out.println("Overworld spawn: " + server.method_3847(class_1937.field_25179).method_43126());
        server.stop();
        System.out.println("Server stopped.");
    }
}
