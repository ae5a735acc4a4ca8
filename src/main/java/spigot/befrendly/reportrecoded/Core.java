/*
 * Plugin entry point that prepares the config and the report data file, then binds both command
 * executors. The data file is a static YamlConfiguration loaded once when the class loads, and
 * both command classes read and write it directly.
 */
package spigot.befrendly.reportrecoded;

import commands.Report;
import commands.Reports;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin{
	
	public Core core;
	/**
	 * The path is relative to the server's working directory, not to getDataFolder().
	 */
	public static File data = new File("plugins/Report/reports.yml");
	public static YamlConfiguration datafile = YamlConfiguration.loadConfiguration(data);
	
	@Override
	public void onEnable() {
		// The config is set up before the commands are bound, because both executors read their
		// messages from it.
		setupConfig();
		setupData();
		setupCommands();
	}
	
	private void setupCommands() {
		getCommand("report").setExecutor(new Report(this));
		getCommand("reports").setExecutor(new Reports(this));
	}
	
	private void setupData() {
		try {
			// Saving the loaded data at enable time creates reports.yml when it does not exist
			// yet.
			datafile.save(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void setupConfig() {
		File configFile = new File(getDataFolder(), "config.yml");
		// Defaults are copied only when config.yml is missing, so an existing file is left as it
		// was edited.
		if(!configFile.exists()) {
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}

}
