// Stand-in for Fabric API's ServerEntityWorldChangeEvents: after an entity or a player moved to
// another world.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ServerEntityWorldChangeEvents {
    public static final Event<AfterEntityChange> AFTER_ENTITY_CHANGE_WORLD = EventFactory.createArrayBacked(
            AfterEntityChange.class, listeners -> (original, moved, origin, destination) -> {
                for (AfterEntityChange listener : listeners) {
                    listener.afterChangeWorld(original, moved, origin, destination);
                }
            });
    public static final Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_WORLD = EventFactory.createArrayBacked(
            AfterPlayerChange.class, listeners -> (player, origin, destination) -> {
                for (AfterPlayerChange listener : listeners) {
                    listener.afterChangeWorld(player, origin, destination);
                }
            });

    private ServerEntityWorldChangeEvents() {
    }

    public interface AfterEntityChange {
        void afterChangeWorld(class_1297 originalEntity, class_1297 newEntity, class_3218 origin, class_3218 destination);
    }

    public interface AfterPlayerChange {
        void afterChangeWorld(class_3222 player, class_3218 origin, class_3218 destination);
    }
}
