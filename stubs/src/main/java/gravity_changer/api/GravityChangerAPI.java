// Stand-in for Gravity Changer's GravityChangerAPI: each entity's base and current gravity
// direction (the current follows the base), and its velocity in world coordinates.
package gravity_changer.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_243;

public final class GravityChangerAPI {
    private static final Map<class_1297, class_2350[]> GRAVITY = new WeakHashMap<>();

    private GravityChangerAPI() {
    }

    private static class_2350[] gravity(class_1297 entity) {
        return GRAVITY.computeIfAbsent(entity, key -> new class_2350[]{class_2350.field_11033, class_2350.field_11033});
    }

    public static boolean canChangeGravity(class_1297 entity) {
        return !entity.method_7325();
    }

    public static class_2350 getBaseGravityDirection(class_1297 entity) {
        return gravity(entity)[0];
    }

    public static void setBaseGravityDirection(class_1297 entity, class_2350 direction) {
        gravity(entity)[0] = direction;
        gravity(entity)[1] = direction;
    }

    public static class_2350 getGravityDirection(class_1297 entity) {
        return gravity(entity)[1];
    }

    public static class_243 getWorldVelocity(class_1297 entity) {
        return entity.getVelocity();
    }

    public static void setWorldVelocity(class_1297 entity, class_243 velocity) {
        entity.setVelocity(velocity);
    }
}
