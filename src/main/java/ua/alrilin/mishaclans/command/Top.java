/*
 * Shows up to ten clans from the manager's sorted list, one message line per clan with its place,
 * name, member count, owner and reputation. When no clans exist, it sends a red notice instead.
 */
package ua.alrilin.mishaclans.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Top extends MCCommand {

	@Override
	public  boolean isAvailableForConsole() {
		return true;
	}
	
	@Override
	public int getAccessLevel() {
		return -1;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan top §f- §eТоп кланов");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		List<Clan> clans = ClanManager.getSortedClans();
		if (clans.isEmpty()) {
			funreas(cs, ChatColor.RED + "Пока нет ни одного клана!");
			return;
		}
		cs.sendMessage(Messages.getMessage("топ кланов.шапка"));
		// i runs from 1 to 10 as the shown place and also stops once it passes the list size; with
		// 4 clans it prints places 1 to 4 from indices 0 to 3.
		for (int i = 1; (i < 11) && (clans.size() >= i); ++i) {
			Clan c = clans.get(i-1);
			cs.sendMessage(Messages.getMessage("топ кланов.элемент", new Messages.Pair("place", i),
					new Messages.Pair("name", c.getName()),
					new Messages.Pair("players", c.getPlayers().size()),
					new Messages.Pair("owner", c.getOwner()),
					new Messages.Pair("reputation", c.reputation)));
		}
	}
}
