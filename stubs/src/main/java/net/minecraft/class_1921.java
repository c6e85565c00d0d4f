// Stand-in for Minecraft's RenderLayer (class_1921): how a block's texture is blended.
package net.minecraft;

public record class_1921(String name) {
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");

    public static class_1921 getSolid() {
        return SOLID;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }
}
