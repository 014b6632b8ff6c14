/*
 * Client-side setup and HUD for a belt accessory that holds items. On startup it loads the config
 * and registers accessory renderers, two network receivers, an item tint, a key binding, a screen
 * and a per-tick handler. Shared static fields carry state between the tick handler, the network
 * receivers, renderHud, onScroll and getSelectedBall. The tick handler advances timers and eased
 * animation values and toggles belt mode, and onScroll moves selectedSlot and kicks the scroll
 * offsets. renderHud reads all of these each frame to draw a catch card and a carousel of the
 * belt's contents. Several animated values keep a prev copy so drawing can blend between ticks by
 * the frame's partial tick.
 */
package com.ixvafen;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.pokemon.Species;
import com.ixvafen.client.render.PokebeltRenderer;
import com.ixvafen.client.render.ShinyCharmRenderer;
import com.ixvafen.config.PokebeltConfig;
import com.ixvafen.gui.PokebeltScreen;
import com.ixvafen.network.CatchNotificationPayload;
import com.ixvafen.network.OpenBeltUiPayload;
import com.ixvafen.network.SyncActiveSlotPayload;
import com.ixvafen.network.SyncBeltDisplayPayload;
import com.mojang.blaze3d.systems.RenderSystem;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import io.wispforest.accessories.api.slot.SlotEntryReference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * All fields are static and the class is limited to the client environment, so the HUD and input
 * state here is one shared copy per game client.
 */
@Environment(EnvType.CLIENT)
public class PokebeltClient implements ClientModInitializer {

    /**
     * Flipped by the toggle key in the tick handler, but only while a belt is equipped. It is
     * forced false when no belt is found, both there and in renderHud. It gates getSelectedBall,
     * pins idleTicks to zero and sets the open-animation target.
     */
    public static boolean isBeltModeActive = false;
    public static class_304 toggleBeltKey;

    /**
     * Index into the belt's contents. It can leave the valid range when onScroll changes it or the
     * contents shrink, so every reader wraps it with ((s % n) + n) % n; for example, -1 with 4
     * items gives 3.
     */
    public static int selectedSlot = 0;
    /**
     * Set true on toggle and on scroll; nothing in this class reads or clears it.
     */
    public static boolean triggerEquipAnimation = false;
    /**
     * Countdown set to 60 when the belt opens or the selection scrolls, and decremented each tick.
     * renderHud shows the selected item's name while it is positive and fades it over the last 20
     * ticks.
     */
    public static int nameDisplayTicks = 0;

    /**
     * Ticks since belt mode was last active or a scroll happened. Past 100, the HUD targets 25%
     * opacity when idle fade is enabled.
     */
    public static int idleTicks = 0;
    /**
     * Eased opacity of the belt HUD, updated once per tick. prevCurrentAlpha holds the previous
     * tick's value so renderHud can blend the two by partial tick.
     */
    public static float currentAlpha = 1.0f;
    public static float prevCurrentAlpha = 1.0f;

    /**
     * Slide offset of the carousel, in slots. onScroll pushes it by one (clamped to [-1,1]), the
     * tick handler decays it toward zero, and drawSlot subtracts it from each slot's position so
     * items glide into place.
     */
    public static float scrollAnimOffset = 0f;
    public static float prevScrollAnimOffset = 0f;
    /**
     * Decays like the scroll offset but is used only to shrink the arrow on the side of the last
     * scroll direction.
     */
    public static float arrowAnimOffset = 0f;
    public static float prevArrowAnimOffset = 0f;

    /**
     * 0 when closed and 1 when belt mode is on. It moves 0.4 per tick toward its target, so a full
     * open takes three ticks (0, 0.4, 0.8, 1.0).
     */
    public static float beltOpenAnimProgress = 0f;
    public static float prevBeltOpenAnimProgress = 0f;

    /**
     * Lifetime of the catch card: set to 120 by the catch receiver and counted down each tick. The
     * slide-in and slide-out timings in renderHud assume that 120.
     */
    public static int catchDisplayTicks = 0;
    /**
     * Display values for the catch card, filled from the latest catch notification and read by
     * renderHud.
     */
    public static String caughtPokemonName = "";
    public static int caughtPokemonLevel = 0;
    public static int caughtCurrentCount = 0;
    public static int caughtNextMilestone = 0;
    public static int caughtSpeciesCount = 0;
    public static int caughtDexNumber = 0;
    /**
     * When true, the card draws the shiny icon and the receiver adds "shiny" to the portrait
     * aspects.
     */
    public static boolean isShiny = false;
    /**
     * Subtitle under the name. It is empty when the species lookup finds nothing or parsing
     * failed, and renderHud then skips that line.
     */
    public static String caughtFormName = "";

    /**
     * Null after a parse failure, which makes renderHud skip the portrait.
     */
    public static class_2960 caughtPokemonSpeciesId = null;
    /**
     * Lowercased aspect tokens for the portrait. The set is cleared and refilled on each
     * notification, and the receiver does this inside the task it posts with execute.
     */
    public static final Set<String> caughtPokemonAspects = new HashSet<>();
    /**
     * A single FloatingState reused for every portrait draw; drawPokemonPortrait overwrites its
     * aspects before each use.
     */
    private static final FloatingState portraitState = new FloatingState();

    /**
     * Texture locations for the HUD pieces. Each is drawn whole at its own size, for example 24x24
     * for side slots and 36x36 for the centre slot.
     */
    private static final class_2960 SLOT_TEX = class_2960.method_60655("modid", "textures/gui/slot.png");
    private static final class_2960 SLOT_CENTER_TEX = class_2960.method_60655("modid", "textures/gui/slot_center.png");
    private static final class_2960 SLOT_CENTER_OVERLAY_TEX =
            class_2960.method_60655("modid", "textures/gui/slot_center_overlay.png");
    private static final class_2960 ARROW_LEFT_TEX = class_2960.method_60655("modid", "textures/gui/arrow_left.png");
    private static final class_2960 ARROW_RIGHT_TEX = class_2960.method_60655("modid", "textures/gui/arrow_right.png");
    private static final class_2960 BUTTON_BG_TEX = class_2960.method_60655("modid", "textures/gui/button_bg.png");
    private static final class_2960 COUNT_BG_TEX = class_2960.method_60655("modid", "textures/gui/count_bg.png");
    private static final class_2960 CATCH_BG_TEX = class_2960.method_60655("modid", "textures/gui/catch_bg.png");
    private static final class_2960 POKEBALL_ICON_TEX = class_2960.method_60655("modid", "textures/gui/icon_pokeball.png");
    private static final class_2960 POKEDEX_ICON_TEX = class_2960.method_60655("modid", "textures/gui/icon_pokedex.png");
    private static final class_2960 SHINY_ICON_TEX = class_2960.method_60655("modid", "textures/gui/icon_shiny.png");

