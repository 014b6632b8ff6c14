/*
 * Gives Mod Menu a factory that builds a Cloth Config settings screen for Pokebelt. Each entry
 * takes its starting value from PokebeltConfig.get() when the screen is built and writes its new
 * value back through a save consumer. The builder's saving runnable then calls
 * PokebeltConfig.save(). The final entry is a button that switches to PokebeltEditScreen, where
 * the belt position is set by dragging.
 */
package com.ixvafen.config;

import com.ixvafen.client.gui.ButtonListEntry;
import com.ixvafen.client.gui.PokebeltEditScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs each time the screen is requested, so values are read fresh from the
        // config every time instead of being cached.
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Pokebelt Settings"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            general.addEntry(entryBuilder.startEnumSelector(class_2561.method_43470("GUI Theme"), PokebeltConfig.Theme.class, PokebeltConfig.get().guiTheme)
                    .setDefaultValue(PokebeltConfig.Theme.DYNAMIC)
                    .setTooltip(class_2561.method_43470("Choose how the belt overlay should be colored."))
                    .setSaveConsumer(newValue -> PokebeltConfig.get().guiTheme = newValue)
                    .build());

            general.addEntry(entryBuilder.startEnumSelector(class_2561.method_43470("Catch Card Position"), PokebeltConfig.CardPosition.class, PokebeltConfig.get().catchCardPosition)
                    .setDefaultValue(PokebeltConfig.CardPosition.BOTTOM)
                    .setTooltip(class_2561.method_43470("Choose where the catch notification appears."))
                    .setSaveConsumer(newValue -> PokebeltConfig.get().catchCardPosition = newValue)
                    .build());

            // These are the same offset fields that PokebeltEditScreen writes while dragging.
            // Typed values are limited to -5000 through 5000.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Belt Position X (Offset)"), PokebeltConfig.get().beltOffsetX)
                    .setDefaultValue(0)
                    .setMin(-5000).setMax(5000)
                    .setTooltip(class_2561.method_43470("Horizontal offset for the belt GUI."))
                    .setSaveConsumer(newValue -> PokebeltConfig.get().beltOffsetX = newValue)
                    .build());

            general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Belt Position Y (Offset)"), PokebeltConfig.get().beltOffsetY)
                    .setDefaultValue(0)
                    .setMin(-5000).setMax(5000)
                    .setTooltip(class_2561.method_43470("Vertical offset for the belt GUI."))
                    .setSaveConsumer(newValue -> PokebeltConfig.get().beltOffsetY = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Shift-Click to Belt"), PokebeltConfig.get().shiftClickToBelt)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Shift-click Pokeballs from any storage directly into your belt."))
                    .setSaveConsumer(newValue -> PokebeltConfig.get().shiftClickToBelt = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enable GUI Animations"), PokebeltConfig.get().enableGuiAnimations)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> PokebeltConfig.get().enableGuiAnimations = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("HUD Fade"), PokebeltConfig.get().enableIdleFade)
                    .setDefaultValue(false)
                    .setSaveConsumer(newValue -> PokebeltConfig.get().enableIdleFade = newValue)
                    .build());

            // The slider allows 18 to 64. The default of 36 is the size at which the edit screen's
            // hudScale equals 1.
            general.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("HUD Size (Pixels)"), PokebeltConfig.get().hudSizePixels, 18, 64)
                    .setDefaultValue(36)
                    .setSaveConsumer(newValue -> PokebeltConfig.get().hudSizePixels = newValue)
                    .build());

            // PokebeltEditScreen writes the offsets and calls PokebeltConfig.save() on its own,
            // separately from this builder's saving runnable.
            general.addEntry(new ButtonListEntry(class_2561.method_43470("HUD Position"), () -> {
                class_310.method_1551().method_1507(new PokebeltEditScreen());
            }));

            // Writes the config to storage once the save consumers have put their values into
            // PokebeltConfig.get().
            builder.setSavingRunnable(() -> PokebeltConfig.save());

            return builder.build();
        };
    }
}
