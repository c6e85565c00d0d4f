// Stand-in for Fabric Loader's FabricLoader: the config folder and the entry points of the mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The folder named by the system property {@code fabric.configDir} (read on each call), or {@code ./config}. */
    Path getConfigDir();

    /** The instances made for the entry point {@code key} by {@link FabricLoaderImpl#launch()}. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
