// Stand-in for Minecraft's RegistryKeys (class_7924).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> BLOCK = key("block");
    public static final class_5321<class_2378<class_1792>> ITEM = key("item");
    public static final class_5321<class_2378<class_2396<?>>> PARTICLE_TYPE = key("particle_type");
    public static final class_5321<class_2378<MapCodec<? extends class_2794>>> CHUNK_GENERATOR = key("worldgen/chunk_generator");
    public static final class_5321<class_2378<class_7151<?>>> STRUCTURE_TYPE = key("worldgen/structure_type");
    public static final class_5321<class_2378<class_3773>> STRUCTURE_PIECE = key("worldgen/structure_piece");
    public static final class_5321<class_2378<class_3828<?>>> STRUCTURE_PROCESSOR = key("worldgen/structure_processor");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("item_group");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_2874>> DIMENSION_TYPE = key("dimension_type");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");
    public static final class_5321<class_2378<StructureSet>> STRUCTURE_SET = key("worldgen/structure_set");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_52>> LOOT_TABLE = key("loot_table");
    public static final class_5321<class_2378<class_5216>> NOISE_PARAMETERS = key("worldgen/noise");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(class_2960.method_60656(path));
    }
}
