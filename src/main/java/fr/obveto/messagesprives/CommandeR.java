package fr.obveto.messagesprives;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /r: sends all the words to the player this sender last reached with /msg.
 */
public class CommandeR implements CommandExecutor {
	
	private Main main;
		
	public CommandeR(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// si il n'y a pas d'arguments
		if (args.length < 1) {// Erreur USAGE
			// "&" becomes the "§" formatting prefix and each |...| placeholder becomes its
			// accented letter; every config text here goes through the same chain.
			sender.sendMessage(main.getConfig().getString("messages.erreurs.usage")
					.replace("&","§")
					.replace("|e_aigu|","é")
					.replace("|e_grave|","è")
					.replace("|a_grave|","à"));
		}
		
		else {
			// Only /msg fills lastmsg, so this is the player named in the sender's last /msg.
			Player destinataire = Main.getInstance().lastmsg.get(sender);// defini le destinaitaire en fonction du message précédent
			// si l'expéditeur a un destinataire enregistré
			if (destinataire != null) {
								
				StringBuilder sbr = new StringBuilder();// envoi le message dans 1 stringbuilder
				// All arguments are kept because /r takes no name; "hello there" gives "hello
				// there " with a trailing space.
				for(int i=0;i<args.length;i++){
					sbr.append(args[i]+" ");
				}
				
				TextComponent part1 = new TextComponent(main.getConfig().getString("messages.recevoir.mp")
						.replace("&","§")
						.replace("|e_aigu|","é")
						.replace("|e_grave|","è")
						.replace("|a_grave|","à") + sender.getName() + // recupération du nom d'utilisateur de l'expéditeur
						main.getConfig().getString("messages.recevoir.mpentre")
						.replace("&","§")
						.replace("|e_aigu|","é")
						.replace("|e_grave|","è")
						.replace("|a_grave|","à")); // préparation + partie1 du destinataire
				TextComponent part2 = new TextComponent(sbr.toString()); // préparation + partie2 du destinataire

				// Clicking the header prefills a command that replies to the sender.
				part1.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/message " + sender.getName() + " ")); // suggère au destinataire "/message <Joueur> "
				part1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(main.getConfig().getString("messages.recevoir.clicmp")
					.replace("&","§")
					.replace("|e_aigu|","é")
					.replace("|e_grave|","è")
					.replace("|a_grave|","à") + sender.getName()).create())); // affiche au destinataire le texte de survol suivi du nom de l'expéditeur
				
				// envoi du message à l'expéditeur
				sender.sendMessage(main.getConfig().getString("messages.send.mp")
						.replace("&","§")
						.replace("|e_aigu|","é")
						.replace("|e_grave|","è")
						.replace("|a_grave|","à") + destinataire.getName() + // affiche le préfixe suivi du nom du destinataire
						main.getConfig().getString("messages.send.mpentre")
						.replace("&","§")
						.replace("|e_aigu|","é")
						.replace("|e_grave|","è")
						.replace("|a_grave|","à") + sbr.toString()); // affiche le message
				
				// envoi du message au destinataire
				if(destinataire != sender) {
					// When the stored target is the sender, only the confirmation above is shown.
					destinataire.spigot().sendMessage(part1,part2); // affiche l'en-tête cliquable + le message
				}		
				return true;
			}
			else {
				sender.sendMessage(main.getConfig().getString("messages.erreurs.offline.a").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + destinataire + main.getConfig().getString("messages.erreurs.offline.b").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à"));
			}
		}// fin commande else
		
		// Bukkit prints the command's usage text whenever false is returned.
		return false;
	}

}
