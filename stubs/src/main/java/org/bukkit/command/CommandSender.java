// Stand-in for the server's API: whoever types a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String texte);

	String getName();
}
