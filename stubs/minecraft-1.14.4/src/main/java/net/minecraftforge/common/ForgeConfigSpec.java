// Stand-in for Forge's ForgeConfigSpec: the values are read from plain "Key = value" lines; one that
// is missing, unreadable or out of its range takes its default, as Forge corrects it, and the file
// is then written back with every value (so with the defaults when it was absent).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ForgeConfigSpec {
	private final Map<String, ConfigValue<?>> values;

	private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
		this.values = values;
	}
	/**
	 * Forge's ForgeConfigSpec has no load method; there, Forge's config tracker reads the TOML
	 * file, and the spec only checks and corrects it.
	 */
	public void load(Path file) {
		try {
			final List<String> lines = Files.exists(file) ? Files.readAllLines(file) : new ArrayList<>();
			for(final ConfigValue<?> value : values.values())
				value.set(null);
			for(final String line : lines) {
				final int eq = line.indexOf('=');
				final ConfigValue<?> value = line.startsWith("#") || eq < 0 ? null : values.get(line.substring(0, eq).trim());
				if(value != null)
					value.set(line.substring(eq + 1).trim());
			}
			final List<String> out = new ArrayList<>();
			for(final ConfigValue<?> value : values.values())
				out.add("# " + value.comment + "\n" + value.key + " = " + value.value + "\n");
			Files.createDirectories(file.getParent());
			Files.write(file, out);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
		private String comment = "";

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}
		public BooleanValue define(String key, boolean default_value) {
			return add(new BooleanValue(key, comment, default_value));
		}
		public IntValue defineInRange(String key, int default_value, int min, int max) {
			return add(new IntValue(key, comment, default_value, min, max));
		}
		public DoubleValue defineInRange(String key, double default_value, double min, double max) {
			return add(new DoubleValue(key, comment, default_value, min, max));
		}
		private <V extends ConfigValue<?>> V add(V value) {
			values.put(value.key, value);
			comment = "";
			return value;
		}
		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(values);
		}
	}

	public static class ConfigValue<T> {
		final String key, comment;
		private final T default_value;
		private final Function<String, T> parse;
		T value;

		ConfigValue(String key, String comment, T default_value, Function<String, T> parse) {
			this.key = key;
			this.comment = comment;
			this.default_value = default_value;
			this.parse = parse;
		}
		void set(String text) {
			try {
				value = parse.apply(text);
			} catch(RuntimeException e) {
				value = null;
			}
			if(value == null)
				value = default_value;
		}
		public T get() {
			return value;
		}
		static <N extends Comparable<N>> N in_range(N value, N min, N max) {
			return value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? value : null;
		}
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String key, String comment, boolean default_value) {
			super(key, comment, default_value, text -> text.matches("true|false") ? Boolean.valueOf(text) : null);
		}
	}
	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String key, String comment, int default_value, int min, int max) {
			super(key, comment, default_value, text -> in_range(Integer.valueOf(text), min, max));
		}
	}
	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String key, String comment, double default_value, double min, double max) {
			super(key, comment, default_value, text -> in_range(Double.valueOf(text), min, max));
		}
	}
}
