// Stand-in for Minecraft's PacketCodecs (net.minecraft.network.codec.PacketCodecs, intermediary class_9135).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_9135 {
    class_9139<class_2540, Integer> field_48550 = class_9139.method_56438((v, buf) -> buf.method_10804(v), class_2540::method_10816);
    class_9139<class_2540, Integer> field_49675 = class_9139.method_56438((v, buf) -> buf.method_53002(v), class_2540::readInt);
    class_9139<class_2540, String> field_48554 = class_9139.method_56438((v, buf) -> buf.method_10814(v), class_2540::method_19772);

    static <B extends class_2540, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.method_56438((list, buf) -> {
            buf.method_10804(list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int size = buf.method_10816();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
