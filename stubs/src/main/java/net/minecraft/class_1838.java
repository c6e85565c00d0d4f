// Stand-in for Minecraft's ItemUsageContext (class_1838): a player using a stack on a block face.
package net.minecraft;

public class class_1838 {
    protected final class_1937 world;
    protected final class_1657 player;
    protected final class_1268 hand;
    protected final class_3965 hit;

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public class_2338 method_8037() {
        return hit.getBlockPos();
    }

    public class_2350 method_8038() {
        return hit.getSide();
    }

    public class_1937 method_8045() {
        return world;
    }

    /**
     * The hand is read on each call, while Minecraft's context keeps the stack it was given when
     * created.
     */
    public class_1799 getStack() {
        return player.method_5998(hand);
    }
}
