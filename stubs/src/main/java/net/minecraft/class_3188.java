// Stand-in for Minecraft's StrongholdStructure (class_3188): a corridor leading to the portal room.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

/**
 * Lays out a fixed two-piece plan at y 30 from the chunk's corner, where Minecraft builds a random
 * stronghold of many pieces.
 */
public final class class_3188 extends class_3195 {
    public static final MapCodec<class_3188> CODEC = method_42699(class_3188::new);
    private static final class_7151<class_3188> TYPE = class_2378.method_10230(class_7923.field_41147,
            class_2960.method_60656("stronghold"), () -> CODEC);

    public class_3188(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_2338 pos = new class_2338(context.comp_568().method_8326(), 30, context.comp_568().method_8328());
        return Optional.of(new class_3195.class_7150(pos, collector -> method_41691(collector, context)));
    }

    private static void method_41691(class_6626 collector, class_3195.class_7149 context) {
        int x = context.comp_568().method_8326(), z = context.comp_568().method_8328();
        collector.method_35462(new class_3421.Corridor(new class_3341(x, 30, z, x + 4, 34, z + 15)));
        collector.method_35462(new class_3421.class_3428(new class_3341(x + 5, 30, z, x + 15, 37, z + 15)));
    }

    @Override
    public class_7151<?> method_41618() {
        return TYPE;
    }
}
