/*
 * Portal block that links the overworld and the distortion dimension, for players only. A
 * colliding player starts the portal countdown, and when it runs out this block supplies the
 * teleport target. Going in, it stores a return point on the player and has DistortionPortalFrame
 * find or build a matching portal on the other side. Going out, it uses that stored point or falls
 * back to the overworld spawn. The block removes itself when a neighbor update shows its frame is
 * no longer complete, and it emits occasional sound and particles.
 */
package fr.ec2.cobblemon.distortion.block;

import fr.ec2.cobblemon.distortion.DistortionWorld;
import fr.ec2.cobblemon.distortion.particle.ModParticles;
import fr.ec2.cobblemon.distortion.portal.DistortionPortalReturnData;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_9797;

public final class DistortionPortalBlock extends class_2248 implements class_9797 {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    /**
     * Delay in game ticks before a player standing in the portal is moved. At 20 ticks per second
     * this is four seconds.
     */
    private static final int PORTAL_DELAY_TICKS = 80;
    /**
     * Each shape is a slab four units thick, centered in the block and spanning the axis the
     * portal runs along. X-axis portals are thin in z (6 to 10), and Z-axis ones are thin in x.
     */
    private static final class_265 X_SHAPE = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    private static final class_265 Z_SHAPE = class_2248.method_9541(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public DistortionPortalBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(AXIS) == class_2350.class_2351.field_11048 ? X_SHAPE : Z_SHAPE;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Runs only on the server. Any neighbor change rechecks the frame along this block's axis.
        // Flag 3 makes the removal notify neighbors, so adjacent portal blocks get their own
        // update and recheck in turn.
        if (!world.field_9236 && !DistortionPortalFrame.isComplete(world, pos, state.method_11654(AXIS))) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Entities other than players never start the countdown.
        if (entity instanceof class_1657 && entity.method_5822(false)) {
            entity.method_60697(this, pos);
        }
    }

    @Override
    public int method_60772(class_3218 world, class_1297 entity) {
        return PORTAL_DELAY_TICKS;
    }

    @Override
    public class_9797.class_9798 method_60778() {
        return class_9797.class_9798.field_52061;
    }

    @Override
    public class_5454 method_60770(class_3218 serverWorld, class_1297 entity, class_2338 pos) {
        // Only server players can travel. Returning null leaves any other entity where it is.
        if (!(entity instanceof class_3222 player)) {
            return null;
        }

        // The current world alone decides the direction. Inside the distortion dimension every
        // portal leads to the overworld, and anywhere else it leads into the distortion dimension.
        boolean leaving = serverWorld.method_27983().equals(DistortionWorld.WORLD_KEY);
        class_3218 target = leaving
                ? serverWorld.method_8503().method_30002()
                : serverWorld.method_8503().method_3847(DistortionWorld.WORLD_KEY);
        // The server may have no distortion world loaded. In that case the trip is cancelled.
        if (target == null) {
            return null;
        }

        player.method_5848();

        if (leaving) {
            DistortionPortalReturnData returnData = (DistortionPortalReturnData) player;
            // A stored return point takes priority. Its yaw is NaN when none was saved, so it is
            // then recomputed from the frame at the stored position, with the player's current yaw
            // passed in.
            if (returnData.distortion$hasReturnPortal()) {
                float returnYaw = returnData.distortion$getReturnPortalYaw();
                if (Float.isNaN(returnYaw)) {
                    returnYaw = DistortionPortalFrame.returnYaw(
                            target,
                            returnData.distortion$getReturnPortalX(),
                            returnData.distortion$getReturnPortalY(),
                            returnData.distortion$getReturnPortalZ(),
                            player.method_36454()
                    );
                }

                return teleportTarget(
                        target,
                        player,
                        returnData.distortion$getReturnPortalX(),
                        returnData.distortion$getReturnPortalY(),
                        returnData.distortion$getReturnPortalZ(),
                        returnYaw
                );
            }

            // Without a stored return point, the player lands at the center of the overworld spawn
            // block and keeps their yaw.
            class_2338 spawn = target.method_43126();
            return teleportTarget(
                    target,
                    player,
                    spawn.method_10263() + 0.5D,
                    spawn.method_10264(),
                    spawn.method_10260() + 0.5D,
                    player.method_36454()
            );
        }

        class_2680 state = serverWorld.method_8320(pos);
        // The block is read again at this position. If something else is there now, the trip is
        // cancelled.
        if (!state.method_27852(this)) {
            return null;
        }

        class_2350.class_2351 axis = state.method_11654(AXIS);
        // The exit point of this source portal is saved on the player before the destination is
        // prepared, so a later trip back out lands beside it.
        DistortionPortalFrame.DestinationPortal sourceReturn = DistortionPortalFrame.sourceReturnPosition(serverWorld, pos, axis, player);
        ((DistortionPortalReturnData) player).distortion$setReturnPortal(sourceReturn.x(), sourceReturn.y(), sourceReturn.z(), sourceReturn.yaw());
        // The destination portal is found or built with the same axis as the source.
        DistortionPortalFrame.DestinationPortal destination = DistortionPortalFrame.ensureDestinationPortal(target, axis);
        return teleportTarget(target, player, destination.x(), destination.y(), destination.z(), destination.yaw());
    }

    /**
     * Arrivals have zero velocity and keep their pitch. The chained arrival callbacks end by
     * clearing fall distance, so height built up before the trip cannot hurt on landing.
     */
    private static class_5454 teleportTarget(class_3218 target, class_3222 player, double x, double y, double z, float yaw) {
        return new class_5454(
                target,
                new class_243(x, y, z),
                class_243.field_1353,
                yaw,
                player.method_36455(),
                class_5454.field_52247.then(class_5454.field_52246)
                        .then(entity -> entity.field_6017 = 0.0F)
        );
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // About one call in a hundred plays the ambient sound at the block center, at volume 0.5
        // and a pitch between 0.8 and 1.2.
        if (random.method_43048(100) == 0) {
            world.method_8486(
                    pos.method_10263() + 0.5D,
                    pos.method_10264() + 0.5D,
                    pos.method_10260() + 0.5D,
                    class_3417.field_14802,
                    class_3419.field_15245,
                    0.5F,
                    0.8F + random.method_43057() * 0.4F,
                    false
            );
        }

        // Each call spawns four particles, each starting at a random point in the block with a
        // speed of up to 0.25 either way on every axis.
        for (int i = 0; i < 4; i++) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();
            double velocityX = (random.method_43058() - 0.5D) * 0.5D;
            double velocityY = (random.method_43058() - 0.5D) * 0.5D;
            double velocityZ = (random.method_43058() - 0.5D) * 0.5D;

            // Across the portal plane, the spawn point moves to 0.25 either side of the center and
            // the speed widens to the range -1 to 1. For example, a random 0.75 gives (0.75 - 0.5)
            // * 2 = 0.5.
            if (state.method_11654(AXIS) == class_2350.class_2351.field_11048) {
                z = pos.method_10260() + 0.5D + (random.method_43056() ? 0.25D : -0.25D);
                velocityZ = (random.method_43058() - 0.5D) * 2.0D;
            } else {
                x = pos.method_10263() + 0.5D + (random.method_43056() ? 0.25D : -0.25D);
                velocityX = (random.method_43058() - 0.5D) * 2.0D;
            }

            world.method_8406(ModParticles.DISTORTION_PORTAL, x, y, z, velocityX, velocityY, velocityZ);
        }
    }
}
