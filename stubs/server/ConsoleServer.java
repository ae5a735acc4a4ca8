// Stand-in for a Bukkit server, which no reachable registry serves: it enables the plug-in, runs the lines
// read from standard input and ticks the scheduler 20 times a second.
package server;

import java.util.Arrays;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleServer {
	public static JavaPlugin load() throws ReflectiveOperationException {
		String main = JavaPlugin.resource("plugin.yml").getString("main");
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	/** Runs "join NAME [PERMISSION...]" or "NAME /COMMAND [ARGS...]". */
	public static void run(JavaPlugin plugin, String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length > 1) {
			Bukkit.getOnlinePlayers().add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		Player player = Bukkit.getPlayer(words[0]);
		String label = words.length > 1 && words[1].matches("/\\w+") ? words[1].substring(1) : null;
		Command command = label == null ? null : plugin.getCommand(label);
		if (player == null || command == null) {
			System.out.println("Unknown player or command: " + line);
		} else {
			command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load();
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				synchronized (plugin) {
					Bukkit.getScheduler().tick();
				}
			}
		}, 50, 50);
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			synchronized (plugin) {
				run(plugin, line);
			}
		}
	}
}
