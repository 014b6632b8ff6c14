// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents, intermediary class_3417): the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14660 = register("entity.fishing_bobber.splash");

    static {
        // These sounds are registered but get no fields, unlike vanilla SoundEvents.
        for (String id : new String[] {"item.bundle.insert", "item.bundle.remove_one", "item.armor.equip_leather", "entity.item.pickup",
                "entity.player.levelup", "ui.toast.challenge_complete", "block.note_block.bell", "ui.button.click"}) register(id);
    }

    static void bootstrap() {
    }

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
