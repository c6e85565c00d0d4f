/*
 * Consumable orb item that spawns one wild legendary Pokémon of a fixed species. When used, it
 * checks the dimension and, for the day or night windows, the time of day. On the server it then
 * builds the Pokémon and optionally gives it the held orb. It places the Pokémon near the player
 * in the Distortion window, and otherwise on the nearest pedestal block of the pillar ruins the
 * player stands in. Each failure sends an overlay message and returns without consuming anything;
 * one item is used only after the entity spawns.
 */
package fr.ec2.cobblemon.distortion.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import fr.ec2.cobblemon.distortion.DistortionWorld;
import fr.ec2.cobblemon.distortion.worldgen.PillarRuinsStructure;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class LegendarySummoningOrbItem extends class_1792 {
    /**
     * Sets the dimension and time gate. DISTORTION needs the Distortion world and places near the
     * player. The three OVERWORLD values need the overworld and pillar ruins, and DAY and NIGHT
     * also limit the time of day.
     */
    enum SummonWindow {
        DISTORTION,
        OVERWORLD_ANY,
        OVERWORLD_DAY,
        OVERWORLD_NIGHT
    }

    /**
     * Tag key for structures tagged legendarysinnoh:pillar_ruins; the player must stand inside one
     * for any overworld summon.
     */
    private static final class_6862<class_3195> PILLAR_RUINS = class_6862.method_40092(class_7924.field_41246, class_2960.method_60655("legendarysinnoh", "pillar_ruins"));
    private final String speciesName;
    /**
     * May be null. In that case no held item is given and no Origin form is required.
     */
    private final class_1792 heldOrb;
    /**
     * Fills in the translation keys for the tooltip and messages; for example, an orbName of x
     * gives message.legendarysinnoh.x_wrong_time.
     */
    private final String orbName;
    private final SummonWindow summonWindow;

    public LegendarySummoningOrbItem(class_1792.class_1793 settings, String speciesName, class_1792 heldOrb, String orbName, SummonWindow summonWindow) {
        super(settings);
        this.speciesName = speciesName;
        this.heldOrb = heldOrb;
        this.orbName = orbName;
        this.summonWindow = summonWindow;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        // Appends one extra line, keyed by orbName, after whatever the base item adds.
        tooltip.add(class_2561.method_43471("item.legendarysinnoh." + orbName + "_summon.tooltip").method_27692(class_124.field_1080));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Dimension is checked before time, so a use in the wrong dimension reports only that
        // problem.
        boolean wrongDimension = summonWindow == SummonWindow.DISTORTION
                ? !world.method_27983().equals(DistortionWorld.WORLD_KEY)
                : !world.method_27983().equals(class_1937.field_25179);
        if (wrongDimension) {
            // The client runs the same checks and returns the same fail, but only the server sends
            // the message.
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_wrong_dimension"), true);
            }
            return class_1271.method_22431(stack);
        }

        // floorMod keeps the result within 0 to 23999 even for negative time. For example, 30000
        // gives 6000, which passes DAY and fails NIGHT.
        long timeOfDay = Math.floorMod(world.method_8532(), 24_000L);
        boolean wrongTime = summonWindow == SummonWindow.OVERWORLD_DAY && timeOfDay >= 12_000L
                || summonWindow == SummonWindow.OVERWORLD_NIGHT && timeOfDay < 12_000L;
        if (wrongTime) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_wrong_time"), true);
            }
            return class_1271.method_22431(stack);
        }

        // Once past the checks, the client just reports success; spawning happens on the server
        // only.
        if (world.method_8608()) {
            return class_1271.method_22427(stack);
        }
        if (!(world instanceof class_3218 serverWorld) || stack.method_7960()) {
            return class_1271.method_22431(stack);
        }

        class_2338 ruinsSpawn = null;
        if (summonWindow != SummonWindow.DISTORTION) {
            // The player's block position must lie inside a structure carrying that tag.
            if (!serverWorld.method_27056().method_57560(player.method_24515(), PILLAR_RUINS).method_16657()) {
                player.method_7353(class_2561.method_43471("message.legendarysinnoh.pillar_ruins_required"), true);
                return class_1271.method_22431(stack);
            }
            // Null here means no pedestal block was found in the scan around the ruins centre.
            ruinsSpawn = findChiseledTuffSpawn(serverWorld, player.method_24515());
            if (ruinsSpawn == null) {
                player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_no_space"), true);
                return class_1271.method_22431(stack);
            }
        }

        Species species = PokemonSpecies.getByName(speciesName);
        FormData origin = species == null ? null : species.getFormByName("Origin");
        // With a held orb, the species must also have a form named Origin; without one, only the
        // species lookup matters.
        if (species == null || heldOrb != null && origin == null) {
            player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_unavailable"), true);
            return class_1271.method_22431(stack);
        }

        // Level 45 to 50.
        PokemonProperties properties = PokemonProperties.Companion.parse(speciesName);
        properties.setLevel(45 + serverWorld.method_8409().method_43048(6));
        Pokemon pokemon = properties.create();
        if (heldOrb != null) {
            // The swap is checked afterwards. If the Pokémon does not end up holding the orb, the
            // summon is refused rather than spawned without it.
            pokemon.swapHeldItem(new class_1799(heldOrb), false, true);
            if (!pokemon.getHeldItem$common().method_31574(heldOrb)) {
                player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_unavailable"), true);
                return class_1271.method_22431(stack);
            }
        }

        PokemonEntity pokemonEntity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);
        // DISTORTION leaves ruinsSpawn null and so uses placeNearPlayer. For the other windows, a
        // pedestal is always known by this point.
        boolean placed = ruinsSpawn == null
                ? placeNearPlayer(serverWorld, player, pokemonEntity)
                : placeOnPillar(serverWorld, ruinsSpawn, pokemonEntity);
        // Both placement and the world spawn must succeed; on failure the stack is left untouched.
        if (!placed || !serverWorld.method_8649(pokemonEntity)) {
            player.method_7353(class_2561.method_43471("message.legendarysinnoh." + orbName + "_no_space"), true);
            return class_1271.method_22431(stack);
        }
        // Pillar spawns get two extra entity flags set and their velocity zeroed, so they start
        // still on the pedestal.
        if (ruinsSpawn != null) {
            pokemonEntity.method_5977(true);
            pokemonEntity.method_5875(true);
            pokemonEntity.method_18800(0.0, 0.0, 0.0);
        }
        // The orb is consumed only after a successful spawn, so every earlier return keeps it.
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }

    /**
     * Scans a 25 by 25 by 11 box (6875 blocks) around the located ruins centre, from 3 below to 7
     * above, for the pedestal block. It keeps the match with the smallest squared distance to the
     * centre. The strict comparison keeps the first match found on ties, meaning lowest x, then z,
     * then y. Returns null if none is found.
     */
    private static class_2338 findChiseledTuffSpawn(class_3218 world, class_2338 playerPos) {
        class_2338 center = PillarRuinsStructure.locateCenter(world, playerPos);
        class_2338 closest = null;
        double bestDistance = Double.MAX_VALUE;
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                for (int y = -3; y <= 7; y++) {
                    class_2338 candidate = center.method_10069(x, y, z);
                    if (world.method_8320(candidate).method_27852(class_2246.field_47034)) {
                        double distance = candidate.method_10262(center);
                        if (distance < bestDistance) {
                            closest = candidate.method_10062();
                            bestDistance = distance;
                        }
                    }
                }
            }
        }
        return closest;
    }

    private static boolean placeOnPillar(class_3218 world, class_2338 pedestal, PokemonEntity pokemon) {
        // The entity stands on the block above the pedestal, centred at x + 0.5 and z + 0.5.
        class_2338 spawnPos = pedestal.method_10084();
        pokemon.method_5808(pedestal.method_10263() + 0.5, spawnPos.method_10264(), pedestal.method_10260() + 0.5, 0.0f, 0.0f);
        // Requires empty space for the entity's box and a solid block under every column the box
        // covers at the pedestal's height. A Pokémon wider than the pedestal top is therefore
        // refused.
        return world.method_17892(pokemon) && hasSolidFootprint(world, pedestal.method_10264(), pokemon.method_5829());
    }

    /**
     * Tries up to 245 spots in a fixed order: 2 to 5 blocks ahead, then 2 to 4 behind, each with
     * sideways offsets 0, ±1, ±2, ±3 and heights 0, +1, -1, +2, -2. It returns true at the first
     * spot where the floor is solid, the space is free and the whole footprint has floor. On
     * failure the entity is left at the last position tried.
     */
    private static boolean placeNearPlayer(class_3218 world, class_1657 player, PokemonEntity pokemon) {
        class_2350 forward = player.method_5735();
        class_2350 right = forward.method_10170();
        class_2338 feet = player.method_24515();
        for (int distance : new int[]{2, 3, 4, 5, -2, -3, -4}) {
            for (int lateral : new int[]{0, 1, -1, 2, -2, 3, -3}) {
                for (int dy : new int[]{0, 1, -1, 2, -2}) {
                    class_2338 pos = feet.method_10079(forward, distance).method_10079(right, lateral).method_10069(0, dy, 0);
                    class_2338 floor = pos.method_10074();
                    if (world.method_8320(floor).method_26212(world, floor)) {
                        pokemon.method_5808(
                                pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                                player.method_36454() + 180.0f, 0.0f);
                        if (world.method_17892(pokemon) && hasSolidFootprint(world, pos.method_10264() - 1, pokemon.method_5829())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks each block column under the box footprint at floorY. The bounds are shrunk by 0.01 so
     * an edge that only touches a block boundary does not add a column. Example: minX 10.2 and
     * maxX 11.0 check only x 10, since floor(10.99) is 10, whereas floor(11.0) would add x 11.
     */
    private static boolean hasSolidFootprint(class_3218 world, int floorY, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323 + 0.01); x <= (int) Math.floor(box.field_1320 - 0.01); x++) {
            for (int z = (int) Math.floor(box.field_1321 + 0.01); z <= (int) Math.floor(box.field_1324 - 0.01); z++) {
                class_2338 floor = new class_2338(x, floorY, z);
                if (!world.method_8320(floor).method_26212(world, floor)) {
                    return false;
                }
            }
        }
        return true;
    }
}
