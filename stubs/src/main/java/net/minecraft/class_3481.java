// Stand-in for Minecraft's BlockTags (class_3481).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_36265 = class_6862.method_40092(class_7924.BLOCK,
            class_2960.method_60656("terracotta"));
    public static final class_6862<class_2248> PICKAXE_MINEABLE = class_6862.method_40092(class_7924.BLOCK,
            class_2960.method_60656("mineable/pickaxe"));
    public static final class_6862<class_2248> SHOVEL_MINEABLE = class_6862.method_40092(class_7924.BLOCK,
            class_2960.method_60656("mineable/shovel"));

    private class_3481() {
    }
}
