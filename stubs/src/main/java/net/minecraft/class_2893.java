// Stand-in for Minecraft's GenerationStep (class_2893) and GenerationStep.Carver (class_2894).
package net.minecraft;

public final class class_2893 {
    private class_2893() {
    }

    public enum class_2894 {
        AIR,
        LIQUID
    }
}
