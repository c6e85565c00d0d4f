// Stand-in for Minecraft's PlayerEntity (class_1657): inventories and hands.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private final class_1661 inventory = new class_1661();
    private final class_1730 enderChest = new class_1730();
    private boolean spectator;

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1730 method_7274() {
        return enderChest;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.getMainHandStack() : inventory.method_5438(class_1661.OFF_HAND);
    }

    /**
     * Spectator mode is a plain flag here, set only by setSpectator; the game's players take it
     * from their game mode.
     */
    @Override
    public boolean method_7325() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    protected int defaultPortalCooldown() {
        return 10;
    }
}
