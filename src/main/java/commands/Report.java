/*
 * Handles the report command: checks the target and reason, applies a per-sender cooldown, stores
 * a numbered report in the shared data file held by Core, then messages the sender and every
 * online player with report.see. The cooldown check runs only after the target and reason pass, so
 * a bad command never starts a cooldown. Report numbers come from the Total counter in the data
 * file. The in-memory cooldown map is filled after a successful report and emptied by a delayed
 * scheduler task.
 */
package commands;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spigot.befrendly.reportrecoded.Core;

public class Report implements CommandExecutor {
	public Report(Core core) {
		this.core = core;
	}
	
	private Core core;
	
	/**
	 * Maps a sender's name to the time in milliseconds when the cooldown ends. The scheduled
	 * task below removes the entry.
	 */
	public HashMap <String, Long> cooldown = new HashMap < String, Long > ();
	public HashMap <String, BukkitRunnable> cooldownTask = new HashMap <String, BukkitRunnable> ();
	
	public boolean onCommand(CommandSender s, Command cmd, String lbl, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")) {
				// With no arguments the usage message is sent from the else branch; otherwise
				// args[0] must name an online player.
				if(args.length != 0) {
				      Player reported = Bukkit.getPlayer(args[0]);
				      if (reported == null) {
				    	 
				        s.sendMessage(core.getConfig().getString("player-not-found")
				        		.replace("&", "§")
				        		.replace("%reported%", args[0]));
				        return true;
				      } 
				      // A target alone is not enough; at least one reason word must follow it.
				      if (args.length <= 1) {
				        s.sendMessage(core.getConfig().getString("reason-not-specified")
				        		.replace("&", "§"));
				        return true;
				      } 
				      // Joins every remaining argument with a trailing space, so "spam flood" is
				      // stored as "spam flood " with the final space kept.
				      String reason = "";
				      for (int i = 1; i < args.length; i++)
				        reason += args[i] + " "; 
				      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				      String date = sdf.format(new Date());
				       
				      // A sender who is still cooling down gets the under-cooldown lines, and
				      // nothing is saved.
				      if (cooldown.containsKey(s.getName())) {
				    	  // Adding 999 before dividing rounds up to whole seconds, so 1500 ms left
				    	  // gives (1500 + 999) / 1000 = 2 and a partial second counts as a full
				    	  // one.
				    	  long left = (cooldown.get(s.getName()) - System.currentTimeMillis() + 999) / 1000;
				    	  // This local list shadows the cooldown map only inside this block.
				    	  List<String> cooldown = core.getConfig().getStringList("under-cooldown");
				    	  for(String l : cooldown) {
				    		  s.sendMessage(l.replace("&", "§")
				    		  .replace("%seconds%", left + ""));
				    	  }
				        return true;
				      } 
				      // Total is raised first and then read again for each key, so with Total at 4
				      // the new entry lands under Report.5 and %id% shows 5.
				      Core.datafile.set("Total", Core.datafile.getInt("Total") + 1);
				      Core.datafile.set("Report." + Core.datafile.getInt("Total") + ".Reporter", s.getName());
				      Core.datafile.set("Report." + Core.datafile.getInt("Total") + ".Reported", reported.getName());
				      Core.datafile.set("Report." + Core.datafile.getInt("Total") + ".Date", date);
				      Core.datafile.set("Report." + Core.datafile.getInt("Total") + ".Reason", reason);
				      // A failed save is only printed; the entry stays in memory and the success
				      // and staff messages still go out.
				      try {
				        Core.datafile.save(Core.data);
				      } catch (IOException e) {
				        e.printStackTrace();
				      } 
				      int ID = Core.datafile.getInt("Total");
				     
				      List<String> list = core.getConfig().getStringList("succeed");
				      for(String l : list) {
				    	  s.sendMessage(l
				    			  .replace("&", "§")
				    			  .replace("%sender%", s.getName())
				    			  .replace("%reported%", reported.getName())
				    			  .replace("%reason%", reason)
				    			  .replace("%date%", date)
				    			  .replace("%id%", ID+""));
				    	  
				      }
				     
				      for (Player player : Bukkit.getOnlinePlayers()) {
				        if(player.hasPermission("report.see")) {
				        List<String> lists = core.getConfig().getStringList("report-to-staff");
					      for(String l : lists) {
					          // Each configured line becomes its own component; clicking it runs
					          // /tp to the reporter, and hovering shows Json.Hovermessage.
					          TextComponent json = new TextComponent(l.replace("%sender%", s.getName())
					        		  .replace("%reported%", reported.getName())
					        		  .replace("%reason%", reason)
					        		  .replace("%date%", date)
					        		  .replace("&", "§")
					        		  .replace("%id%", ID + ""));
					          json.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + s.getName()));
					          json.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(core.getConfig().getString("Json.Hovermessage")
					        		  .replace("&", "§")
					        		  .replace("%sender%", s.getName())).create()));
					          player.spigot().sendMessage(json);
					      }
				        }
				      } 
				      final long cooldownTime = core.getConfig().getInt("cooldown-time");
				      // The remaining-seconds calculation above reads this end time; with
				      // cooldown-time 30 it lies 30000 ms ahead and the task waits 600 ticks.
				      cooldown.put(s.getName(), System.currentTimeMillis() + cooldownTime * 1000);
				      // Lift the sender's cooldown after cooldownTime seconds (20 ticks per second)
				      Bukkit.getScheduler().runTaskLater(core, new BukkitRunnable() {
						@Override
						public void run() {
							// The entry is removed by name, so it is cleared even if that sender
							// has since left.
							cooldown.remove(s.getName());
						}
				      }, cooldownTime * 20);
				      return true;
				} else {
					s.sendMessage(core.getConfig().getString("usage")
							.replace("&", "§"));
				}
		}
		// Returning true, including on the usage path, stops Bukkit from also printing the
		// command's usage text from plugin.yml.
		return true;
	}

}
