/*
 * Runs the plug-in compiled into target/classes from start to finish. Before each test it is
 * loaded into a new temporary plugins folder and Alice and Bob are connected. Commands are then
 * typed through taper, which captures everything printed while Bukkit.executer runs. Each receiver
 * prints its own name before what it gets, so assertions compare the exact text every sender sees,
 * including the JSON of clickable messages. Commands and players live in static maps in Bukkit,
 * and each charger call puts its commands again, replacing earlier entries.
 */
package fr.obveto.messagesprives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in as the stand-in server does and types commands as Alice and Bob.
 */
class MessagesPrivesTest {

	/**
	 * Reply sent back to Alice when words are missing; the final newline comes from println.
	 */
	static final String USAGE = "[Alice] §cUsage : /msg <joueur> <message> ou /r <message>\n";

	@TempDir
	File plugins;

	@BeforeEach
	void demarrer() throws Exception {
		JavaPlugin.charger(new File("target/classes"), plugins);
		Bukkit.connecter("Alice");
		Bukkit.connecter("Bob");
	}

	// ce que les joueurs reçoivent pour cette ligne
	static String taper(String ligne) throws Exception {
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		PrintStream avant = System.out;
		// Autoflush and UTF-8 keep § and accented letters intact, and the bytes are decoded with
		// the same charset below.
		System.setOut(new PrintStream(sortie, true, "UTF-8"));
		try {
			// This is false only for an unknown sender or command, so it checks that the line
			// reached the plug-in, not that the command succeeded.
			assertTrue(Bukkit.executer(ligne));
		} finally {
			// Restoring in finally keeps a failed assertion from leaving System.out redirected.
			System.setOut(avant);
		}
		return sortie.toString("UTF-8");
	}

	@Test
	void activationEcritPuisGardeLaConfig() throws Exception {
		File config = new File(plugins, "MessagesPrives/config.yml");
		assertTrue(config.isFile());
		// Replaces the config.yml written by the first load; the expected output shows &a becoming
		// §a and |e_grave| becoming è.
		Files.write(config.toPath(), "messages:\n  erreurs:\n    usage: '&aEssai |e_grave|'\n".getBytes("UTF-8"));
		// The second load builds a new instance with no cached config, so the edited file is read;
		// saveDefaultConfig leaves it alone because it exists.
		JavaPlugin.charger(new File("target/classes"), plugins);
		assertEquals("[Alice] §aEssai è\n", taper("Alice /msg"));
	}

	@Test
	void msgEnvoieLEnteteCliquableEtLesMots() throws Exception {
		String sortie = taper("Alice /msg Bob salut toi");
		assertEquals("[Alice] §6[MP] Envoyé à §eBob§6 : §fsalut toi \n[Bob] {\"extra\":[{\"clickEvent\":"
				+ "{\"action\":\"suggest_command\",\"value\":\"/message Alice \"},\"hoverEvent\":{\"action\":\"show_text\","
				+ "\"value\":[{\"text\":\"§7Cliquez pour répondre à §eAlice\"}]},\"text\":\"§6[MP] De §eAlice§6 : §f\"},"
				+ "{\"text\":\"salut toi \"}],\"text\":\"\"}\n", sortie);
		// The alias maps to the same PluginCommand, so the output is identical.
		assertEquals(sortie, taper("Alice /message Bob salut toi"));
		sortie = taper("CONSOLE /msg Bob salut");
		assertTrue(sortie.startsWith("[CONSOLE] §6[MP] Envoyé à §eBob§6 : §fsalut \n[Bob] {"), sortie);
		assertTrue(taper("CONSOLE /r encore").startsWith("[CONSOLE] §6[MP] Envoyé à §eBob"));
	}

	@Test
	void msgErreurs() throws Exception {
		assertEquals(USAGE, taper("Alice /msg Bob"));
		assertEquals("[Alice] §cLe joueur §eCarl §cn'est pas connecté.\n", taper("Alice /msg Carl salut"));
		// getPlayer lower-cases the name, so alice finds Alice, and a message to oneself is
		// accepted.
		assertEquals("[Alice] §6[MP] Envoyé à §eAlice§6 : §fsalut \n", taper("Alice /msg alice salut"));
	}

	@Test
	void rRepondAuDernierDestinataire() throws Exception {
		taper("Alice /msg Bob salut");
		String sortie = taper("Alice /r encore un mot");
		assertTrue(sortie.startsWith("[Alice] §6[MP] Envoyé à §eBob§6 : §fencore un mot \n[Bob] {"), sortie);
		assertTrue(sortie.contains("\"value\":\"/message Alice \"") && sortie.contains("{\"text\":\"encore un mot \"}"), sortie);
		assertEquals(USAGE, taper("Alice /r"));
		// Bob has sent nothing, so /r has no target; the regex accepts any name.
		assertTrue(taper("Bob /r mot").matches("\\[Bob\\] §cLe joueur §e.* §cn'est pas connecté.\n"));
	}
}
