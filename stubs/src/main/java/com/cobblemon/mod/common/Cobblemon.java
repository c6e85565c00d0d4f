// Stand-in for Cobblemon's Cobblemon object: the players' party storage.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    private final Storage storage = new Storage();

    private Cobblemon() {
    }

    public Storage getStorage() {
        return storage;
    }

    /** Each player's party, by the player's UUID. */
    public static final class Storage {
        private final Map<UUID, Party> parties = new HashMap<>();

        public Party getParty(class_3222 player) {
            // Parties live only in this in-memory map, unlike Cobblemon, which saves and loads
            // each player's party.
            return parties.computeIfAbsent(player.method_5667(), uuid -> new Party());
        }
    }

    /** A party of up to six Pokemon. */
    public static final class Party implements Iterable<Pokemon> {
        private final List<Pokemon> members = new ArrayList<>();

        public boolean add(Pokemon pokemon) {
            return members.size() < 6 && members.add(pokemon);
        }

        @Override
        public Iterator<Pokemon> iterator() {
            return members.iterator();
        }
    }
}
