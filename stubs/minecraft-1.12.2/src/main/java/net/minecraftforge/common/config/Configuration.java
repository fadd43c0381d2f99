// Stand-in for Forge 1.12.2's Configuration: a plain properties file with keys "category.name".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Comment arguments are ignored here; Forge writes them into the file.
 */
public class Configuration {
	private final File file;
	private final Properties values = new Properties();
	private boolean changed;

	public Configuration(File file) {
		this.file = file;
		try (Reader reader = new FileReader(file)) {
			values.load(reader);
		} catch(IOException e) {
			// No file yet: every key keeps its default.
		}
	}

	private String value(String category, String name, Object default_value) {
		String key = category + "." + name;
		if(!values.containsKey(key)) {
			values.setProperty(key, String.valueOf(default_value));
			changed = true;
		}
		return values.getProperty(key);
	}

	private double number(String category, String name, Number default_value, double min, double max) {
		double number;
		try {
			number = Double.parseDouble(value(category, name, default_value));
		} catch(NumberFormatException e) {
			number = default_value.doubleValue();
		}
		return Math.max(min, Math.min(max, number));
	}

	public String getString(String name, String category, String default_value, String comment) {
		return value(category, name, default_value);
	}

	public boolean getBoolean(String name, String category, boolean default_value, String comment) {
		// Text other than true gives false here; Forge gives the default unless the text is true
		// or false.
		return Boolean.parseBoolean(value(category, name, default_value));
	}

	public int getInt(String name, String category, int default_value, int min, int max, String comment) {
		return (int)number(category, name, default_value, min, max);
	}

	public float getFloat(String name, String category, float default_value, float min, float max, String comment) {
		return (float)number(category, name, default_value, min, max);
	}

	public Property get(String category, String name, double default_value, String comment, double min, double max) {
		return new Property(number(category, name, default_value, min, max));
	}

	public boolean hasChanged() {
		return changed;
	}

	public void save() {
		try (Writer writer = new FileWriter(file)) {
			values.store(writer, null);
		} catch(IOException e) {
			// A failed write throws here; Forge's logs it.
			throw new UncheckedIOException(e);
		}
		changed = false;
	}
}
