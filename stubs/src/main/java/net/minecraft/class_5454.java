// Stand-in for Minecraft's TeleportTarget (class_5454) and its PostDimensionTransition (class_9823).
package net.minecraft;

public record class_5454(class_3218 comp_2820, class_243 pos, class_243 velocity, float yaw, float pitch,
        class_9823 postDimensionTransition) {
    public static final class_9823 NO_OP = entity -> {
    };
    public static final class_9823 field_52246 = entity -> entity.travelledThroughPortal = true;
    public static final class_9823 field_52247 = entity -> entity.method_37908().method_8497(
            entity.method_24515().method_10263() >> 4, entity.method_24515().method_10260() >> 4);

    public interface class_9823 {
        void onTransition(class_1297 entity);

        default class_9823 then(class_9823 next) {
            return entity -> {
                onTransition(entity);
                next.onTransition(entity);
            };
        }
    }
}
