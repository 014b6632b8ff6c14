// Stand-in for Fabric Loader's Mixin bootstrap (Knot + MixinServiceKnot): a -javaagent that runs the real Mixin library.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Where Fabric Loader weaves mixins inside its own Knot class loader, this agent registers a
 * JVM-wide class-file transformer, so each class first defined by a non-bootstrap loader outside
 * the skipped prefixes goes through Mixin, and a failed transform is printed while the class loads
 * unchanged.
 */
public final class Agent {
    // never targets; passing them through Mixin while it loads itself would re-enter it
    private static final String[] SKIPPED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
            "com.google.", "kotlin.", "org.junit.", "org.apache.", "org.lwjgl.", "org.joml.", "standin.Agent"};

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        Set<String> configs = new LinkedHashSet<>();
        Loader.readMods().forEach(mod -> configs.addAll(Loader.names(mod, "mixins", "config")));
        configs.forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // The side is fixed to client here; Fabric Loader sets it from the environment it launched
        // in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((Service) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || redefined != null) return null;
                String name = className.replace('/', '.');
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) return null;
                }
                try {
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("Mixin failed to transform " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<String, Object> PROPERTIES = Collections.synchronizedMap(new HashMap<>());

        private record Key(String name) implements IPropertyKey {
        }

        IMixinTransformer createTransformer() {
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override public String getName() { return "Stand-in"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
        @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
            // Classes resolve through the system class loader, where Fabric's Knot service uses
            // Knot's own loader.
            return Class.forName(name, init, ClassLoader.getSystemClassLoader());
        }
        @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
        @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
            return getClassNode(name, transform, 0);
        }
        @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
            // The transform flag is ignored and the unmodified class file is always read, where
            // Fabric's Knot service honours it.
            try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, flags);
                return node;
            }
        }

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name()); }
        @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
        @Override public <T> T getProperty(IPropertyKey key, T fallback) { return PROPERTIES.containsKey(((Key) key).name()) ? getProperty(key) : fallback; }
        @Override public String getPropertyString(IPropertyKey key, String fallback) {
            Object value = PROPERTIES.get(((Key) key).name());
            return value != null ? value.toString() : fallback;
        }
    }
}
