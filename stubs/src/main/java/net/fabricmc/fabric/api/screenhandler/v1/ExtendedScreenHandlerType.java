// Stand-in for Fabric API's ExtendedScreenHandlerType (net.fabricmc.fabric.api.screenhandler.v1): opening data goes through its packet codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super(null);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T create(int syncId, class_1661 inventory, Object openingData) {
        // Here the data is encoded and decoded in one call; in the game the server encodes it and
        // the client decodes it.
        class_9129 buf = new class_9129();
        packetCodec.encode(buf, (D) openingData);
        return factory.create(syncId, inventory, packetCodec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
