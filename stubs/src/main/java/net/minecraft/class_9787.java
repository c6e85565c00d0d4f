// Stand-in for Minecraft's PortalManager (class_9787): counts the ticks an entity stands in a portal.
package net.minecraft;

public final class class_9787 {
    private final class_9797 portal;
    private class_2338 pos;
    private int ticksInPortal;
    private boolean inPortal = true;

    public class_9787(class_9797 portal, class_2338 pos) {
        this.portal = portal;
        this.pos = pos;
    }

    public boolean method_60703(class_9797 other) {
        return portal == other;
    }

    /** True on the tick the wait reaches the portal's delay; out of the portal the count decays. */
    public boolean tick(class_3218 world, class_1297 entity, boolean canUsePortals) {
        if (!inPortal) {
            ticksInPortal = Math.max(ticksInPortal - 4, 0);
            return false;
        }
        inPortal = false;
        return canUsePortals && ticksInPortal++ >= portal.method_60772(world, entity);
    }

    public class_5454 createTeleportTarget(class_3218 world, class_1297 entity) {
        return portal.method_60770(world, entity, pos);
    }

    public void enter(class_2338 pos) {
        this.pos = pos;
        this.inPortal = true;
    }

    public boolean hasExpired() {
        return ticksInPortal <= 0;
    }
}
