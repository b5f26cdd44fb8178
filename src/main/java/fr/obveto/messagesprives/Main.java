/*
 * Bukkit plugin entry point: on enable it saves the default config, publishes itself as the static
 * instance and binds msg and r to executors that share the lastmsg map.
 */
package fr.obveto.messagesprives;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Maps each sender to the last player they messaged with msg; r reads it to choose the reply
	 * target.
	 */
	public HashMap<CommandSender,Player> lastmsg = new HashMap<CommandSender,Player>();
	
	private static Main instance;
	
	@Override
	public void onEnable() {
        instance = this;
		this.saveDefaultConfig();
		this.getCommand("msg").setExecutor(new Commandes(this));
		this.getCommand("r").setExecutor(new CommandeR(this));
	}
	
	@Override
	public void onDisable() {
		
	}
	
    public static Main getInstance()
    {
        return instance;
    }
}
