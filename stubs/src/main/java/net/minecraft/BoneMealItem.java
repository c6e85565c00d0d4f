// Part of the Minecraft stand-in: bone meal, which grows Fertilizable blocks.
package net.minecraft;

public final class BoneMealItem extends class_1792 {
    public BoneMealItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Unlike Minecraft's, it sends no bone meal world event and does not grow plants in water.
     */
    @Override
    public class_1269 useOnBlock(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof class_2256 fertilizable) || !fertilizable.method_9651(world, pos, state)) {
            return class_1269.field_5811;
        }
        if (world instanceof class_3218 serverWorld) {
            if (fertilizable.method_9650(world, world.method_8409(), pos, state)) {
                fertilizable.method_9652(serverWorld, world.method_8409(), pos, state);
            }
            context.getStack().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
