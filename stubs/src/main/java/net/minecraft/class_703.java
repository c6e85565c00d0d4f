// Stand-in for Minecraft's Particle (class_703).
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    protected final class_5819 field_3840;
    protected double x, y, z;
    protected double velocityX, velocityY, velocityZ;
    protected float red = 1.0F, green = 1.0F, blue = 1.0F;

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        this.world = world;
        // Seeded from the world's random here; the game's Particle creates its own random.
        this.field_3840 = new class_5819(world.method_8409().method_43055());
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
    }

    public void method_3084(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float[] getColor() {
        return new float[]{red, green, blue};
    }
}
