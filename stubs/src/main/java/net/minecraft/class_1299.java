// Stand-in for Minecraft's EntityType (class_1299): an entity kind and its size.
package net.minecraft;

public record class_1299<T extends class_1297>(String id, float width, float height) {
    public static final class_1299<class_1657> PLAYER = new class_1299<>("minecraft:player", 0.6F, 1.8F);
    public static final class_1299<class_1542> ITEM = new class_1299<>("minecraft:item", 0.25F, 0.25F);
    public static final class_1299<class_1533> ITEM_FRAME = new class_1299<>("minecraft:item_frame", 0.5F, 0.5F);
}
