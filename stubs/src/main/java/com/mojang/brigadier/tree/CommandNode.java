// Stand-in for Brigadier's command tree node (com.mojang.brigadier.tree.CommandNode): a literal (no type) or an argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Command<S> command;
    private final Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children;
    }

    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            if (child.name.equals(node.name)) {
                if (node.command != null) child.command = node.command;
                node.children.forEach(child::addChild);
                return;
            }
        }
        children.add(node);
        // literals first, as Brigadier tries them before arguments
        children.sort(Comparator.comparing(child -> child.type != null));
    }

    // false when a literal does not match; an argument stores its value or throws
    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        // Brigadier's literal node throws a syntax exception on a mismatch; this stub instead puts
        // the cursor back at the start and lets the caller try the next child.
        if (type == null) {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') {
                reader.skip();
            }
            if (reader.getString().substring(start, reader.getCursor()).equals(name)) return true;
            reader.setCursor(start);
            return false;
        }
        arguments.put(name, type.parse(reader));
        return true;
    }
}
