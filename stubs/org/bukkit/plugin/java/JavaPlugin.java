// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private final YamlConfiguration description = resource("plugin.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private YamlConfiguration config;

	/** A YAML file of the plug-in's own, also for the console server. */
	public static YamlConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(JavaPlugin.class.getResourceAsStream("/" + name));
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return new File("plugins", description.getString("name"));
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			config.setDefaults(resource("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Command getCommand(String name) {
		// Only the exact name under commands in plugin.yml; Bukkit's getCommand lower-cases it and
		// also finds aliases.
		return description.contains("commands." + name) ? commands.computeIfAbsent(name, Command::new) : null;
	}
}
