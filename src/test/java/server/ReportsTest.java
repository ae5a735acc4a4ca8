/*
 * Seeds reports.yml with report 1 before the plug-in loads, then checks that /reports get shows it
 * and report 2 from this run, and the error replies of /reports.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReportsTest extends ServerTest {
	@BeforeAll
	static void earlierRun() throws Exception {
		// ServerTest's static block has already deleted the files and type() has not yet loaded
		// the plug-in, so the plug-in reads this file when it loads.
		reports.getParentFile().mkdirs();
		Files.writeString(reports.toPath(), "Total: 1\nReport:\n  1: {Reporter: Ann, Reported: Sam, Date: 2026-01-02 03:04, Reason: 'spam '}");
	}

	@Test
	void staffSeesReportsOfAnEarlierRunAndOfThisOne() throws Exception {
		// Total is 1 in the seeded file, so this report gets id 2.
		type("join Ann", "join Sam reports.check", "Ann /report Sam bot");
		assertEquals("""
				[Sam] §aAnn reported Sam on 2026-01-02 03:04
				[Sam] §7Reason: spam\s
				[Sam] §aAnn reported Sam on %s
				[Sam] §7Reason: bot\s
				""".formatted(YamlConfiguration.loadConfiguration(reports).getString("Report.2.Date")),
				type("Sam /reports get 1", "Sam /reports get 2"));
	}

	@Test
	void errorPaths() throws Exception {
		assertEquals("""
				[Sam] §cUsage: /reports get <id>
				[Sam] §cGive an id.
				[Sam] §cThe id must be a number.
				[Sam] §cNo report has that id.
				[Ann] §cNo permission.
				""", type("join Sam reports.check", "join Ann", "Sam /reports", "Sam /reports get", "Sam /reports get abc",
				"Sam /reports get 99", "Sam /reports list 1", "Ann /reports get 1"));
	}
}
