// Stand-in for the server's API: a YAML settings file.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

	private final Object racine;

	public FileConfiguration(Object racine) {
		this.racine = racine;
	}

	// "messages.send.mp" lit les clés imbriquées
	public String getString(String chemin) {
		Object valeur = racine;
		for (String cle : chemin.split("\\.")) {
			valeur = valeur instanceof Map ? ((Map<?, ?>) valeur).get(cle) : null;
		}
		return Objects.toString(valeur, null);
	}
}
