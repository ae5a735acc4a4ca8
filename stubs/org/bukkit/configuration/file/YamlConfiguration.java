// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** YAML read and written by SnakeYAML; "Report.1.Reporter" names nested sections. */
public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();
	private YamlConfiguration defaults;
	private boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Object loaded = new Yaml().load(in);
		if (loaded instanceof Map) merge(config.root, (Map<?, ?>) loaded);
		return config;
	}

	/** Keys become strings, so that "1:" is section "1". */
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> target, Map<?, ?> source) {
		source.forEach((key, value) -> {
			if (value instanceof Map) {
				merge((Map<String, Object>) target.computeIfAbsent(String.valueOf(key), k -> new LinkedHashMap<>()), (Map<?, ?>) value);
			} else {
				target.put(String.valueOf(key), value);
			}
		});
	}

	public void setDefaults(YamlConfiguration defaults) {
		this.defaults = defaults;
	}

	public YamlConfiguration options() {
		return this;
	}

	/** Makes a save write the defaults too. */
	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		// A null value is kept as an entry here, where Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
		return list;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<>();
		if (copyDefaults && defaults != null) merge(written, defaults.root);
		merge(written, root);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(written).getBytes(StandardCharsets.UTF_8));
	}
}
