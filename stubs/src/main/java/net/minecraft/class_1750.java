// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a held block would be placed.
package net.minecraft;

public final class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        super(context.world, context.player, context.hand, context.hit);
        class_2338 clicked = hit.getBlockPos();
        // Replaceability ignores the held item here, but in Minecraft it can depend on the item,
        // as with slabs.
        this.placementPos = world.method_8320(clicked).isReplaceable() ? clicked : clicked.method_10093(hit.getSide());
    }

    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    public boolean canPlace() {
        return world.method_8320(placementPos).isReplaceable();
    }

    /** The direction the player looks in most. */
    public class_2350 method_7715() {
        double yaw = Math.toRadians(player.method_36454()), pitch = Math.toRadians(player.method_36455());
        return class_2350.getFacing(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public class_2350 getVerticalPlayerLookDirection() {
        return player.method_36455() < 0.0F ? class_2350.field_11036 : class_2350.field_11033;
    }
}
