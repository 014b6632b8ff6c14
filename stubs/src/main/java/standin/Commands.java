// Stand-in for Minecraft's command execution (CommandManager.execute): types a command line as a player and reports errors to it.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class Commands {
    private static CommandDispatcher<class_2168> dispatcher;

    public static int run(class_3222 player, String commandLine) {
        return run(new class_2168(player.field_13995, player), commandLine);
    }

    // the command's result, or 0 after reporting the error to the source
    public static synchronized int run(class_2168 source, String commandLine) {
        if (dispatcher == null) {
            dispatcher = new CommandDispatcher<>();
            CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {
            }, class_2170.class_5364.INTEGRATED);
        }
        try {
            return dispatcher.execute(commandLine.startsWith("/") ? commandLine.substring(1) : commandLine, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage()));
            if (e.getInput() != null) {
                int cursor = e.getCursor();
                String input = e.getInput();
                // Prints plain text from ten characters before the cursor to the end; Minecraft
                // cuts at the cursor, marks the rest in red and adds a translated marker.
                source.method_9213(class_2561.method_43470((cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10)) + " <- here"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("The command broke off with an internal error"));
        }
        return 0;
    }
}
