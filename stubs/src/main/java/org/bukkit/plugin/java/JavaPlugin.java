// Stand-in for the server's API: a plug-in, and how the server loads one from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private File dossier;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String nom) {
		return Bukkit.commandes.get(nom);
	}

	// copie le config.yml du plug-in seulement s'il est absent
	public void saveDefaultConfig() {
		File fichier = new File(dossier, "config.yml");
		if (!fichier.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				dossier.mkdirs();
				Files.copy(in, fichier.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, which adds the jar's config.yml as defaults and gives an empty config
			// for a missing file, this stub reads only the file on disk and throws
			// UncheckedIOException when it is absent.
			try (Reader in = Files.newBufferedReader(new File(dossier, "config.yml").toPath())) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	// lit plugin.yml, crée la classe principale, enregistre chaque commande et alias, puis l'active
	@SuppressWarnings("unchecked")
	public static JavaPlugin charger(File jar, File plugins) throws Exception {
		ClassLoader chargeur = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(chargeur.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) chargeur.loadClass((String) description.get("main")).newInstance();
		plugin.dossier = new File(plugins, (String) description.get("name"));
		Map<String, Map<String, List<String>>> commandes = (Map<String, Map<String, List<String>>>) description.get("commands");
		for (Map.Entry<String, Map<String, List<String>>> commande : commandes.entrySet()) {
			PluginCommand executable = new PluginCommand();
			Bukkit.commandes.put(commande.getKey(), executable);
			for (String alias : commande.getValue().getOrDefault("aliases", Collections.emptyList())) {
				Bukkit.commandes.put(alias, executable);
			}
		}
		plugin.onEnable();
		return plugin;
	}
}
