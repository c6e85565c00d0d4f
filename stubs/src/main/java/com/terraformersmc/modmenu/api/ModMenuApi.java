// Stand-in for Mod Menu's ModMenuApi: the entry point through which Mod Menu opens a mod's config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
