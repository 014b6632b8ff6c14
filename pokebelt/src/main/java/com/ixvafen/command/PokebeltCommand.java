/*
 * Builds an operator-only "pokebelt" command tree with Brigadier and runs each subcommand. The
 * setslots handler works on each target player's belt: it uses the equipped belt, or else the item
 * in the main hand, and writes one amount into both min_slots and max_slots in the item's custom
 * data. Each config handler changes one field on the shared PokebeltConfig instance and saves it
 * straight away, so later reads through PokebeltConfig.get() see the new value. Every handler
 * returns a count that Brigadier reports as the command's result.
 */
package com.ixvafen.command;

import com.ixvafen.PokebeltMod;
import com.ixvafen.config.PokebeltConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;
import java.util.Collections;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class PokebeltCommand {

    public static void register() {
        // registerCommands runs when the Fabric event fires, not at this call, so this must be
        // called during mod setup before commands are registered.
        CommandRegistrationCallback.EVENT.register(PokebeltCommand::registerCommands);
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Brigadier rejects integers outside each declared range before any executes lambda runs,
        // so the handlers never see an amount outside 1 to 56 or a step outside 1 to 100. Without
        // the optional targets argument, setslots acts on the executing source's own player.
        dispatcher.register(class_2170.method_9247("pokebelt")
                .requires(source -> source.method_9259(2)) // Requires OP level 2
                .then(class_2170.method_9247("setslots")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 56))
                                .executes(context -> executeSetSlots(context, IntegerArgumentType.getInteger(context, "amount"), Collections.singleton(context.getSource().method_9207()))) // Default to self
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(context -> executeSetSlots(context, IntegerArgumentType.getInteger(context, "amount"), class_2186.method_9312(context, "targets")))
                                )
                        )
                )
                .then(class_2170.method_9247("config")
                        .then(class_2170.method_9247("slots")
                                .then(class_2170.method_9244("min", IntegerArgumentType.integer(1, 56))
                                        .then(class_2170.method_9244("max", IntegerArgumentType.integer(1, 56))
                                                .executes(context -> executeConfigSlots(context, IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max")))
                                        )
                                )
                        )
                        .then(class_2170.method_9247("milestone")
                                .then(class_2170.method_9244("step", IntegerArgumentType.integer(1, 100))
                                        .executes(context -> executeConfigMilestone(context, IntegerArgumentType.getInteger(context, "step")))
                                )
                        )
                        .then(class_2170.method_9247("catchMultiplier")
                                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                        .executes(context -> executeConfigMultiplier(context, BoolArgumentType.getBool(context, "enabled")))
                                )
                        )
                )
        );
    }

    /**
     * Returns how many targets had a belt updated, so partial success still gives a positive
     * result, while an empty target collection or no belts at all gives 0.
     */
    private static int executeSetSlots(CommandContext<class_2168> context, int amount, Collection<class_3222> targets) {
        int successCount = 0;
        for (class_3222 target : targets) {
            class_1799 belt = PokebeltMod.getEquippedBelt(target);
            
            // Fall back to the main hand if no belt is equipped
            if (belt.method_7960()) {
                // An empty equipped slot is swapped for whatever is held, so the check below still
                // has to confirm the stack really is a Pokebelt.
                belt = target.method_6047();
            }

            if (!belt.method_7960() && belt.method_31574(PokebeltMod.POKEBELT)) {
                // The default empty custom data is used when the belt has none, so a fresh belt
                // still receives both keys.
                class_9279 customData = belt.method_57825(class_9334.field_49628, class_9279.field_49302);
                class_2487 nbt = customData.method_57461();
                // Equal bounds fix the capacity, e.g. amount 10 stores min_slots 10 and max_slots
                // 10.
                nbt.method_10569("min_slots", amount);
                nbt.method_10569("max_slots", amount);
                // The stack changes only when the rebuilt component is set back on it.
                belt.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                
                successCount++;
                // The true flag also broadcasts the feedback to other operators.
                context.getSource().method_9226(() -> class_2561.method_43470("Successfully set Pokebelt capacity to " + amount + " for " + target.method_5477().getString()), true);
            } else {
                // A failing target only sends an error and does not stop the loop over the rest.
                context.getSource().method_9213(class_2561.method_43470(target.method_5477().getString() + " does not have a Pokebelt equipped or in main hand."));
            }
        }
        return successCount;
    }

    private static int executeConfigSlots(CommandContext<class_2168> context, int min, int max) {
        // Equal values are allowed, but e.g. min 5 with max 3 returns 0 and leaves the config
        // untouched.
        if (min > max) {
            context.getSource().method_9213(class_2561.method_43470("Min slots cannot be greater than max slots!"));
            return 0;
        }
        PokebeltConfig.get().baseBeltMinSlots = min;
        PokebeltConfig.get().baseBeltMaxSlots = max;
        // Saving after both fields are set keeps the stored min and max consistent with each
        // other.
        PokebeltConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Global Pokebelt configuration updated: Min Slots = " + min + ", Max Slots = " + max), true);
        return 1;
    }

    private static int executeConfigMilestone(CommandContext<class_2168> context, int step) {
        // This step is the divisor in CatchRateApiCompat's milestone calculation, and the
        // argument's lower bound of 1 keeps it above zero.
        PokebeltConfig.get().catchMilestoneStep = step;
        PokebeltConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Global Pokebelt configuration updated: Catch Milestone Step = " + step), true);
        return 1;
    }

    private static int executeConfigMultiplier(CommandContext<class_2168> context, boolean enabled) {
        // When this is false, CatchRateApiCompat returns no modifier for any player.
        PokebeltConfig.get().enableCatchMultiplier = enabled;
        PokebeltConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Global Pokebelt configuration updated: Catch Multiplier Enabled = " + enabled), true);
        return 1;
    }
}
