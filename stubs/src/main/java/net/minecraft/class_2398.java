// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle types used here.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 PORTAL = register("portal");
    public static final class_2400 DRIPPING_DRIPSTONE_WATER = register("dripping_dripstone_water");
    public static final class_2400 DRIPPING_DRIPSTONE_LAVA = register("dripping_dripstone_lava");
    public static final class_2400 FALLING_SPORE_BLOSSOM = register("falling_spore_blossom");

    private class_2398() {
    }

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400(false));
    }
}
