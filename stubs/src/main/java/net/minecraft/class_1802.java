// Stand-in for Minecraft's Items (class_1802): the vanilla items used here.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    /**
     * This is a plain item here, while Minecraft's compass is a CompassItem that points to the
     * spawn or a lodestone.
     */
    public static final class_1792 field_8251 = register("compass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8833 = register("elytra",
            new class_1792(new class_1792.class_1793().method_7889(1).method_7894(class_1814.UNCOMMON)));
    public static final class_1792 ENCHANTED_BOOK = register("enchanted_book",
            new class_1772(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BONE_MEAL = register("bone_meal", new BoneMealItem(new class_1792.class_1793()));
    public static final class_1792 DIAMOND = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_PICKAXE = register("iron_pickaxe",
            new MiningToolItem(class_3481.PICKAXE_MINEABLE, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 IRON_SHOVEL = register("iron_shovel",
            new MiningToolItem(class_3481.SHOVEL_MINEABLE, new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}
