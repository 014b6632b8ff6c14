// The start: boots the mod in the stand-in host, joins one op player and runs each line of standard input as that player's command.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class Start {
    public static void main(String[] args) throws IOException {
        Host host = Host.join("Player", 4);
        System.out.println("Player joined (op level 4). Type commands, e.g. /pokebelt config milestone 10");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            host.command(line.trim());
            host.tick(1);
        }
    }
}
