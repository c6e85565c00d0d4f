package fr.ec2.cobblemon.distortion;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2806;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** Starts the game as the example start does: the loader with its mixins, then a server. */
public final class Game {
    /** A random source whose rolls all come out lowest, so a growth roll always passes. */
    public static final class_5819 LOWEST_ROLLS = new class_5819(0L) {
        @Override
        public int method_43048(int bound) {
            return 0;
        }

        @Override
        public float method_43057() {
            return 0.0F;
        }

        @Override
        public boolean method_43056() {
            return true;
        }
    };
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

    public class_3195 structure(String path) {
        return server.getRegistryManager().method_30530(class_7924.field_41246).method_10223(class_2960.method_60655("legendarysinnoh", path));
    }

    /** The starts of the mod's structure in the chunks up to radius chunks from the origin. */
    public List<class_3449> starts(class_3218 world, String path, int radius) {
        List<class_3449> starts = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                class_3449 start = world.method_22342(x, z, class_2806.field_16423).getStructureStart(structure(path));
                if (start != null) {
                    starts.add(start);
                }
            }
        }
        return starts;
    }

    /** How many blocks of the kind the box holds, generating its chunks. */
    public static int count(class_3218 world, class_3341 box, class_2248 block) {
        int count = 0;
        for (int x = box.method_35415(); x <= box.method_35418(); x++) {
            for (int y = box.method_35416(); y <= box.method_35419(); y++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    count += world.method_8320(new class_2338(x, y, z)).method_27852(block) ? 1 : 0;
                }
            }
        }
        return count;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
