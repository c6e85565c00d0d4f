// Part of the Minecraft stand-in: reads the data packs on the class path (data/<namespace>/...)
// into the server's registries: dimension types, biomes, enchantments, structures, structure sets
// and tags, then the dimensions; and the loot tables.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.MapCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public final class DataPacks {
    private final Map<String, URL> files = Resources.list("data");
    private final class_5455 registries;

    private DataPacks(class_5455 registries) {
        this.registries = registries;
    }

    /** Fills the registries; the structures are read once the biome tags they name are bound. */
    public static Map<class_2960, JsonObject> load(class_5455 registries) {
        DataPacks packs = new DataPacks(registries);
        registries.add(class_7923.field_41175);
        registries.add(class_7923.field_41178);
        // These three readers take only the fields named; Minecraft decodes each whole entry with
        // its codec, and an enchantment's description may also be a plain string.
        packs.read(class_7924.DIMENSION_TYPE, json -> new class_2874(json.get("min_y").getAsInt(), json.get("height").getAsInt()));
        packs.read(class_7924.field_41236, json -> new class_1959(json.get("temperature").getAsFloat()));
        packs.read(class_7924.field_41265, json -> new class_1887(json.getAsJsonObject("description").get("translate").getAsString(),
                json.get("max_level").getAsInt()));
        packs.bindTags(class_7923.field_41175);
        packs.bindTags(registries.method_30530(class_7924.field_41236));
        packs.bindTags(registries.method_30530(class_7924.field_41265));
        RegistryOps<class_2520> ops = new RegistryOps<>(class_2509.field_11560, registries);
        packs.read(class_7924.field_41246, json -> {
            MapCodec<? extends class_3195> codec = class_7923.field_41147
                    .method_10223(class_2960.parse(json.get("type").getAsString())).codec();
            return codec.decode(ops, toNbt(json)).getOrThrow();
        });
        packs.bindTags(registries.method_30530(class_7924.field_41246));
        class_2378<class_3195> structures = registries.method_30530(class_7924.field_41246);
        // Only spacing, separation and salt are read; Minecraft also reads the placement type and
        // its other fields, and each structure's weight.
        packs.read(class_7924.STRUCTURE_SET, json -> {
            List<class_6880<class_3195>> members = new ArrayList<>();
            for (JsonElement member : json.getAsJsonArray("structures")) {
                members.add(structures.getEntry(class_2960.parse(member.getAsJsonObject().get("structure").getAsString()))
                        .orElseThrow());
            }
            JsonObject placement = json.getAsJsonObject("placement");
            return new StructureSet(members, placement.get("spacing").getAsInt(), placement.get("separation").getAsInt(),
                    placement.get("salt").getAsInt());
        });
        return packs.jsonIn("dimension");
    }

    /** A chunk generator from a dimension's "generator" object, through the codec registered for its type. */
    public static class_2794 generator(JsonObject json, class_5455 registries) {
        MapCodec<? extends class_2794> codec = class_7923.field_41157.method_10223(class_2960.parse(json.get("type").getAsString()));
        if (codec == null) {
            throw new IllegalStateException("No chunk generator type " + json.get("type"));
        }
        return codec.decode(new RegistryOps<>(class_2509.field_11560, registries), toNbt(json)).getOrThrow();
    }

    /**
     * The loot tables (data/<namespace>/loot_table/<path>.json), each as a builder: pools of item
     * entries, with the survives_explosion and block_state_property conditions and set_count.
     */
    public static Map<class_5321<class_52>, class_52.class_53> lootTables() {
        Map<class_5321<class_52>, class_52.class_53> tables = new LinkedHashMap<>();
        new DataPacks(null).jsonIn("loot_table").forEach((id, json) -> {
            class_52.class_53 table = new class_52.class_53();
            for (JsonElement poolJson : json.getAsJsonArray("pools")) {
                JsonObject pool = poolJson.getAsJsonObject();
                // Rolls must be a plain number here, where Minecraft takes any number provider;
                // bonus_rolls and pool functions are not read.
                class_55.class_56 builder = class_55.method_347().method_352(class_44.method_32448(pool.get("rolls").getAsFloat()));
                conditions(pool).forEach(condition -> builder.method_356(() -> condition));
                for (JsonElement entry : pool.getAsJsonArray("entries")) {
                    builder.method_351(itemEntry(id, entry.getAsJsonObject()));
                }
                table.method_336(builder);
            }
            tables.put(class_5321.method_29179(class_7924.LOOT_TABLE, id), table);
        });
        return tables;
    }

    /** An item entry of a loot table, with its set_count functions. */
    private static class_85.class_86<?> itemEntry(class_2960 table, JsonObject entry) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.parse(entry.get("name").getAsString()));
        if (!entry.get("type").getAsString().equals("minecraft:item") || item == null) {
            throw new IllegalStateException("Cannot read loot table " + table + ": entry " + entry);
        }
        // An entry's own conditions, weight and quality are not read, unlike Minecraft, where they
        // decide which entry a roll picks.
        class_85.class_86<?> itemEntry = class_77.method_411(item);
        for (JsonElement functionJson : listIn(entry, "functions")) {
            JsonObject function = functionJson.getAsJsonObject();
            if (!function.get("function").getAsString().equals("minecraft:set_count")) {
                throw new IllegalStateException("Cannot read loot table " + table + ": function " + function);
            }
            List<class_5341> conditions = conditions(function);
            // The count must be a constant here; Minecraft's set_count takes a number provider and
            // an add flag.
            int count = function.get("count").getAsInt();
            itemEntry.apply((stack, context) -> conditions.stream().allMatch(condition -> condition.test(context))
                    ? stack.copyWithCount(count) : stack);
        }
        return itemEntry;
    }

    /** A loot condition list: survives_explosion (always met, as the stand-in has no explosions) and block_state_property. */
    private static List<class_5341> conditions(JsonObject owner) {
        List<class_5341> conditions = new ArrayList<>();
        for (JsonElement conditionJson : listIn(owner, "conditions")) {
            JsonObject condition = conditionJson.getAsJsonObject();
            switch (condition.get("condition").getAsString()) {
                case "minecraft:survives_explosion" -> conditions.add(context -> true);
                case "minecraft:block_state_property" -> {
                    class_2248 block = class_7923.field_41175.method_10223(class_2960.parse(condition.get("block").getAsString()));
                    JsonObject properties = condition.getAsJsonObject("properties");
                    // Property names the block lacks are skipped, so they cannot fail the test as
                    // they do in Minecraft's state predicate; range values are not read.
                    conditions.add(context -> context.state().method_27852(block) && context.state().getEntries().entrySet().stream()
                            .filter(value -> properties.has(value.getKey().getName()))
                            .allMatch(value -> value.getKey().parse(properties.get(value.getKey().getName()).getAsString())
                                    .equals(Optional.of(value.getValue()))));
                }
                default -> throw new IllegalStateException("Unknown loot condition " + condition);
            }
        }
        return conditions;
    }

    private static JsonArray listIn(JsonObject owner, String key) {
        return owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
    }

    /** The JSON files of one data folder, by id: data/<namespace>/<folder>/<path>.json. */
    private Map<class_2960, JsonObject> jsonIn(String folder) {
        Map<class_2960, JsonObject> found = new LinkedHashMap<>();
        files.forEach((path, url) -> {
            String[] parts = path.split("/", 3);
            String prefix = folder + "/";
            if (parts.length == 3 && parts[2].startsWith(prefix) && path.endsWith(".json")) {
                String name = parts[2].substring(prefix.length(), parts[2].length() - 5);
                found.put(class_2960.method_60655(parts[1], name), JsonParser.parseString(Resources.read(url)).getAsJsonObject());
            }
        });
        return found;
    }

    private <T> void read(class_5321<class_2378<T>> key, Function<JsonObject, T> reader) {
        class_2378<T> registry = new class_2378<>(key);
        jsonIn(key.getValue().method_12832()).forEach((id, json) -> {
            try {
                registry.add(id, reader.apply(json));
            } catch (RuntimeException exception) {
                throw new IllegalStateException("Cannot read " + key.getValue().method_12832() + " " + id, exception);
            }
        });
        registries.add(registry);
    }

    private <T> void bindTags(class_2378<T> registry) {
        Map<class_2960, JsonObject> tags = jsonIn("tags/" + registry.getKey().getValue().method_12832());
        for (class_2960 tag : tags.keySet()) {
            registry.bindTag(class_6862.method_40092(registry.getKey(), tag), members(tags, tag, new LinkedHashSet<>()));
        }
    }

    /** A tag's ids, with the ids of the tags it names ("#namespace:tag") taken in. */
    private static Set<class_2960> members(Map<class_2960, JsonObject> tags, class_2960 tag, Set<class_2960> into) {
        for (JsonElement value : tags.get(tag).getAsJsonArray("values")) {
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) {
                class_2960 nested = class_2960.parse(id.substring(1));
                // Nested tags with no file are skipped and no listed id is checked against the
                // registry; Minecraft reports both unless the entry sets required to false.
                if (tags.containsKey(nested)) {
                    members(tags, nested, into);
                }
            } else {
                into.add(class_2960.parse(id));
            }
        }
        return into;
    }

    /** JSON as NBT: whole numbers become ints, other numbers doubles, booleans bytes. */
    static class_2520 toNbt(JsonElement json) {
        if (json instanceof JsonObject object) {
            class_2487 compound = new class_2487();
            object.entrySet().forEach(entry -> compound.method_10566(entry.getKey(), toNbt(entry.getValue())));
            return compound;
        }
        if (json instanceof JsonArray array) {
            class_2499 list = new class_2499();
            array.forEach(element -> list.elements.add(toNbt(element)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return class_2509.field_11560.createBoolean(primitive.getAsBoolean());
        }
        if (primitive.isNumber()) {
            double value = primitive.getAsDouble();
            return value == Math.rint(value) && !primitive.getAsString().contains(".")
                    ? class_2509.field_11560.createNumeric((int) value) : class_2509.field_11560.createNumeric(value);
        }
        return class_2509.field_11560.createString(primitive.getAsString());
    }
}
