// Stand-in for Minecraft's NoiseParametersKeys (class_6731).
package net.minecraft;

public final class class_6731 {
    public static final class_5321<class_5216> field_35392 = key("erosion");
    public static final class_5321<class_5216> field_35393 = key("ridge");

    private class_6731() {
    }

    private static class_5321<class_5216> key(String path) {
        return class_5321.method_29179(class_7924.NOISE_PARAMETERS, class_2960.method_60656(path));
    }
}
