/*
 * Drives /report through the console server, checking the stored entry, the replies to the
 * reporter and to report.see staff, the rejections and the 60-second per-reporter cooldown counted
 * in scheduler ticks.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ReportTest extends ServerTest {
	@Test
	void reportIsStoredAndToldToTheStaff() throws Exception {
		// Only Sam holds report.see, so Tom is told nothing; the lower-case "tom" still finds Tom
		// and is stored as Tom.
		String said = type("join Ann", "join Sam report.see", "join Tom", "Ann /report tom spam bot");
		YamlConfiguration stored = YamlConfiguration.loadConfiguration(reports);
		String id = stored.getString("Total"), report = "Report." + id + ".", date = stored.getString(report + "Date");
		assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("Ann Tom spam bot ", stored.getString(report + "Reporter") + " " + stored.getString(report + "Reported")
				+ " " + stored.getString(report + "Reason"));
		// The \s keeps the trailing space that the stored reason "spam bot " carries.
		assertEquals("""
				[Ann] §aReport #%1$s on %2$s: Ann reported Tom for spam bot\s
				[Sam] §c#%1$s %2$s Ann reported Tom for spam bot  [click: /tp Ann] [hover: §7Teleport to Ann]
				""".formatted(id, date), said);
	}

	@Test
	void rejectedReportsAndTheCooldown() throws Exception {
		assertEquals("""
				[Cy] §cUsage: /report <player> <reason>
				[Cy] §cNobody is not online.
				[Cy] §cGive a reason.
				""", type("join Cy", "join Di", "Cy /report", "Cy /report Nobody spam", "Cy /report Di"));
		assertTrue(type("Cy /report Di a").startsWith("[Cy] §aReport #"));
		int total = YamlConfiguration.loadConfiguration(reports).getInt("Total");
		assertEquals("[Cy] §cWait 60 seconds.\n", type("Cy /report Di b"));
		// Di is not held up by Cy's cooldown, and the id rises by one.
		assertTrue(type("Di /report Cy c").startsWith("[Di] §aReport #" + (total + 1) + " "));
		// After 1199 ticks the cooldown of 60 × 20 = 1200 ticks is one tick short, so the single
		// tick below ends it.
		for (int tick = 1; tick < 60 * 20; tick++) Bukkit.getScheduler().tick();
		assertTrue(type("Cy /report Di d").startsWith("[Cy] §cWait"));
		Bukkit.getScheduler().tick();
		assertTrue(type("Cy /report Di e").startsWith("[Cy] §aReport #" + (total + 2) + " "));
	}
}
