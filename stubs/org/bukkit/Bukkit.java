// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static final List<Player> players = new ArrayList<>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * Exact names only, ignoring case; Bukkit's getPlayer also matches a name prefix.
	 */
	public static Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
}
