/*
 * Clears the plug-in's files, captures standard output and turns console lines into the text the
 * players were sent.
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.plugin.java.JavaPlugin;

/** Each test class runs in a JVM of its own. */
abstract class ServerTest {
	static final File config = new File("plugins/Report/config.yml"), reports = new File("plugins/Report/reports.yml");
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static JavaPlugin plugin;

	static {
		config.delete();
		reports.delete();
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	static String type(String... lines) throws Exception {
		// Loading lazily lets a subclass's @BeforeAll seed files before the plug-in reads them.
		if (plugin == null) plugin = ConsoleServer.load();
		out.reset();
		for (String line : lines) ConsoleServer.run(plugin, line);
		return out.toString(UTF_8);
	}
}
