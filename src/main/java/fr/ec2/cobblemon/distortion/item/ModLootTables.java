/*
 * Adds one extra pool to a single built-in loot table. On one roll with a 15% chance, the pool
 * drops one of the three summoning orbs. The azure flute is not in the pool.
 */
package fr.ec2.cobblemon.distortion.item;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public final class ModLootTables {
    private ModLootTables() {
    }

    public static void initialize() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Tables that are not built in, such as ones replaced by a data pack, are left
            // untouched, as is every other table key.
            if (!source.isBuiltin() || !class_39.field_274.equals(key)) {
                return;
            }

            // With the default equal weights, each orb drops about 5% of the time: the 0.15 chance
            // split three ways.
            tableBuilder.method_336(
                class_55.method_347()
                    .method_352(class_44.method_32448(1.0F))
                    .method_356(class_219.method_932(0.15F))
                    .method_351(class_77.method_411(ModItems.SUMMONING_ORB))
                    .method_351(class_77.method_411(ModItems.ADAMANT_SUMMONING_ORB))
                    .method_351(class_77.method_411(ModItems.LUSTROUS_SUMMONING_ORB))
            );
        });
    }
}
