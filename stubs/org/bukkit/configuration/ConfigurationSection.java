package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/** Bukkit API stand-in: a section of a YAML configuration, read and written by dotted paths. */
public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * An empty path looks up a "" key here, where Bukkit returns the section itself.
	 */
	public Object get(String path) {
		String[] keys = path.split("\\.", 2);
		Object value = values.get(keys[0]);
		return keys.length == 1 ? value : value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(keys[1]) : null;
	}

	/**
	 * A null value is stored as an entry here; Bukkit removes the key.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length == 1) {
			values.put(path, value);
			return;
		}
		if (!(values.get(keys[0]) instanceof ConfigurationSection)) {
			values.put(keys[0], new ConfigurationSection());
		}
		((ConfigurationSection) values.get(keys[0])).set(keys[1], value);
	}

	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0.0; }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection ? (ConfigurationSection) get(path) : null;
	}

	/** Fills this section from what SnakeYAML read; keys become strings, so entries 1: and '1': are the same. */
	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				ConfigurationSection section = new ConfigurationSection();
				section.load((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
		return map;
	}

}
