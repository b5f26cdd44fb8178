// Stand-in for the Minecraft server: its API's entry point, and the host that loads a plug-in's jar
// and lets named players type commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

	// les commandes du serveur, alias compris
	public static final Map<String, PluginCommand> commandes = new HashMap<>();
	private static final Map<String, Player> joueurs = new HashMap<>();
	// la console du serveur, qui n'est pas un joueur
	private static final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String texte) {
			System.out.println("[CONSOLE] " + texte);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public static Player getPlayer(String nom) {
		return joueurs.get(nom.toLowerCase());
	}

	public static void connecter(String nom) {
		joueurs.put(nom.toLowerCase(), new Player(nom));
	}

	// "<joueur> /<commande> <mots>", ou CONSOLE pour la console : faux si le joueur ou la commande est inconnu
	public static boolean executer(String ligne) {
		String[] mots = ligne.trim().split(" +");
		CommandSender joueur = mots[0].equals("CONSOLE") ? console : getPlayer(mots[0]);
		String label = mots.length > 1 && mots[1].startsWith("/") ? mots[1].substring(1) : "";
		PluginCommand commande = commandes.get(label);
		if (joueur == null || commande == null) {
			return false;
		}
		commande.execute(joueur, label, Arrays.copyOfRange(mots, 2, mots.length));
		return true;
	}

	// <jar> <joueur>... puis une commande par ligne
	public static void main(String[] args) throws Exception {
		JavaPlugin.charger(new File(args[0]), new File("plugins"));
		for (int i = 1; i < args.length; i++) {
			connecter(args[i]);
		}
		BufferedReader entree = new BufferedReader(new InputStreamReader(System.in));
		for (String ligne; (ligne = entree.readLine()) != null;) {
			if (!executer(ligne)) {
				System.out.println("inconnu : " + ligne);
			}
		}
	}
}