    @Override
    public void onInitializeClient() {
        System.out.println("Pokebelt Mod: Запуск клиентской части!");
        // Loaded first so the registrations and handlers below that read PokebeltConfig.get() see
        // the saved settings.
        PokebeltConfig.load();

        // Attaches the custom renderers for the belt and charm accessories.
        AccessoriesRendererRegistry.registerRenderer(PokebeltMod.POKEBELT, PokebeltRenderer::new);
        AccessoriesRendererRegistry.registerRenderer(PokebeltMod.SHINY_CHARM, ShinyCharmRenderer::new);
        // Handles a catch notification. Every state update is wrapped in a task passed to the
        // client's execute, so it runs as a client task and not inline in the receiver.
        ClientPlayNetworking.registerGlobalReceiver(CatchNotificationPayload.ID,
                (CatchNotificationPayload payload, ClientPlayNetworking.Context context) -> {
                    context.client()
                            .execute(() -> {

                                // Species and form names are lowercased so the id parse and the
                                // form comparisons below ignore case.
                                String speciesName = payload.speciesName().toLowerCase();
                                String formName = payload.formName().toLowerCase();
                                String aspects = payload.aspects();

                                isShiny = payload.isShiny();
                                caughtPokemonLevel = payload.level();
                                caughtCurrentCount = payload.currentCount();
                                caughtNextMilestone = payload.nextMilestone();
                                caughtSpeciesCount = payload.speciesCount();
                                // Resetting to 120 restarts the card even if one is already
                                // showing.
                                catchDisplayTicks = 120;

                                try {
                                    class_2960 speciesId = class_2960
                                            .method_60654(speciesName.contains(":") ? speciesName : "cobblemon:" + speciesName);

                                    caughtPokemonSpeciesId = speciesId;

                                    caughtPokemonAspects.clear();
                                    // Aspects arrive as one space-separated string; the empty
                                    // tokens produced by repeated spaces are skipped.
                                    for (String a : aspects.split(" "))
                                        if (!a.isEmpty())
                                            caughtPokemonAspects.add(a.toLowerCase());

                                    // The aspect set includes "shiny" whenever the payload flags
                                    // the catch as shiny, even if the aspect string lacks it.
                                    if (isShiny)
                                        caughtPokemonAspects.add("shiny");

                                    // The path part of the id becomes the display name, with
                                    // underscores turned into spaces. For example, mr_mime becomes
                                    // "Mr Mime" after the title-casing below.
                                    String path = speciesId.method_12832();
                                    path = path.replace('_', ' ');

                                    // Title-case each word of the species path for display
                                    String[] words = path.split(" ");
                                    StringBuilder nameBuilder = new StringBuilder();
                                    for (String word : words) {
                                        if (word.length() > 0) {
                                            nameBuilder.append(word.substring(0, 1).toUpperCase())
                                                    .append(word.substring(1))
                                                    .append(" ");
                                        }
                                    }
                                    // trim drops the trailing space appended after the last word.
                                    caughtPokemonName = nameBuilder.toString().trim();

                                    // Reset before the lookup so an unknown species leaves dex 0
                                    // and no form line, instead of keeping the previous catch's
                                    // values.
                                    caughtDexNumber = 0;
                                    caughtFormName = "";
                                    Species species = PokemonSpecies.getByIdentifier(speciesId);
                                    if (species != null) {
                                        caughtDexNumber = species.getNationalPokedexNumber();

                                        // Unown forms show their letter. A form name of
                                        // character-b becomes "B Form" once the 10-character
                                        // prefix is stripped from its uppercase copy.
                                        if (speciesName.contains("unown")) {
                                            String letter = formName.toUpperCase();

                                            if (letter.startsWith("CHARACTER-"))
                                                letter = letter.substring(10);
                                            caughtFormName = letter + " Form";
                                        } else if (formName.equals("alola") || formName.equals("galar") ||
                                                formName.equals("hisui") || formName.equals("paldea")) {
                                            // The four regional forms read as regions; for
                                            // example, "galar" gives "Galar Region".
                                            String capitalized =
                                                    formName.substring(0, 1).toUpperCase() + formName.substring(1);
                                            caughtFormName = capitalized + " Region";
                                        } else if (!formName.equals("normal") && !formName.equals("base") &&
                                                !formName.isEmpty()) {
                                            // Any other named form is capitalised, so "sandy"
                                            // gives "Sandy Form". The values "normal", "base" and
                                            // empty fall through to the region of the dex number.
                                            String capitalized =
                                                    formName.substring(0, 1).toUpperCase() + formName.substring(1);
                                            caughtFormName = capitalized + " Form";
                                        } else {
                                            // Base forms show the region of the national dex
                                            // number via getRegionByDex.
                                            caughtFormName = getRegionByDex(caughtDexNumber);
                                        }
                                    }

                                } catch (Exception e) {
                                    // Any failure in parsing or lookup resets the card to an
                                    // "Unknown" entry with no portrait or form line. The timer,
                                    // level and counts set above still apply, so the card shows
                                    // anyway.
                                    System.err.println(
                                            "Pokebelt Catch Notification Error: Failed to parse pokemon. Payload species: " +
                                                    speciesName);
                                    e.printStackTrace();

                                    caughtPokemonSpeciesId = null;
                                    caughtPokemonName = "Unknown";
                                    caughtDexNumber = 0;
                                    caughtFormName = "";
                                    caughtPokemonAspects.clear();
                                }

                                // The bell plays only when a player is present and the card
                                // position is not DISABLED, so turning the card off also silences
                                // it.
                                if (context.player() != null &&
                                        PokebeltConfig.get().catchCardPosition !=
                                                PokebeltConfig.CardPosition.DISABLED) {
                                    context.player()
                                            .method_5783(
                                                    class_7923.field_41172
                                                            .method_10223(class_2960.method_60655("minecraft",
                                                                    "block.note_block.bell")),
                                                    0.6f, 0.7f);
                                }
                            });
                });
        // Caches the latest belt display data per player id for PokebeltRenderer; a newer payload
        // for the same player replaces the older one.
        ClientPlayNetworking.registerGlobalReceiver(SyncBeltDisplayPayload.ID,
                (SyncBeltDisplayPayload payload, ClientPlayNetworking.Context context) -> {
                    context.client().execute(() -> {
                        PokebeltRenderer.beltDataCache.put(payload.playerId(), payload);
                    });
                });

        // Tints the belt item from its custom data: tint layer 1 gets BaseColor and layer 0 gets
        // OverlayColor, defaulting to 0xFFFFFF and 0xFF6B50. The top byte is forced to 0xFF so the
        // tint is opaque. Any other layer returns 0xFFFFFFFF, which leaves it white.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            int baseColor = 0xFFFFFF;
            int overlayColor = 0xFF6B50;

            class_9279 customData = stack.method_57824(class_9334.field_49628);
            if (customData != null) {
                class_2487 nbt = customData.method_57461();
                // Each key is read only when present, so a stack that sets only one colour keeps
                // the default for the other.
                if (nbt.method_10545("BaseColor"))
                    baseColor = nbt.method_10550("BaseColor");
                if (nbt.method_10545("OverlayColor"))
                    overlayColor = nbt.method_10550("OverlayColor");
            }

            if (tintIndex == 1) {
                return 0xFF000000 | baseColor;
            } else if (tintIndex == 0) {
                return 0xFF000000 | overlayColor;
            }
            return 0xFFFFFFFF;
        }, PokebeltMod.POKEBELT);

        // Default key is B, in the Pokebelt category; the tick handler consumes its presses.
        toggleBeltKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "Toggle belt",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                "Pokebelt"));

        // Binds the belt screen handler type to PokebeltScreen, so the client uses that screen
        // whenever the belt UI is opened.
        class_3929.method_17542(PokebeltMod.POKEBELT_SCREEN_HANDLER, PokebeltScreen::new);

        // Runs at the end of each client tick in a fixed order: idle counter, HUD fade,
        // countdowns, scroll decay, open progress, then key presses. Because key handling comes
        // last, a toggle changes isBeltModeActive after this tick's idle and progress updates, so
        // those react on the next tick.
        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {

            // Active belt mode keeps the idle counter at zero, so the HUD does not fade while the
            // carousel is open.
            if (isBeltModeActive)
                idleTicks = 0;
            else
                idleTicks++;

            prevCurrentAlpha = currentAlpha;
            // More than 100 idle ticks targets 25% opacity; fewer targets full opacity.
            float targetAlpha = idleTicks > 100 ? 0.25f : 1.0f;

            if (!PokebeltConfig.get().enableIdleFade) {
                targetAlpha = 1.0f;
            }

            // At zero idle ticks the alpha snaps to full with no easing, so interaction restores
            // the HUD at once. Otherwise it closes 20% of the gap each tick; going from 1.0 toward
            // 0.25, it steps through 0.85 and then 0.73.
            if (idleTicks == 0) {
                currentAlpha = 1.0f;
                prevCurrentAlpha = 1.0f;
            } else {
                currentAlpha = class_3532.method_16439(0.2f, currentAlpha, targetAlpha);
            }

            if (nameDisplayTicks > 0)
                nameDisplayTicks--;
            if (catchDisplayTicks > 0)
                catchDisplayTicks--;

            // With animations on, both offsets shrink by 40% of their value each tick and snap to
            // zero below 0.01; for example, -1 becomes -0.6, then -0.36, then -0.216. With
            // animations off, they are held at zero so drawing never slides.
            if (PokebeltConfig.get().enableGuiAnimations) {
                prevScrollAnimOffset = scrollAnimOffset;
                if (Math.abs(scrollAnimOffset) > 0.01f) {
                    scrollAnimOffset = class_3532.method_16439(0.4f, scrollAnimOffset, 0f);
                } else {
                    scrollAnimOffset = 0f;
                }
                prevArrowAnimOffset = arrowAnimOffset;
                if (Math.abs(arrowAnimOffset) > 0.01f) {
                    arrowAnimOffset = class_3532.method_16439(0.4f, arrowAnimOffset, 0f);
                } else {
                    arrowAnimOffset = 0f;
                }
            } else {
                scrollAnimOffset = 0f;
                prevScrollAnimOffset = 0f;
                arrowAnimOffset = 0f;
                prevArrowAnimOffset = 0f;
            }

            // The previous value is saved before stepping so renderHud can interpolate within the
            // tick.
            prevBeltOpenAnimProgress = beltOpenAnimProgress;
            float targetProgress = isBeltModeActive ? 1.0f : 0.0f;

            if (PokebeltConfig.get().enableGuiAnimations) {
                if (beltOpenAnimProgress < targetProgress) {
                    // Linear 0.4 steps, clamped to the target so the value never overshoots 0 or
                    // 1.
                    beltOpenAnimProgress = Math.min(targetProgress, beltOpenAnimProgress + 0.4f);
                } else if (beltOpenAnimProgress > targetProgress) {
                    beltOpenAnimProgress = Math.max(targetProgress, beltOpenAnimProgress - 0.4f);
                }
            } else {
                // Without animations, both values jump to the target, so the interpolated progress
                // is already exactly 0 or 1.
                beltOpenAnimProgress = targetProgress;
                prevBeltOpenAnimProgress = targetProgress;
            }

            // Loops while the binding reports a pending press, so each press queued within one
            // tick is handled in turn.
            while (toggleBeltKey.method_1436()) {
                // Shift + key opens the belt inventory instead of toggling belt mode
                if (class_437.method_25442()) {
                    // Asks the server to open the belt UI; belt mode is left unchanged in this
                    // branch.
                    ClientPlayNetworking.send(new OpenBeltUiPayload());
                } else if (client.field_1724 != null) {

                    // Belt mode can be entered only while a belt is equipped in an accessory slot;
                    // the scan stops at the first matching stack.
                    boolean hasBelt = false;
                    AccessoriesCapability capability = AccessoriesCapability.get(client.field_1724);

                    if (capability != null) {
                        for (SlotEntryReference entry : capability.getAllEquipped()) {
                            if (entry.stack().method_31574(PokebeltMod.POKEBELT)) {
                                hasBelt = true;
                                break;
                            }
                        }
                    }

                    // Without a belt, the press only clears belt mode, and continue moves on to
                    // any further queued press.
                    if (!hasBelt) {
                        isBeltModeActive = false;
                        continue;
                    }

                    // Each toggle sets the equip flag. Opening also shows the selected item's name
                    // for 60 ticks and plays the bundle insert sound; closing plays the bundle
                    // remove sound. A sound whose lookup yields null is skipped.
                    isBeltModeActive = !isBeltModeActive;
                    triggerEquipAnimation = true;
                    if (isBeltModeActive) {
                        nameDisplayTicks = 60;

                        class_3414 snd = class_7923.field_41172
                                .method_10223(class_2960.method_60655("minecraft", "item.bundle.insert"));
                        if (snd != null)
                            client.field_1724.method_5783(snd, 0.8f, 1.0f);
                    } else {
                        class_3414 snd = class_7923.field_41172
                                .method_10223(class_2960.method_60655("minecraft", "item.bundle.remove_one"));
                        if (snd != null)
                            client.field_1724.method_5783(snd, 0.8f, 1.0f);
                    }
                }
            }
        });
    }

    /**
     * Draws, in order, the catch card, the belt carousel and the key hint each frame. It returns
     * early when the option tested first is set or there is no player. The belt part finds the
     * first equipped belt, collects its contents and lays them out around a centre point right of
     * the hotbar, scaled by hudSizePixels/36. Besides wrapping selectedSlot, its only state change
     * is clearing isBeltModeActive when no belt is equipped.
     */
    public static void renderHud(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842)
            return;
        class_1657 player = client.field_1724;
        if (player == null)
            return;

        drawContext.method_51452();
        // The depth buffer is cleared so the z translations used below (200, 350 and 400) stack
        // these layers independently of anything drawn earlier.
        RenderSystem.clear(GL11.GL_DEPTH_BUFFER_BIT, class_310.field_1703);

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        PokebeltConfig.CardPosition position = PokebeltConfig.get().catchCardPosition;

        if (catchDisplayTicks > 0 && position != PokebeltConfig.CardPosition.DISABLED) {
            float tickDelta = tickCounter.method_60637(true);

            // Fractional remaining ticks. With 30 ticks left and a partial tick of 0.25, this is
            // 30.75, so the slide moves smoothly between ticks.
            float exactTicks = catchDisplayTicks + 1.0f - tickDelta;

            int boxWidth = 168;
            int boxHeight = 58;

            int targetX = 0;
            int targetY = 0;
            int hiddenX = 0;
            int hiddenY = 0;

            // Each position has an on-screen target and an off-screen hidden point the card slides
            // from. BOTTOM, and any other value, rests 55 pixels above the screen's bottom edge
            // and hides 5 pixels below its own box.
            switch (position) {
                case LEFT:
                    targetX = 10;
                    targetY = 10;
                    hiddenX = -boxWidth - 10;
                    hiddenY = 10;
                    break;
                case RIGHT:
                    targetX = screenWidth - boxWidth - 10;
                    targetY = 10;
                    hiddenX = screenWidth + 10;
                    hiddenY = 10;
                    break;
                case TOP:
                    targetX = (screenWidth / 2) - (boxWidth / 2);
                    targetY = 10;
                    hiddenX = targetX;
                    hiddenY = -boxHeight - 10;
                    break;
                case BOTTOM:
                default:
                    targetX = (screenWidth / 2) - (boxWidth / 2);
                    targetY = screenHeight - boxHeight - 55;
                    hiddenX = targetX;
                    hiddenY = targetY + boxHeight + 5;
                    break;
            }

            int x = targetX;
            int y = targetY;

            // Slide in during the first 15 ticks and out during the last 15
            if (exactTicks > 105) {
                // Progress rises from 0 to 1 over the first 15 ticks. At 112.5 ticks remaining it
                // is 0.5, so on LEFT x is -178 + 188 * 0.5 = -84.
                float progress = (120 - exactTicks) / 15f;
                x = hiddenX + (int) ((targetX - hiddenX) * progress);
                y = hiddenY + (int) ((targetY - hiddenY) * progress);
            } else if (exactTicks < 15) {
                // The exit runs the same interpolation in reverse; at 7.5 ticks remaining,
                // progress is 0.5 and the card is halfway out.
                float progress = exactTicks / 15f;
                x = hiddenX + (int) ((targetX - hiddenX) * progress);
                y = hiddenY + (int) ((targetY - hiddenY) * progress);
            }

            int alpha = 0xFF;
            float alphaFloat = 1f;

            int grayText = (alpha << 24) | 0x9D9D9D;
            int nameText = (alpha << 24) | 0xFFFFFF;
            int numText = (alpha << 24) | 0x9D9D9D;

            int levelColorRaw = 0xFFFFFF;
            // The level sets the colour in bands with upper bounds of 5, 10, 20, 40 and 60, plus a
            // last band for anything above 60.
            if (caughtPokemonLevel <= 5)
                levelColorRaw = 0xAAAAAA;
            else if (caughtPokemonLevel <= 10)
                levelColorRaw = 0x55FF55;
            else if (caughtPokemonLevel <= 20)
                levelColorRaw = 0x5BFFF7;
            else if (caughtPokemonLevel <= 40)
                levelColorRaw = 0xFFCC00;
            else if (caughtPokemonLevel <= 60)
                levelColorRaw = 0xFF04DD;
            else
                levelColorRaw = 0xFF5555;

            int levelText = (alpha << 24) | levelColorRaw;

            // limitY stays unbounded except for BOTTOM; the portrait clip uses it too.
            int limitY = Integer.MAX_VALUE;
            int scissorX = x;

            int scissorY = targetY - 10;
            int scissorWidth = boxWidth;

            // For BOTTOM, drawing is clipped from 10 pixels above the card's resting top down to
            // hiddenY, so the card disappears at that line as it slides down.
            if (position == PokebeltConfig.CardPosition.BOTTOM) {
                limitY = hiddenY;
                drawContext.method_44379(scissorX, scissorY, scissorX + scissorWidth, limitY);
            }

            RenderSystem.enableBlend();

            drawContext.method_51422(1f, 1f, 1f, alphaFloat);
            drawContext.method_25290(CATCH_BG_TEX, x, y, 0, 0, boxWidth, boxHeight, boxWidth, boxHeight);
            drawContext.method_51422(1f, 1f, 1f, 1f);

            // The clip is lifted before the portrait, which sets its own clip bounded by limitY,
            // and is re-applied for the text afterwards.
            if (position == PokebeltConfig.CardPosition.BOTTOM) {
                drawContext.method_44380();
            }

            int portraitX = x + 8;
            int portraitY = y + 8;
            if (caughtPokemonSpeciesId != null) {
                drawPokemonPortrait(drawContext, caughtPokemonSpeciesId, caughtPokemonAspects, portraitX, portraitY, 24,
                        alphaFloat, limitY);
            }

            if (position == PokebeltConfig.CardPosition.BOTTOM) {
                drawContext.method_44379(scissorX, scissorY, scissorX + scissorWidth, limitY);
            }

            // Text and icons are pushed 400 units forward so they sit over the portrait model.
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(0, 0, 400);

            // Layout runs left to right: the name, the level 4 pixels after it, and the shiny icon
            // 4 pixels after the level. The bottom row holds the ball icon with the species count,
            // then the dex icon 8 pixels after that count with current/next milestone, and the dex
            // number right-aligned 9 pixels from the card edge.
            int nameX = portraitX + 24 + 6;
            int nameY = y + 10;

            int nameWidth = client.field_1772.method_1727(caughtPokemonName);

            int levelX = nameX + nameWidth + 4;
            String lvlStr = "Lv. " + caughtPokemonLevel;
            int lvlWidth = client.field_1772.method_1727(lvlStr);

            int shinyX = levelX + lvlWidth + 4;
            int shinyY = y + 8;

            int pbIconX = x + 8;
            int pbIconY = y + boxHeight - 8 - 12;
            int pbTextX = pbIconX + 12 + 4;
            int pbTextY = y + boxHeight - 10 - 8;

            String countStr = String.valueOf(caughtSpeciesCount);
            int countTextWidth = client.field_1772.method_1727(countStr);

            int dexIconX = pbTextX + countTextWidth + 8;
            int dexIconY = y + boxHeight - 8 - 12;
            int dexTextX = dexIconX + 12 + 4;
            String dexStr = caughtCurrentCount + " / " + caughtNextMilestone;

            String dexNumStr = "No." + caughtDexNumber;
            int dexNumWidth = client.field_1772.method_1727(dexNumStr);
            int dexNumX = x + boxWidth - 9 - dexNumWidth;

            drawContext.method_51422(1f, 1f, 1f, alphaFloat);

            if (isShiny)
                drawContext.method_25290(SHINY_ICON_TEX, shinyX, shinyY, 0, 0, 12, 12, 12, 12);
            drawContext.method_25290(POKEBALL_ICON_TEX, pbIconX, pbIconY, 0, 0, 12, 12, 12, 12);
            drawContext.method_25290(POKEDEX_ICON_TEX, dexIconX, dexIconY, 0, 0, 12, 12, 12, 12);

            drawContext.method_51422(1f, 1f, 1f, 1f);

            drawContext.method_51433(client.field_1772, caughtPokemonName, nameX, nameY, nameText, false);
            drawContext.method_51433(client.field_1772, lvlStr, levelX, nameY, levelText, false);

            // The form line is drawn only when a form or region name was resolved.
            if (!caughtFormName.isEmpty()) {
                int formY = y + 8 + 12 + 2;
                drawContext.method_51433(client.field_1772, caughtFormName, nameX, formY, numText, false);
            }

            drawContext.method_51433(client.field_1772, countStr, pbTextX, pbTextY, grayText, false);
            drawContext.method_51433(client.field_1772, dexStr, dexTextX, pbTextY, grayText, false);
            drawContext.method_51433(client.field_1772, dexNumStr, dexNumX, pbTextY, numText, false);

            drawContext.method_51448().method_22909();

            if (position == PokebeltConfig.CardPosition.BOTTOM) {
                drawContext.method_44380();
            }

            RenderSystem.disableBlend();
        }

        // Uses the first equipped belt stack; with none, belt mode is cleared and nothing more is
        // drawn.
        class_1799 beltStack = class_1799.field_8037;
        AccessoriesCapability capability = AccessoriesCapability.get(player);

        if (capability != null) {
            for (SlotEntryReference entry : capability.getAllEquipped()) {
                if (entry.stack().method_31574(PokebeltMod.POKEBELT)) {
                    beltStack = entry.stack();
                    break;
                }
            }
        }

        if (beltStack.method_7960()) {
            isBeltModeActive = false;
            return;
        }

        // Contents come from the stack's container component, with an empty container as the
        // default; the entries are collected into a new list.
        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        List<class_1799> items = new ArrayList<>();
        container.method_57489().forEach(s -> items.add(s.method_7972()));

        // The default centre sits halfway between the hotbar's right edge (half the width plus 91)
        // and the screen edge, 42 pixels above the bottom, and config offsets shift it. For a
        // width of 480, the edge is at 331 and the centre x is 405.
        int hotbarRightEdge = (screenWidth / 2) + 91;
        int defaultCx = hotbarRightEdge + (screenWidth - hotbarRightEdge) / 2;
        int defaultCy = screenHeight - 42;

        int cx = defaultCx + PokebeltConfig.get().beltOffsetX;
        int cy = defaultCy + PokebeltConfig.get().beltOffsetY;

        float bR, bG, bB;
        float oR, oG, oB;
        // DARK and LIGHT themes use fixed grey or white tints for both layers. Any other theme
        // reads the belt's own BaseColor and OverlayColor and splits them into 0..1 channels; for
        // example, 0xFF6B50 gives about 1.0, 0.42 and 0.31.
        PokebeltConfig.Theme currentTheme = PokebeltConfig.get().guiTheme;
        if (currentTheme == PokebeltConfig.Theme.DARK) {
            bR = bG = bB = 0.2f;
            oR = oG = oB = 0.2f;
        } else if (currentTheme == PokebeltConfig.Theme.LIGHT) {
            bR = bG = bB = 1.0f;
            oR = oG = oB = 1.0f;
        } else {
            int baseColor = 0xFFFFFF;
            int overlayColor = 0xFF6B50;

            class_9279 customData = beltStack.method_57824(class_9334.field_49628);
            if (customData != null) {
                class_2487 nbt = customData.method_57461();
                if (nbt.method_10545("BaseColor"))
                    baseColor = nbt.method_10550("BaseColor");
                if (nbt.method_10545("OverlayColor"))
                    overlayColor = nbt.method_10550("OverlayColor");
            }
            bR = ((baseColor >> 16) & 0xFF) / 255f;
            bG = ((baseColor >> 8) & 0xFF) / 255f;
            bB = (baseColor & 0xFF) / 255f;
            oR = ((overlayColor >> 16) & 0xFF) / 255f;
            oG = ((overlayColor >> 8) & 0xFF) / 255f;
            oB = (overlayColor & 0xFF) / 255f;
        }

        // Dark text on bright belt colours, white text on dark ones
        float luma = (0.2126f * bR) + (0.7152f * bG) + (0.0722f * bB);
        // For example, the LIGHT theme's white base gives luma 1.0 and black text, while the DARK
        // grey of 0.2 gives white text.
        int textColor = luma > 0.5f ? 0x000000 : 0xFFFFFF;

        float tickDelta = tickCounter.method_60637(true);
        float rawOpenProgress = class_3532.method_16439(tickDelta, prevBeltOpenAnimProgress, beltOpenAnimProgress);
        // Smoothstep eases the linear open progress: a raw value of 0.4 becomes 0.16 * (3 - 0.8) =
        // 0.352.
        float openProgress = rawOpenProgress * rawOpenProgress * (3f - 2f * rawOpenProgress);

        float beltAlpha = class_3532.method_16439(tickDelta, prevCurrentAlpha, currentAlpha);

        // The overlay fades faster than the base: at the idle floor of 0.25 it reaches 0, at 0.625
        // it is 0.5, and at full alpha it is 1.
        float overlayAlpha = Math.max(0f, (beltAlpha - 0.25f) / 0.75f);

        // The whole belt HUD scales about its centre (cx, cy), so a configured size of 36 draws at
        // native size and 72 at double.
        float hudScale = PokebeltConfig.get().hudSizePixels / 36.0f;
        drawContext.method_51448().method_22903();
        drawContext.method_51448().method_46416(cx, cy, 0);
        drawContext.method_51448().method_22905(hudScale, hudScale, 1.0f);
        drawContext.method_51448().method_46416(-cx, -cy, 0);

        RenderSystem.enableBlend();

        RenderSystem.defaultBlendFunc();

        // An empty belt shows only the centre slot and, while open, an "Empty" label whose alpha
        // follows the open progress and the idle fade.
        if (items.isEmpty()) {

            drawContext.method_51422(bR, bG, bB, beltAlpha);
            drawContext.method_25290(SLOT_CENTER_TEX, cx - 18, cy - 18, 0, 0, 36, 36, 36, 36);

            drawContext.method_51422(oR, oG, oB, overlayAlpha);
            drawContext.method_25290(SLOT_CENTER_OVERLAY_TEX, cx - 18, cy - 18, 0, 0, 36, 36, 36, 36);

            drawContext.method_51422(1f, 1f, 1f, 1f);

            if (openProgress > 0) {
                int alpha = (int) (255 * openProgress * beltAlpha);
                int color = (alpha << 24) | 0xFF5555;
                drawContext.method_25300(client.field_1772, "Empty", cx, cy - 4, color);
            }
        } else {

            // Wrap the selection into range, since the contents may have shrunk since the last
            // scroll.
            selectedSlot = ((selectedSlot % items.size()) + items.size()) % items.size();
            class_1799 currentItem = items.get(selectedSlot);

            float visualOffset = class_3532.method_16439(tickDelta, prevScrollAnimOffset, scrollAnimOffset);

            // Side elements start appearing after 30% of the eased open progress and reach full
            // strength at 100%; for example, 0.65 gives 0.5.
            float fastFadeOut = Math.max(0f, (openProgress - 0.3f) / 0.7f);

            // Arrows are drawn only with more than one item. The arrow on the side of the last
            // scroll shrinks by up to 30% while arrowAnimOffset decays. Both arrows spread out
            // from the centre as the belt opens, to 33 pixels left and 23 right.
            if (fastFadeOut > 0f && items.size() > 1) {
                drawContext.method_51422(1f, 1f, 1f, fastFadeOut * beltAlpha);

                float leftScale = 1.0f;
                float rightScale = 1.0f;
                float arrowVisualOffset = class_3532.method_16439(tickDelta, prevArrowAnimOffset, arrowAnimOffset);

                if (arrowVisualOffset < 0) {
                    leftScale = 1.0f - Math.min(0.3f, Math.abs(arrowVisualOffset) * 0.3f);
                } else if (arrowVisualOffset > 0) {
                    rightScale = 1.0f - Math.min(0.3f, Math.abs(arrowVisualOffset) * 0.3f);
                }

                int lx = (int) (cx - 33 * openProgress);
                int ly = cy - 5 + 3;
                drawContext.method_51448().method_22903();
                // Translating to the arrow's centre before scaling keeps the shrink centred on the
                // arrow.
                drawContext.method_51448().method_46416(lx + 5, ly + 5, 0);
                drawContext.method_51448().method_22905(leftScale, leftScale, 1.0f);
                drawContext.method_25290(ARROW_LEFT_TEX, -5, -5, 0, 0, 10, 10, 10, 10);
                drawContext.method_51448().method_22909();

                int rx = (int) (cx + 23 * openProgress);
                int ry = cy - 5 + 3;
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(rx + 5, ry + 5, 0);
                drawContext.method_51448().method_22905(rightScale, rightScale, 1.0f);
                drawContext.method_25290(ARROW_RIGHT_TEX, -5, -5, 0, 0, 10, 10, 10, 10);
                drawContext.method_51448().method_22909();

                drawContext.method_51422(1f, 1f, 1f, 1f);
            }

            // Draws the slot at offset i from the selected one, shifted by the scroll animation
            Consumer<Integer> drawSlot = (Integer i) -> {
                // A single item only ever draws the centre slot.
                if (items.size() == 1 && i != 0)
                    return;

                // Position relative to the sliding centre. Just after scrolling forward,
                // visualOffset is near -1, so slot 0 sits near +1 and glides back to the centre.
                float relativePos = i - visualOffset;
                float distance = Math.abs(relativePos);

                // Slots two or more positions away are invisible, so only offsets from -2 to 2 are
                // ever drawn.
                if (distance >= 2f)
                    return;

                // Wraps selectedSlot+i into range so the carousel loops; with 3 items and
                // selection 0, i=-1 shows item 2.
                int slotIndex = ((selectedSlot + i) % items.size() + items.size()) % items.size();
                class_1799 item = items.get(slotIndex);

                // Offsets clamp at one slot either side. At full open, neighbours sit 50 pixels
                // out and 6 lower; when closed, they collapse onto the centre.
                float clampedPos = class_3532.method_15363(relativePos, -1f, 1f);
                float xOffset = clampedPos * 50f * openProgress;
                float yOffset = Math.abs(clampedPos) * 6f * openProgress;

                // Scale is 1.5 at the centre, 1.0 one slot out and 0 two slots out. Non-centre
                // slots are also multiplied by the side fade, floored at 0.001, and anything under
                // 0.01 is skipped.
                float itemScale = 0f;
                if (distance <= 1f)
                    itemScale = class_3532.method_16439(distance, 1.5f, 1.0f);
                else
                    itemScale = class_3532.method_16439(distance - 1f, 1.0f, 0.0f);

                if (i != 0)
                    itemScale *= Math.max(0.001f, fastFadeOut);

                if (itemScale < 0.01f)
                    return;

                // The frame scale follows the same curve and side fade as the item scale.
                float frameScaleRatio = 0f;
                if (distance <= 1f)
                    frameScaleRatio = class_3532.method_16439(distance, 1.5f, 1.0f);
                else
                    frameScaleRatio = class_3532.method_16439(distance - 1f, 1.0f, 0.0f);

                if (i != 0)
                    frameScaleRatio *= Math.max(0.001f, fastFadeOut);

                // The centre frame and side frame cross-fade by distance: at 0.25 from centre it
                // is 75% centre texture and 25% side texture. Beyond one slot, both fade with
                // distance, and non-centre slots also fade with fastFadeOut.
                float centerAlpha = class_3532.method_15363(1.0f - distance, 0.0f, 1.0f);
                float sideAlpha = 1.0f - centerAlpha;

                float distanceAlpha = distance <= 1f ? 1.0f : class_3532.method_16439(distance - 1f, 1.0f, 0.0f);
                sideAlpha *= distanceAlpha * fastFadeOut;

                if (i != 0)
                    centerAlpha *= distanceAlpha * fastFadeOut;
                else
                    centerAlpha *= distanceAlpha;

                drawContext.method_51448().method_22903();
                // Each slot draws in its own matrix frame around its computed centre.
                drawContext.method_51448().method_46416(cx + xOffset, cy + yOffset, 0);

                RenderSystem.enableBlend();

                if (sideAlpha > 0.01f) {
                    drawContext.method_51448().method_22903();
                    drawContext.method_51448().method_22905(frameScaleRatio, frameScaleRatio, 1.0f);
                    drawContext.method_51422(bR, bG, bB, sideAlpha * beltAlpha);
                    drawContext.method_25290(SLOT_TEX, -12, -12, 0, 0, 24, 24, 24, 24);
                    drawContext.method_51448().method_22909();
                }

                if (centerAlpha > 0.01f) {
                    drawContext.method_51448().method_22903();
                    // The 36-pixel centre texture is scaled by ratio/1.5, and the 24-pixel side
                    // frame by the ratio. At the centre (ratio 1.5) both come out 36 pixels wide,
                    // and at one slot out (ratio 1.0) both are 24, so the cross-fade never changes
                    // size.
                    float centerTexScale = frameScaleRatio / 1.5f;
                    drawContext.method_51448().method_22905(centerTexScale, centerTexScale, 1.0f);

                    drawContext.method_51422(bR, bG, bB, centerAlpha * beltAlpha);
                    drawContext.method_25290(SLOT_CENTER_TEX, -18, -18, 0, 0, 36, 36, 36, 36);

                    drawContext.method_51422(oR, oG, oB, centerAlpha * overlayAlpha);
                    drawContext.method_25290(SLOT_CENTER_OVERLAY_TEX, -18, -18, 0, 0, 36, 36, 36, 36);
                    drawContext.method_51448().method_22909();
                }

                drawContext.method_51422(1f, 1f, 1f, 1f);

                // The 16-pixel item is drawn around the origin at -8,-8 under the item scale, so a
                // scale of 1.5 at the centre makes it 24 pixels.
                drawContext.method_51448().method_22905(itemScale, itemScale, 1.0f);
                drawContext.method_51422(1f, 1f, 1f, beltAlpha);
                drawContext.method_51427(item, -8, -8);
                drawContext.method_51422(1f, 1f, 1f, 1f);

                drawContext.method_51448().method_22909();
            };

            // Outer slots are drawn first and the centre last, so nearer items draw over farther
            // ones.
            if (items.size() > 1) {
                drawSlot.accept(-2);
                drawSlot.accept(2);
                drawSlot.accept(-1);
                drawSlot.accept(1);
            }
            drawSlot.accept(0);

            // The count badge and item name appear only while the belt is open; they fade with
            // open progress and sit 200 units forward, over the slots.
            if (openProgress > 0f) {
                RenderSystem.enableBlend();

                RenderSystem.defaultBlendFunc();
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(0, 0, 200);

                String countStr = String.valueOf(currentItem.method_7947());

                int countBgWidth = 24;
                int countBgHeight = 14;
                int countBgX = cx - (countBgWidth / 2);
                int countBgY = cy + 22;

                drawContext.method_51422(bR, bG, bB, openProgress);
                drawContext.method_25290(COUNT_BG_TEX, countBgX, countBgY, 0, 0, countBgWidth, countBgHeight, countBgWidth,
                        countBgHeight);

                drawContext.method_51422(1f, 1f, 1f, 1f);

                // Text is skipped when its alpha would be 10 or less.
                int textAlpha = (int) (255 * openProgress);
                if (textAlpha > 10) {

                    int textColorFaded = (textAlpha << 24) | (textColor & 0xFFFFFF);

                    int countTextWidth = client.field_1772.method_1727(countStr);
                    int countTextX = countBgX + (countBgWidth / 2) - (countTextWidth / 2);

                    int countTextY = countBgY + (countBgHeight / 2) - 3;

                    drawContext.method_51433(client.field_1772, countStr, countTextX, countTextY, textColorFaded, false);

                    // The item name shows 32 pixels above the centre while nameDisplayTicks is
                    // positive and fades over its last 20 ticks (10 ticks left gives alpha 127).
                    // It is further scaled by the open fade.
                    if (nameDisplayTicks > 0) {
                        int alpha = 255;
                        if (nameDisplayTicks < 20)
                            alpha = (int) ((nameDisplayTicks / 20f) * 255);
                        alpha = Math.min(255, Math.max(0, alpha));
                        int finalAlpha = (int) ((alpha / 255f) * textAlpha);

                        if (finalAlpha > 10) {
                            int color = (finalAlpha << 24) | 0xFFFFFF;
                            drawContext.method_25300(client.field_1772, currentItem.method_7964().getString(), cx,
                                    cy - 32, color);
                        }
                    }
                }
                drawContext.method_51448().method_22909();
            }
        }

        // When closed, a small button with the toggle key's shortened name shows right of and
        // below the centre; it fades out as the belt opens.
        float closeProgress = 1.0f - openProgress;
        if (closeProgress > 0f) {
            RenderSystem.enableBlend();

            RenderSystem.defaultBlendFunc();
            drawContext.method_51448().method_22903();

            drawContext.method_51448().method_46416(0, 0, 350);

            String rawKeyStr = getShortKeyName(toggleBeltKey.method_16007().getString());
            String keyStr = "§l" + rawKeyStr;

            int btnWidth = 24;
            int btnHeight = 12;
            int btnX = cx + 8;
            int btnY = cy + 6;

            drawContext.method_51422(1f, 1f, 1f, closeProgress * beltAlpha);
            drawContext.method_25290(BUTTON_BG_TEX, btnX, btnY, 0, 0, btnWidth, btnHeight, btnWidth, btnHeight);
            drawContext.method_51422(1f, 1f, 1f, 1f);

            drawContext.method_51448().method_22903();

            float textScale = 0.8f;
            drawContext.method_51448().method_46416(btnX + btnWidth / 2.0f, btnY + btnHeight / 2.0f, 0);
            drawContext.method_51448().method_22905(textScale, textScale, 1.0f);

            // Text is centred on the button by translating to its middle, scaling to 0.8 and
            // offsetting by half the text width.
            int textX = -(client.field_1772.method_1727(keyStr) / 2);
            int textY = -4;

            int btnAlpha = (int) (255 * closeProgress * beltAlpha);
            if (btnAlpha > 10) {
                int btnTextColor = (btnAlpha << 24) | 0x000000;
                drawContext.method_51433(client.field_1772, keyStr, textX, textY, btnTextColor, false);
            }

            drawContext.method_51448().method_22909();

            drawContext.method_51448().method_22909();
        }

        // Pops the HUD-scale push made before drawing the belt; every other push above pops
        // itself, so this one must stay matched.
        drawContext.method_51448().method_22909();
    }

    /**
     * Draws the species model into a square box of side size at (boxX, boxY), clipped to the box
     * and never below limitY. It returns without drawing when the clip would have no height, such
     * as when a BOTTOM card has slid past limitY. Scaling is relative to a 21-pixel reference box,
     * so size 24 scales by about 1.14, and the fixed 9.5, -12 shift places the model within that
     * reference box. The shared portraitState receives the aspects first.
     */
    private static void drawPokemonPortrait(class_332 ctx, class_2960 speciesId, Set<String> aspects,
            int boxX, int boxY, int size, float alpha, int limitY) {
        portraitState.setCurrentAspects(aspects);
        class_4587 matrices = ctx.method_51448();

        int bottomY = Math.min(boxY + size, limitY);
        if (boxY >= bottomY)
            return;

        ctx.method_44379(boxX, boxY, boxX + size, bottomY);
        matrices.method_22903();

        final float REF = 21f;

        matrices.method_22904(boxX, boxY, 0);
        matrices.method_22905(size / REF, size / REF, 1f);

        matrices.method_22904(9.5, -12.0, 0);

        GuiUtilsKt.drawPosablePortrait(
                speciesId,
                matrices,
                13f,
                1f,
                false,
                portraitState,
                0f, 0f, 0f, 0f, 0f, 0f,
                false,
                1f, 1f, 1f, alpha);
        matrices.method_22909();
        ctx.method_44380();
    }

    /**
     * Maps a national dex number to a region label using fixed inclusive ranges; for example, 152
     * gives Johto. Numbers 1026 to 1200 and those above 1200 get generic labels, and 0 or
     * negatives give "Unknown Region".
     */
    private static String getRegionByDex(int dex) {
        if (dex >= 1 && dex <= 151)
            return "Kanto Region";
        if (dex >= 152 && dex <= 251)
            return "Johto Region";
        if (dex >= 252 && dex <= 386)
            return "Hoenn Region";
        if (dex >= 387 && dex <= 493)
            return "Sinnoh Region";
        if (dex >= 494 && dex <= 649)
            return "Unova Region";
        if (dex >= 650 && dex <= 721)
            return "Kalos Region";
        if (dex >= 722 && dex <= 809)
            return "Alola Region";
        if (dex >= 810 && dex <= 905)
            return "Galar Region";
        if (dex >= 906 && dex <= 1025)
            return "Paldea Region";
        if (dex > 1025 && dex <= 1200)
            return "Gen 10+ Region";
        if (dex > 1200)
            return "Custom Region";
        return "Unknown Region";
    }

    /**
     * A positive amount advances the selection and a negative one steps back. Zero changes nothing
     * but still wraps the index, clicks and syncs. Every call resets idleTicks, even without a
     * belt, and with fewer than two items it returns after that. When animating, each step pushes
     * both offsets one slot against the direction, clamped to [-1,1], so fast scrolling never
     * leaves them more than one slot away.
     */
    public static void onScroll(double amount) {
        idleTicks = 0;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        AccessoriesCapability capability = AccessoriesCapability.get(client.field_1724);
        if (capability == null)
            return;

        class_1799 beltStack = class_1799.field_8037;
        for (SlotEntryReference entry : capability.getAllEquipped()) {
            if (entry.stack().method_31574(PokebeltMod.POKEBELT)) {
                beltStack = entry.stack();
                break;
            }
        }

        if (beltStack.method_7960())
            return;

        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        List<class_1799> items = new ArrayList<>();
        container.method_57489().forEach(s -> items.add(s.method_7972()));

        if (items.size() <= 1)
            return;

        if (amount > 0) {
            selectedSlot++;
            if (PokebeltConfig.get().enableGuiAnimations) {
                scrollAnimOffset -= 1.0f;
                arrowAnimOffset -= 1.0f;
                scrollAnimOffset = class_3532.method_15363(scrollAnimOffset, -1f, 1f);
                arrowAnimOffset = class_3532.method_15363(arrowAnimOffset, -1f, 1f);
            }
        } else if (amount < 0) {
            selectedSlot--;
            if (PokebeltConfig.get().enableGuiAnimations) {
                scrollAnimOffset += 1.0f;
                arrowAnimOffset += 1.0f;
                scrollAnimOffset = class_3532.method_15363(scrollAnimOffset, -1f, 1f);
                arrowAnimOffset = class_3532.method_15363(arrowAnimOffset, -1f, 1f);
            }
        }
        // Wraps after stepping; for example, 0 stepped back with 3 items becomes 2.
        selectedSlot = ((selectedSlot % items.size()) + items.size()) % items.size();

        if (client.field_1724 != null) {
            class_3414 clickSnd = class_7923.field_41172
                    .method_10223(class_2960.method_60655("minecraft", "ui.button.click"));
            if (clickSnd != null)
                client.field_1724.method_5783(clickSnd, 0.2f, 1.8f);

            // Scrolling also restarts the 60-tick name display.
            triggerEquipAnimation = true;
            nameDisplayTicks = 60;

            // The new index is sent only when the server can receive SyncActiveSlotPayload.
            if (ClientPlayNetworking.canSend(SyncActiveSlotPayload.ID)) {
                ClientPlayNetworking.send(new SyncActiveSlotPayload(selectedSlot));
            }
        }
    }

    /**
     * Uppercases the key's display name and abbreviates common long names for the 24-pixel button.
     * For example, "Left Shift" becomes LSHIFT and "Button 4" becomes B4.
     */
    private static String getShortKeyName(String originalKeyName) {
        String shortName = originalKeyName.toUpperCase();
        shortName = shortName.replace("BUTTON ", "B");
        shortName = shortName.replace("LEFT SHIFT", "LSHIFT");
        shortName = shortName.replace("RIGHT SHIFT", "RSHIFT");
        shortName = shortName.replace("LEFT CONTROL", "LCTRL");
        shortName = shortName.replace("RIGHT CONTROL", "RCTRL");
        shortName = shortName.replace("LEFT ALT", "LALT");
        shortName = shortName.replace("RIGHT ALT", "RALT");
        shortName = shortName.replace("KEYPAD ", "NUM");
        shortName = shortName.replace("KP_", "NUM");
        return shortName;
    }

    /**
     * Returns the belt item at the selected slot for the given player. It returns the empty stack
     * when belt mode is off, there is no capability, no belt is equipped or the belt is empty. The
     * index is wrapped locally and not stored back into selectedSlot.
     */
    public static class_1799 getSelectedBall(class_1657 player) {
        if (!isBeltModeActive)
            return class_1799.field_8037;

        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null)
            return class_1799.field_8037;

        class_1799 beltStack = class_1799.field_8037;
        for (SlotEntryReference entry : capability.getAllEquipped()) {
            if (entry.stack().method_31574(PokebeltMod.POKEBELT)) {
                beltStack = entry.stack();
                break;
            }
        }

        if (beltStack.method_7960())
            return class_1799.field_8037;

        class_9288 container = beltStack.method_57825(class_9334.field_49622, class_9288.field_49334);
        List<class_1799> items = new ArrayList<>();
        container.method_57489().forEach(s -> items.add(s.method_7972()));

        if (items.isEmpty())
            return class_1799.field_8037;

        int size = items.size();
        int slot = ((selectedSlot % size) + size) % size;
        return items.get(slot);
    }
}
