/*
 * Starts and stops the clan plug-in. onEnable sets the static instance, loads config, messages,
 * the arenas YAML, clans and signs, and sets up arenas. It then registers the two listeners, each
 * subcommand and the single /clan executor. Last, it starts a repeating task that redraws the top
 * signs from the current clan ranking. onDisable writes clans, arenas and signs back to disk. The
 * money helpers go through the Vault Economy service, which is looked up again on every call.
 */
package ua.alrilin.mishaclans;

import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanListener;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.clan.SignData;
import ua.alrilin.mishaclans.clan.SignManager;
import ua.alrilin.mishaclans.command.Accept;
import ua.alrilin.mishaclans.command.Balance;
import ua.alrilin.mishaclans.command.Bank;
import ua.alrilin.mishaclans.command.Chat;
import ua.alrilin.mishaclans.command.Create;
import ua.alrilin.mishaclans.command.CreateArena;
import ua.alrilin.mishaclans.command.Decline;
import ua.alrilin.mishaclans.command.Invite;
import ua.alrilin.mishaclans.command.Kick;
import ua.alrilin.mishaclans.command.Leave;
import ua.alrilin.mishaclans.command.MCCommand;
import ua.alrilin.mishaclans.command.Pvp;
import ua.alrilin.mishaclans.command.Rank;
import ua.alrilin.mishaclans.command.Ranks;
import ua.alrilin.mishaclans.command.Save;
import ua.alrilin.mishaclans.command.Sethome;
import ua.alrilin.mishaclans.command.Tag;
import ua.alrilin.mishaclans.command.Top;
import ua.alrilin.mishaclans.command.Tp;
import ua.alrilin.mishaclans.command.Upgrade;
import ua.alrilin.mishaclans.command.War;
import ua.alrilin.mishaclans.command.Welcome;

public class MishaClansPlugin extends JavaPlugin {
	
	/**
	 * Null until onEnable runs, and reset on each enable, so after a restart it points at the new
	 * plug-in object.
	 */
	private static MishaClansPlugin instance;
	
	public static MishaClansPlugin getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// Set before any loading, so code that runs during the loads below can already reach the
		// plug-in through getInstance.
		instance = this;
		Config.load(this);
		Messages.load(this);
		SettingsManager.load(this);
		ClanManager.load(this);
		SignManager.load(this);
		Arena.setupArenas();
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		Bukkit.getPluginManager().registerEvents(new ClanListener(), this);
		// Registration order is the order of the help listing.
		new Create().register();
		new Invite().register();
		new Accept().register();
		new Decline().register();
		new Leave().register();
		new Kick().register();
		new ua.alrilin.mishaclans.command.List().register();
		new Top().register();
		new Balance().register();
		new Bank().register();
		new Chat().register();
		new Tp().register();
		new Pvp().register();
		new Rank().register();
		new Ranks().register();
		new Sethome().register();
		new Upgrade().register();
		new Welcome().register();
		new War().register();
		new Tag().register();
		new CreateArena().register();
		new Save().register();
		// One MCCommand object executes every /clan line typed by players or the console.
		getCommand("clan").setExecutor(new MCCommand());
		// Every 5 seconds each top sign shows the clan at its place, or the empty place.
		new BukkitRunnable() {
			
			// runTaskTimer(this, 100, 100) waits 100 ticks before the first run, which is why
			// tests tick 101 before reading a sign.
			@Override
			public void run() {
				// The ranking is fetched once per run, so every sign in one pass reads the same
				// order.
				List<Clan> top = ClanManager.getSortedClans();
				for(SignData sd : SignManager.getSigns()) {
					// Places are 1-based. With 3 clans, place 2 shows top.get(1) and place 4 gets
					// null, which draws the empty place.
					SignManager.updatePlace(sd.getPlace(), sd.getPlace() <= top.size() ? top.get(sd.getPlace() - 1) : null);
				}
			}
		}.runTaskTimer(this, 100, 100);
	}
	
	@Override
	public void onDisable() {
		ClanManager.getBackend().saveClans();
		// SettingsManager.saveArenas writes whatever the arenas YAML holds at that moment to
		// arenas.yml, so anything Arena.saveArenas puts there has to come first.
		Arena.saveArenas();
		SettingsManager.saveArenas();
		SignManager.saveSigns();
	}
	
	/**
	 * The rank's name with '&' colour codes, as config.yml writes it under "ranks".
	 */
	public String getRankName(int rank) {
		// An undefined rank gives "", for example rank 10 when the config lists only 1 to 9.
		return Config.getConfig().getString("ranks." + rank, "");
	}
	
	public static String join(String[] args, String separator, int from, int to) {
		// from is inclusive and to is exclusive. For example, {"chat","hello","all"} with from 1
		// and to 3 gives "hello all".
		return String.join(separator, Arrays.copyOfRange(args, from, to));
	}
	
	public static void addMoney(Player p, long sum) {
		// The long sum is deposited as a Vault double amount.
		getEconomy().depositPlayer(p, sum);
	}
	
	/**
	 * True when the sum was taken from the player's account.
	 */
	public static boolean takeMoney(Player p, double sum) {
		// A withdrawal is tried only when has() says the balance covers the sum. A short balance
		// and a failed transaction both give false.
		return getEconomy().has(p, sum) && getEconomy().withdrawPlayer(p, sum).transactionSuccess();
	}
	
	private static Economy getEconomy() {
		// Looked up on every call, so a provider registered after this plug-in enabled is still
		// found.
		return Bukkit.getServicesManager().load(Economy.class);
	}

}
