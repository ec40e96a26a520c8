package org.bukkit.configuration;

import java.util.Set;

/**
 * Stand-in for the Bukkit API (not served): a section of a YAML configuration.
 */
public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    String getString(String path);

    ConfigurationSection getConfigurationSection(String path);
}
