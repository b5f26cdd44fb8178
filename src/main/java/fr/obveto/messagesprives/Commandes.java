package fr.obveto.messagesprives;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /msg <player> <words>: sends the words to an online player and stores that player as the
 * sender's /r target.
 */
public class Commandes implements CommandExecutor {

	private Main main;
	
	public Commandes(Main main){
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Si pas les bons arguments
		if (args.length < 2) {
			 // A target name and at least one word are both needed.
			 sender.sendMessage(main.getConfig().getString("messages.erreurs.usage").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à")); return false;
		} 
		else { // si les arguments sont bons
				// Bukkit.getPlayer finds only online players, so null covers both offline and
				// unknown names.
				Player destinataire = Bukkit.getPlayer(args[0]); // recupère le destinataire
				// si le destinataire est déconnecté ou s'il éxiste pas
				if (destinataire == null) {
					sender.sendMessage(main.getConfig().getString("messages.erreurs.offline.a").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + args[0] + main.getConfig().getString("messages.erreurs.offline.b").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à"));
					return false;	
				}
				else
				{
					StringBuilder sbr = new StringBuilder();// envoi le message dans 1 stringbuilder
					// Starts at 1 because args[0] is the target; "/msg Bob hi there" gives "hi
					// there ".
					for(int i=1;i<args.length;i++){
						sbr.append(args[i]+" ");
					}
					
					TextComponent part1 = new TextComponent(main.getConfig().getString("messages.recevoir.mp").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + sender.getName() + main.getConfig().getString("messages.recevoir.mpentre").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à")); // préparation + partie1 du destinataire
					TextComponent part2 = new TextComponent(sbr.toString()); // préparation + partie2 du destinataire

					part1.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/message " + sender.getName() + " ")); // suggère au destinataire "/message <Joueur> "
					part1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(main.getConfig().getString("messages.recevoir.clicmp").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + sender.getName()).create())); // affiche au destinataire le texte de survol suivi du nom de l'expéditeur
					
					// envoi du message à l'expéditeur
					sender.sendMessage(main.getConfig().getString("messages.send.mp").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + destinataire.getName() + main.getConfig().getString("messages.send.mpentre").replace("&","§").replace("|e_aigu|","é").replace("|e_grave|","è").replace("|a_grave|","à") + sbr.toString()); // affiche le message
					
					// envoi du message au destinataire
					if(destinataire != sender) {
						// Messaging yourself shows only the confirmation line.
						destinataire.spigot().sendMessage(part1,part2); // affiche l'en-tête cliquable + le message
					}
					// permet la commande /r
					Main.getInstance().lastmsg.put(sender, destinataire);// défini le destinataire du message à répondre
				}
			}
		// Bukkit prints the command's usage text only when false is returned.
		return true;
	}

}
