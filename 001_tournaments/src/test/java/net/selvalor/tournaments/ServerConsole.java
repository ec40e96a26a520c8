package net.selvalor.tournaments;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_8_R3.Console;

/**
 * Starts the plugin in the stand-in server, as the host does, and returns what console lines
 * print.
 */
final class ServerConsole {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;

    ServerConsole(Path root) throws Exception {
        console = new Console(root.toFile(), new PrintStream(output, true, "UTF-8"));
    }

    String run(String... lines) throws UnsupportedEncodingException {
        output.reset();
        for (String line : lines) {
            console.run(line);
        }
        return output.toString("UTF-8");
    }

    void stop() {
        console.stop();
    }
}
