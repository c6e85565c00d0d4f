// Stand-in for Minecraft's LootTables (class_39): the built-in tables used here, each with a
// plain vanilla pool.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class class_39 {
    public static final class_5321<class_52> field_274 = key("chests/end_city_treasure");
    public static final class_5321<class_52> SIMPLE_DUNGEON_CHEST = key("chests/simple_dungeon");

    private class_39() {
    }

    private static class_5321<class_52> key(String path) {
        return class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.method_60656(path));
    }

    public static Map<class_5321<class_52>, Supplier<class_52.class_53>> builtin() {
        Map<class_5321<class_52>, Supplier<class_52.class_53>> tables = new LinkedHashMap<>();
        // One pool of two rolls that gives only diamonds, while the game's end city table has many
        // entries and functions.
        tables.put(field_274, () -> new class_52.class_53().method_336(class_55.method_347()
                .method_352(class_44.method_32448(2.0F)).method_351(class_77.method_411(class_1802.DIAMOND))));
        tables.put(SIMPLE_DUNGEON_CHEST, () -> new class_52.class_53().method_336(class_55.method_347()
                .method_351(class_77.method_411(class_1802.field_8251))));
        return tables;
    }
}
