// Stand-in for Minecraft's ItemGroups (class_7706): the vanilla groups used here.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> BUILDING_BLOCKS = register("building_blocks", "itemGroup.buildingBlocks",
            (context, entries) -> entries.method_45421(class_1802.DIAMOND));
    public static final class_5321<class_1761> TOOLS = register("tools_and_utilities", "itemGroup.tools",
            (context, entries) -> {
                entries.method_45421(class_1802.field_8251);
                entries.method_45421(class_1802.field_8833);
            });

    private class_7706() {
    }

    private static class_5321<class_1761> register(String id, String name, class_1761.class_7914 entries) {
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60656(id), new class_1761.class_7913()
                .method_47321(class_2561.method_43471(name)).method_47317(entries).method_47324());
        return class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(id));
    }

    /** Fills every group, as the client does when the creative inventory opens. */
    public static void updateDisplayContext(class_7225.class_7874 registries) {
        // Always refills every group; the game's version also takes features and an operator flag,
        // refilling only when they change.
        for (class_6880<class_1761> group : class_7923.field_44687.entries()) {
            group.comp_349().updateEntries(new class_1761.class_8128(registries));
        }
    }
}
