// Stand-in for Forge 1.7.10's Configuration: a plain properties file with keys "category.name".
// A value is read and clamped to its range; an absent key takes its default and is written on save.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

public class Configuration {
	private final File file;
	private final Properties values = new Properties();
	private boolean changed;

	public Configuration(File file) {
		this.file = file;
		if(!file.exists()) return;
		try(Reader reader = new FileReader(file)) {
			values.load(reader);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private String value(String key, Object default_value) {
		if(!values.containsKey(key)) {
			values.setProperty(key, String.valueOf(default_value));
			changed = true;
		}
		return values.getProperty(key).trim();
	}

	private double number(String key, Number default_value, double min, double max) {
		// A value that is not a number throws NumberFormatException here, where Forge's getters
		// fall back to the default.
		return Math.max(min, Math.min(max, Double.parseDouble(value(key, default_value))));
	}

	public boolean getBoolean(String name, String category, boolean default_value, String comment) {
		// Any text but true gives false here; Forge gives the default for a value that is neither
		// true nor false.
		return Boolean.parseBoolean(value(category + "." + name, default_value));
	}

	public int getInt(String name, String category, int default_value, int min, int max, String comment) {
		return (int)number(category + "." + name, default_value, min, max);
	}

	public float getFloat(String name, String category, float default_value, float min, float max, String comment) {
		return (float)number(category + "." + name, default_value, min, max);
	}

	public Property get(String category, String key, double default_value, String comment, double min, double max) {
		return new Property(number(category + "." + key, default_value, min, max));
	}

	public boolean hasChanged() {
		return changed;
	}

	public void save() {
		try(Writer writer = new FileWriter(file)) {
			values.store(writer, null);
			changed = false;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
