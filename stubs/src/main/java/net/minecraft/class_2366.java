// Stand-in for Minecraft's GlazedTerracottaBlock (class_2366).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/**
 * No facing property here, unlike the game's glazed terracotta.
 */
public class class_2366 extends class_2248 {
    public static final MapCodec<class_2366> CODEC = method_54094(class_2366::new);

    public class_2366(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2366> method_53969() {
        return CODEC;
    }
}
