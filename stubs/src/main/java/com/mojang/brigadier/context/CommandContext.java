// Stand-in for Brigadier's command context (com.mojang.brigadier.context.CommandContext): the source and the parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("This command has no argument called '" + name + "'");
        }
        // Ignores clazz, unlike Brigadier, which throws when the argument has another type.
        return (V) arguments.get(name);
    }
}
