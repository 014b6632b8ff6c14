// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf, intermediary class_2540), over a growable byte array.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void put(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
    }

    private int take() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readerIndex++] & 0xFF;
    }

    private void writeLong(long v) {
        for (int i = 56; i >= 0; i -= 8) put((int) (v >>> i));
    }

    private long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | take();
        return v;
    }

    public class_2540 method_53002(int v) {
        for (int i = 24; i >= 0; i -= 8) put(v >>> i);
        return this;
    }

    public int readInt() { return take() << 24 | take() << 16 | take() << 8 | take(); }

    public class_2540 method_52964(boolean v) {
        put(v ? 1 : 0);
        return this;
    }

    public boolean readBoolean() { return take() != 0; }

    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) {
            put(v & 0x7F | 0x80);
            v >>>= 7;
        }
        put(v);
        return this;
    }

    public int method_10816() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = take();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
            if (shift >= 28) throw new IllegalStateException("VarInt runs past five bytes");
        }
    }

    public class_2540 method_10814(String s) {
        // No length limit is checked, unlike Minecraft, which rejects strings over 32767
        // characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) put(b);
        return this;
    }

    public String method_19772() {
        // Any length the buffer holds is read; Minecraft also rejects a length above its string
        // maximum.
        int length = method_10816();
        if (length > writerIndex - readerIndex) throw new IndexOutOfBoundsException("string longer than the buffer");
        String s = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return s;
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); }
}
