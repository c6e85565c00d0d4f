// Stand-in for Minecraft's BlockItem (class_1747): places its block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    static class_1792 forBlock(class_2248 block) {
        return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162);
    }

    /** The state comes from the block's placement rule and must then pass canPlaceAt. */
    @Override
    public class_1269 useOnBlock(class_1838 usage) {
        class_1750 context = new class_1750(usage);
        if (!context.canPlace()) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9605(context);
        // Minecraft also refuses when the block would overlap an entity, but this stub does not
        // check that.
        if (state == null || !state.method_26184(context.method_8045(), context.method_8037())) {
            return class_1269.field_5814;
        }
        context.method_8045().method_8652(context.method_8037(), state, 11);
        // The stack shrinks in creative mode too, unlike in Minecraft.
        usage.getStack().method_7934(1);
        return class_1269.field_5812;
    }
}
