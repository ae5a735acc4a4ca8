/*
 * Checks that enabling writes a config.yml equal to the bundled one and creates reports.yml, and
 * that a second load keeps an edited config and answers with its usage text.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class CoreTest extends ServerTest {
	@Test
	void enablingWritesTheFilesAndSetsTheExecutors() throws Exception {
		assertEquals("[Al] §cUsage: /report <player> <reason>\n[Al] §cNo permission.\n",
				type("join Al", "Al /report", "Al /reports get 1"));
		// The Object cast picks assertEquals(Object, Object), since the generic Yaml.load result
		// fits several overloads.
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(new FileInputStream(config)));
		assertTrue(reports.exists());

		Files.writeString(config.toPath(), "usage: Edited");
		plugin = ConsoleServer.load();
		assertEquals("[Al] Edited\n", type("Al /report"));
		assertEquals("usage: Edited", Files.readString(config.toPath()));
	}
}
