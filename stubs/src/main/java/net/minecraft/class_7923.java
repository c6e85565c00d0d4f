// Stand-in for Minecraft's Registries (class_7923): the registries filled in code.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_7924.BLOCK, class_2960.method_60656("air"));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.ITEM, class_2960.method_60656("air"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.PARTICLE_TYPE);
    public static final class_2378<MapCodec<? extends class_2794>> field_41157 = new class_2378<>(class_7924.CHUNK_GENERATOR);
    public static final class_2378<class_7151<?>> field_41147 = new class_2378<>(class_7924.STRUCTURE_TYPE);
    public static final class_2378<class_3773> field_41146 = new class_2378<>(class_7924.STRUCTURE_PIECE);
    public static final class_2378<class_3828<?>> field_41161 = new class_2378<>(class_7924.STRUCTURE_PROCESSOR);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);

    static {
        // The game's bootstrap: vanilla content is registered before any mod runs.
        // Reading one field of each class runs its registrations.
        Object[] vanilla = {class_2246.field_10124, class_1802.field_8162, class_2398.PORTAL, class_7706.BUILDING_BLOCKS,
                class_3793.field_16718, TerracedChunkGenerator.CODEC};
    }

    private class_7923() {
    }
}
