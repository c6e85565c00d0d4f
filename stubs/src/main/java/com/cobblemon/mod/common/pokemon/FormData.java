// Stand-in for Cobblemon's FormData: a named form and the aspects that select it.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

public record FormData(String name, List<String> aspects) {
}
