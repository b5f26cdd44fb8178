// Stand-in for the server's API: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executeur;

	public void setExecutor(CommandExecutor executeur) {
		this.executeur = executeur;
	}

	// appelle l'exécuteur avec le libellé tapé et les mots qui suivent
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executeur.onCommand(sender, this, label, args);
	}
}
