/*
 * Replacement for the shell's Config, which no registry serves: the app's settings, read once
 * from config.properties on the class path.
 */
package com.morningglory.shell;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config extends Properties {
	private static Config instance;

	public static synchronized Config instance() {
		if (instance == null) {
			instance = new Config();
			try (InputStream in = Config.class.getClassLoader().getResourceAsStream("config.properties")) {
				if (in != null) {
					instance.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException("config.properties can't be read", e);
			}
		}
		return instance;
	}

	public String getString(String key, String defaultValue) {
		return getProperty(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}
}
