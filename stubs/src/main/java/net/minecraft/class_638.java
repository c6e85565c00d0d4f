// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a world, here a plain map
// of the blocks the client was told about.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public final class class_638 extends class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_638(class_5321<class_1937> key, class_2874 dimensionType) {
        super(key, dimensionType, true, 0L);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    protected class_2680 replaceState(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        blocks.put(pos, state);
        return old == state ? null : old;
    }

    /**
     * Always null here; the game's client world returns the block entity at the position.
     */
    @Override
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    /**
     * Every chunk counts as loaded here, unlike the game, which asks its chunk manager.
     */
    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        throw new UnsupportedOperationException("The client world keeps no heightmaps");
    }

    @Override
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        throw new UnsupportedOperationException("The client world keeps no chunks");
    }

    @Override
    public class_5455 method_30349() {
        return new class_5455();
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        return false;
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return List.of();
    }
}
