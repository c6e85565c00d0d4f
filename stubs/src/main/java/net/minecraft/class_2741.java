// Stand-in for Minecraft's Properties (class_2741): the shared block state properties.
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12525 = class_2753.of("facing", class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    public static final class_2753 field_12481 = class_2753.of("facing", class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039);
    public static final class_2746 field_16561 = class_2746.of("hanging");
    public static final class_2746 WATERLOGGED = class_2746.of("waterlogged");
    public static final class_2754<class_2350.class_2351> field_12529 = class_2754.of("axis",
            class_2350.class_2351.field_11048, class_2350.class_2351.field_11051);
    public static final class_2754<BlockShapeEnums.SlabType> field_12485 = class_2754.of("type", BlockShapeEnums.SlabType.values());
    public static final class_2754<BlockShapeEnums.StairShape> field_12503 = class_2754.of("shape", BlockShapeEnums.StairShape.values());
    public static final class_2754<BlockShapeEnums.BlockHalf> field_12518 = class_2754.of("half", BlockShapeEnums.BlockHalf.values());

    private class_2741() {
    }
}
