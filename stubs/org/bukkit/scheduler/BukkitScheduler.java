// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> dueTicks = new ArrayList<>();
	private long currentTick;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
		dueTicks.add(currentTick + delay);
	}

	/** One tick, 1/20 s. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			if (dueTicks.get(i) <= currentTick) {
				dueTicks.remove(i);
				tasks.remove(i--).run();
			}
		}
	}
}
