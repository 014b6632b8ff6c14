// Stand-in for Minecraft's KeyBinding (net.minecraft.client.option.KeyBinding, intermediary class_304).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> BY_NAME = new HashMap<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        BY_NAME.put(translationKey, this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public class_2561 method_16007() {
        // Gives the character or "Key" and the code, not Minecraft's translated key name.
        return class_2561.method_43470(code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code);
    }

    public void press() {
        timesPressed++;
    }

    public static class_304 byName(String translationKey) {
        return BY_NAME.get(translationKey);
    }
}
