// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
