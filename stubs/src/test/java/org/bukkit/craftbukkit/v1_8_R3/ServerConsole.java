package org.bukkit.craftbukkit.v1_8_R3;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;

/**
 * For the plugins' tests: starts the plugin in the stand-in server, as the host does, and returns
 * what console lines print.
 */
public final class ServerConsole {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;

    public ServerConsole(Path root) throws Exception {
        console = new Console(root.toFile(), new PrintStream(output, true, "UTF-8"));
    }

    public String run(String... lines) throws UnsupportedEncodingException {
        output.reset();
        for (String line : lines) {
            console.run(line);
        }
        return output.toString("UTF-8");
    }

    public void stop() {
        console.stop();
    }
}
