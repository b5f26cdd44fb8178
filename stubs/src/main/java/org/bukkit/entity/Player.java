// Stand-in for the server's API: an online player; what it receives is printed on standard output.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String nom;

	public Player(String nom) {
		this.nom = nom;
	}

	@Override
	public String getName() {
		return nom;
	}

	@Override
	public void sendMessage(String texte) {
		System.out.println("[" + nom + "] " + texte);
	}

	public Player spigot() {
		return this;
	}

	// le JSON que le serveur envoie au jeu, où se lisent le clic et le survol
	public void sendMessage(BaseComponent... composants) {
		sendMessage(ComponentSerializer.toString(composants));
	}
}
