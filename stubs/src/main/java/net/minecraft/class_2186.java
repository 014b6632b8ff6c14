// Stand-in for Minecraft's EntityArgumentType (net.minecraft.command.argument.EntityArgumentType, intermediary class_2186): players by name, @s or @a.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> players = new ArrayList<>();
        if (selector.equals("@a")) {
            players.addAll(source.server.method_3760().method_14571());
        } else if (selector.equals("@s")) {
            if (source.player != null) players.add(source.player);
        } else {
            // Looks up a name only; Minecraft also accepts a player's UUID here.
            class_3222 player = source.server.method_3760().method_14566(selector);
            if (player != null) players.add(player);
        }
        if (players.isEmpty()) throw new CommandSyntaxException("No player matches");
        return players;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only @a and @s are accepted; Minecraft also knows @p, @r, @e and bracketed options.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String selector = "@" + reader.readUnquotedString();
            if (selector.equals("@a") || selector.equals("@s")) return selector;
            reader.setCursor(start);
            throw new CommandSyntaxException("The selector '" + selector + "' is not known", reader.getString(), start);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("A player name or UUID belongs here", reader.getString(), start);
        return name;
    }
}
