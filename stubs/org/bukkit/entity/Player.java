// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.entity;

import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Prints to standard output as "[name] message"; Bukkit sends it to the player's chat.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent component) {
			Object hover = ((Text) component.getHoverEvent().getContents().get(0)).getValue();
			Player.this.sendMessage(component.toPlainText() + " [click: " + component.getClickEvent().getValue()
					+ "] [hover: " + BaseComponent.toPlainText((BaseComponent[]) hover) + "]");
		}
	}
}
