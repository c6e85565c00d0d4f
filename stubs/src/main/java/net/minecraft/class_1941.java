// Stand-in for Minecraft's CollisionView (class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    /** No block's collision box overlaps the entity's box. */
    default boolean method_17892(class_1297 entity) {
        // Only blocks count here, while Minecraft also checks colliding entities and the world
        // border.
        class_238 box = entity.method_5829();
        for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y <= (int) Math.floor(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_265 shape = method_8320(pos).getCollisionShape(this, pos);
                    if (!shape.isEmpty() && shape.at(pos).intersects(box)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
