// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server. Action-bar
// messages are kept in messages so a run can read them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final class_3244 networkHandler = new class_3244(this);
    public final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    @Override
    public class_1297 method_5731(class_5454 target) {
        return super.method_5731(target);
    }

    @Override
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch) {
        return super.method_48105(world, x, y, z, flags, yaw, pitch);
    }

    /** A teleport by the game itself (respawn, rescue): no motion is kept. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5731(new class_5454(world, new class_243(x, y, z), class_243.field_1353, yaw, pitch, class_5454.NO_OP));
    }

    @Override
    protected void afterWorldChange(class_3218 origin, class_3218 destination) {
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10569("SelectedItemSlot", method_31548().selectedSlot);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        method_31548().selectedSlot = nbt.method_10550("SelectedItemSlot");
    }

    /** Called on the new player made at respawn; the inventory moves over when the old one was alive. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) {
            for (int slot = 0; slot < method_31548().method_5439(); slot++) {
                method_31548().method_5447(slot, oldPlayer.method_31548().method_5438(slot));
            }
        }
        for (int slot = 0; slot < method_7274().method_5439(); slot++) {
            method_7274().method_5447(slot, oldPlayer.method_7274().method_5438(slot));
        }
    }

    /** Right-clicking an entity: Fabric's callback first, then the game's own handling. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, world, hand, entity, new class_3966(entity));
        return result != class_1269.field_5811 ? result : entity.interact(this, hand);
    }

    /** Right-clicking a block: the block acts on the held item first, then the item on the block. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1799 stack = method_5998(hand);
        class_9062 result = world.method_8320(hit.getBlockPos()).onUseWithItem(stack, world, this, hand, hit);
        if (result == class_9062.field_47728) {
            return class_1269.field_5812;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.getItem().useOnBlock(new class_1838(world, this, hand, hit));
    }

    /** Mining a block: it drops only when it needs no tool or the held item is correct for it. */
    public boolean mineBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return world.method_22352(pos, !state.method_26204().settings.requiresTool
                || method_31548().getMainHandStack().getItem().isCorrectForDrops(state));
    }

    /** Using the held item in the air. */
    public class_1271<class_1799> useItem(class_1268 hand) {
        return method_5998(hand).getItem().method_7836(world, this, hand);
    }
}
