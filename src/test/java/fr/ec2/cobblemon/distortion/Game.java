package fr.ec2.cobblemon.distortion;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Starts the game as the example start does: the loader with its mixins, then a server. */
public final class Game {
    public final MinecraftServer server;
    public final class_3218 overworld;
    public final class_3218 end;
    public final class_3218 distortion;

    public Game() {
        FabricLoaderImpl.launch();
        server = new MinecraftServer(20261218L);
        server.start();
        overworld = server.method_3847(class_1937.field_25179);
        end = server.method_3847(class_1937.field_25181);
        distortion = server.method_3847(DistortionWorld.WORLD_KEY);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
