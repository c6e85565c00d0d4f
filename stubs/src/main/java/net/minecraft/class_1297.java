// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, fall distance,
// riding, portals, teleports and NBT.
package net.minecraft;

import gravity_changer.api.GravityChangerAPI;

import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;

public abstract class class_1297 implements class_5568 {
    public float field_6017;
    public class_9787 field_51994;
    protected class_1937 world;
    private final class_1299<?> type;
    private final class_2945 dataTracker = new class_2945();
    private UUID uuid = UUID.randomUUID();
    protected double x, y, z;
    protected class_243 velocity = class_243.field_1353;
    protected float yaw, pitch;
    protected boolean onGround;
    private boolean noGravity;
    private boolean removed;
    private class_1297 vehicle;
    private int portalCooldown;
    /** Set by the portal step of a teleport, as the game sends its travel packet. */
    public boolean travelledThroughPortal;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1299<?> getType() {
        return type;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        setVelocity(new class_243(x, y, z));
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    @Override
    public class_238 method_5829() {
        double half = type.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public class_2350 method_5735() {
        return switch (Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)) {
            case 0 -> class_2350.field_11035;
            case 1 -> class_2350.field_11039;
            case 2 -> class_2350.field_11043;
            default -> class_2350.field_11034;
        };
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    /**
     * Only this entity records the ride: the vehicle gets no passenger and nothing is checked,
     * unlike the game's startRiding.
     */
    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    public void method_5848() {
        vehicle = null;
    }

    /**
     * Only the fluid at the block position counts, unlike the game, which checks fluid across the
     * entity's whole box; the lava check below works the same way.
     */
    public boolean method_5799() {
        return world.method_8316(method_24515()).method_15772() == class_3612.field_15910;
    }

    public boolean method_5771() {
        return world.method_8316(method_24515()).method_15772() == class_3612.LAVA;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void remove() {
        removed = true;
        if (world instanceof class_3218 serverWorld) {
            serverWorld.removeEntity(this);
        }
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        return false;
    }

    /** A player's right click on this entity, after Fabric's callback passed. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_5822(boolean allowVehicles) {
        return (allowVehicles || !method_5765()) && isAlive();
    }

    /** Standing in a portal block: a new portal starts a new wait, the same one goes on. */
    public void method_60697(class_9797 portal, class_2338 pos) {
        if (portalCooldown > 0) {
            portalCooldown = defaultPortalCooldown();
        } else if (field_51994 != null && field_51994.method_60703(portal)) {
            field_51994.enter(pos.method_10062());
        } else {
            field_51994 = new class_9787(portal, pos.method_10062());
        }
    }

    protected int defaultPortalCooldown() {
        return 300;
    }

    /**
     * Across worlds this same object moves, while for a non-player entity the game makes a new
     * entity of the same type in the destination, removes the old one and returns the new one.
     */
    public class_1297 method_5731(class_5454 target) {
        class_3218 origin = (class_3218) world;
        class_3218 destination = target.comp_2820();
        if (destination != origin) {
            origin.removeEntity(this);
            world = destination;
            destination.addEntity(this);
        }
        setPosition(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350);
        velocity = target.velocity();
        yaw = target.yaw();
        pitch = target.pitch();
        target.postDimensionTransition().onTransition(this);
        if (destination != origin) {
            afterWorldChange(origin, destination);
        }
        return this;
    }

    protected void afterWorldChange(class_3218 origin, class_3218 destination) {
        ServerEntityWorldChangeEvents.AFTER_ENTITY_CHANGE_WORLD.invoker().afterChangeWorld(this, this, origin, destination);
    }

    /** The teleport of commands; a teleport target keeps the motion. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch) {
        return method_5731(new class_5454(world, new class_243(x, y, z), velocity, yaw, pitch, class_5454.NO_OP)) != null;
    }

    public void tick() {
        tickPortal();
        tickMovementStep();
        checkBlockCollision();
    }

    protected void tickMovementStep() {
    }

    private void tickPortal() {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (portalCooldown > 0) {
            portalCooldown--;
        }
        if (field_51994 == null) {
            return;
        }
        if (field_51994.tick(serverWorld, this, method_5822(false))) {
            portalCooldown = defaultPortalCooldown();
            class_5454 target = field_51994.createTeleportTarget(serverWorld, this);
            if (target != null) {
                method_5731(target);
            }
        } else if (field_51994.hasExpired()) {
            field_51994 = null;
        }
    }

    /** Every block the entity's box touches is told about it. */
    protected void checkBlockCollision() {
        class_238 box = method_5829();
        for (int bx = (int) Math.floor(box.field_1323 + 1e-3); bx <= (int) Math.floor(box.field_1320 - 1e-3); bx++) {
            for (int by = (int) Math.floor(box.field_1322 + 1e-3); by <= (int) Math.floor(box.field_1325 - 1e-3); by++) {
                for (int bz = (int) Math.floor(box.field_1321 + 1e-3); bz <= (int) Math.floor(box.field_1324 - 1e-3); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    world.method_8320(pos).onEntityCollision(world, pos, this);
                }
            }
        }
    }

    /**
     * Moves by the motion one axis at a time, stopping against blocks; a stop along gravity is a
     * landing, which hands the fall to the block landed on: the one 0.2 past the side of the box
     * that faces gravity.
     */
    protected void move(class_243 motion) {
        class_2350 gravity = GravityChangerAPI.getGravityDirection(this);
        double[] delta = {motion.field_1352, motion.field_1351, motion.field_1350};
        boolean landed = false;
        // Axes run in x, y, z order here; the game resolves y first, then the larger of x and z,
        // and collides against block shapes rather than halving steps.
        for (int axis = 0; axis < 3; axis++) {
            double before = axis == 0 ? x : axis == 1 ? y : z;
            setAxis(axis, before + delta[axis]);
            if (!world.method_17892(this)) {
                double free = 0;
                for (double step = delta[axis] / 2; Math.abs(step) > 1e-7; step /= 2) {
                    setAxis(axis, before + free + step);
                    free += world.method_17892(this) ? step : 0;
                }
                setAxis(axis, before + free);
                int toward = axis == 0 ? gravity.method_10148() : axis == 1 ? gravity.method_10164() : gravity.method_10165();
                landed |= toward != 0 && Math.signum(delta[axis]) == toward;
                delta[axis] = 0;
            }
        }
        // Velocity becomes the motion moved, with blocked axes zeroed; the game's move keeps the
        // prior velocity and changes only its blocked parts.
        velocity = new class_243(delta[0], delta[1], delta[2]);
        double fallen = delta[0] * gravity.method_10148() + delta[1] * gravity.method_10164() + delta[2] * gravity.method_10165();
        onGround = landed;
        if (landed) {
            if (field_6017 > 0) {
                class_2338 below = class_2338.method_49637(
                        x + gravity.method_10148() * (type.width() / 2.0 + 0.2),
                        y + type.height() / 2.0 + gravity.method_10164() * (type.height() / 2.0 + 0.2),
                        z + gravity.method_10165() * (type.width() / 2.0 + 0.2));
                world.method_8320(below).method_26204().method_9554(world, world.method_8320(below), below, this, field_6017);
            }
            field_6017 = 0;
        } else if (fallen > 0) {
            field_6017 += (float) fallen;
        }
    }

    private void setAxis(int axis, double value) {
        if (axis == 0) x = value;
        else if (axis == 1) y = value;
        else z = value;
    }

    /**
     * The game saves position, motion and rotation as Pos, Motion and Rotation lists and the UUID
     * as an int array, and it saves more, such as fire and air; these keys fit only this stub.
     */
    public void writeNbt(class_2487 nbt) {
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10582("UUID", uuid.toString());
        method_5652(nbt);
    }

    public void readNbt(class_2487 nbt) {
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"),
                nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        field_6017 = nbt.method_10583("FallDistance");
        uuid = UUID.fromString(nbt.method_10558("UUID"));
        method_5749(nbt);
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }
}
