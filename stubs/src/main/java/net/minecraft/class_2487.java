// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound, intermediary class_2487).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    public void method_10569(String key, int value) { entries.put(key, value); }

    public void method_10582(String key, String value) { entries.put(key, value); }

    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }

    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }

    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }

    public boolean method_10577(String key) { return entries.get(key) instanceof Number n && n.byteValue() != 0; }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public void method_10551(String key) { entries.remove(key); }

    public boolean method_33133() { return entries.isEmpty(); }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 nbt && entries.equals(nbt.entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : new TreeMap<>(entries).entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : quote(e.getKey())).append(':');
            Object v = e.getValue();
            sb.append(v instanceof String s ? quote(s) : v instanceof Byte b ? b + "b" : v);
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        // Always uses double quotes, while Minecraft's NbtString escaping switches to single
        // quotes when the text holds a double quote and no single quote.
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
