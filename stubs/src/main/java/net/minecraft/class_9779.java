// Stand-in for Minecraft's RenderTickCounter (class_9779): how far into the tick a frame is.
package net.minecraft;

public record class_9779(float tickDelta) {
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
