// Stand-in for Minecraft's LivingEntity (class_1309): health, falls and movement under gravity.
package net.minecraft;

import gravity_changer.api.GravityChangerAPI;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;
    private boolean fallFlying;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (amount <= 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        return true;
    }

    /** The first three blocks of a fall are free; every further block costs the multiplier. */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        int amount = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (amount <= 0) {
            return false;
        }
        this.method_5643(source, (float) amount);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return class_1799.EMPTY;
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    @Override
    protected void tickMovementStep() {
        method_6007();
    }

    /** Gravity pulls 0.08 a tick along the entity's gravity direction; air drag keeps 98%. */
    public void method_6007() {
        class_243 motion = GravityChangerAPI.getWorldVelocity(this);
        if (!method_5740()) {
            class_2350 gravity = GravityChangerAPI.getGravityDirection(this);
            motion = motion.add(new class_243(gravity.method_10148(), gravity.method_10164(), gravity.method_10165()).method_1021(0.08));
        }
        move(motion);
        setVelocity(getVelocity().method_1021(0.98));
    }
}
