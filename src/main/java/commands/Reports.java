/*
 * Serves the reports command, which reads one stored report back from the data file that the
 * report command writes. Senders need reports.check, and only the form "get <number>" produces a
 * report. The id is checked as an integer, looked up under Report.<id> in Core's shared data file,
 * and printed through the show-report lines.
 */
package commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import spigot.befrendly.reportrecoded.Core;

public class Reports implements CommandExecutor {
	public Reports(Core core) {
		this.core = core;
	}
	
	private Core core;

	  /**
	   * Any text Integer.parseInt accepts passes, including negatives such as -3 or a padded 05;
	   * words and values beyond int range fail.
	   */
	  private boolean isInt(String s) {
	    try {
	      Integer.parseInt(s);
	      return true;
	    } catch (NumberFormatException nfe) {
	      return false;
	    } 
	  }

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String lbl, String[] args) {
		if(cmd.getName().equalsIgnoreCase("reports")) {
			if(s.hasPermission("reports.check")) {
				if(args.length == 0) {
					s.sendMessage(core.getConfig().getString("Reports.usage")
							.replace("&", "§"));
				} else {
	  	  	    	    	// One argument alone, such as just "get", gets the id-not-specified
	  	  	    	    	// message.
	  	  	    	    	if (args.length <= 1) {
	  	  	    	    		s.sendMessage(core.getConfig().getString("Reports.id-not-specified")
	  	  	    	    				.replace("&", "§"));
		  	  	    	        return true;
	  	  	    	      } if (args[0].equalsIgnoreCase("get")) {
	  	                             if (isInt(args[1])) {
	  	                                 // The raw argument text builds the key, so "05" passes
	  	                                 // the number check but is looked up as Report.05 rather
	  	                                 // than Report.5.
	  	                                 if (Core.datafile.contains("Report." + args[1])) {
	  	                          	   String reporter = Core.datafile.getString("Report." + args[1] + ".Reporter");
	  				 String reported = Core.datafile.getString("Report." + args[1] + ".Reported");
	  				 String date = Core.datafile.getString("Report." + args[1] + ".Date");
	  				 String reason = Core.datafile.getString("Report." + args[1] + ".Reason");
	  				 // These lines replace reporter, target, reason and date, but not %id%.
	  				 List<String> lists = core.getConfig().getStringList("Reports.show-report");
	  				 for(String l : lists) {
	  				      s.sendMessage(l
	  				    		  .replace("%sender%", reporter)
	  				    		  .replace("%reported%", reported)
	  				    		  .replace("%reason%", reason)
	  				    		  .replace("%date%", date)
	  				    		  .replace("&", "§"));
	  				 }
	                      	} else {
		  	    		s.sendMessage(core.getConfig().getString("Reports.id-invalid")
		  	    				.replace("&", "§"));
	                      	}
	                             } else {
	  	    	    		s.sendMessage(core.getConfig().getString("Reports.id-not-number")
	  	    	    				.replace("&", "§"));
	                             }
	  	    	        }
	  	    	  }
			} else {
				s.sendMessage(core.getConfig().getString("Reports.no-permission")
						.replace("&", "§"));
			}
		}
		return true;
	}

}
