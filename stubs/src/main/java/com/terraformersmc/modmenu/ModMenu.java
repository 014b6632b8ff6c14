// Stand-in for Mod Menu itself (com.terraformersmc.modmenu.ModMenu): opens a mod's config screen from its `modmenu` entrypoint.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() {
    }

    public static class_437 openConfigScreen(String modId, class_437 parent) {
        for (EntrypointContainer<ModMenuApi> container : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
            if (container.getProvider().getMetadata().getId().equals(modId)) {
                class_437 screen = container.getEntrypoint().getModConfigScreenFactory().create(parent);
                class_310.method_1551().method_1507(screen);
                return screen;
            }
        }
        throw new IllegalArgumentException("No modmenu entrypoint for mod " + modId);
    }
}
