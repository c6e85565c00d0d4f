// Stand-in for Cobblemon's CobblemonItems: the Ultra Ball.
package com.cobblemon.mod.common;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CobblemonItems {
    /**
     * A plain item here, unlike Cobblemon's throwable Poké Ball.
     */
    public static final class_1792 ULTRA_BALL = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("cobblemon", "ultra_ball"), new class_1792(new class_1792.class_1793()));

    private CobblemonItems() {
    }
}
