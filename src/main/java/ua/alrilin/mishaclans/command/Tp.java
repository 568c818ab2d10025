/*
 * Teleports the sender to their clan's owner when the owner is online. It refuses when the sender
 * is not in a clan or is the owner.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Tp extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 1;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan tp §f- §eТелепортироваться к основателю клана");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		Clan c = ClanManager.getPlayerClan(cs);
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
			return;
		}
		if (c.getOwner().equals(cs.getName())) {
			funreas(cs, ChatColor.RED + "Нельзя телепортироваться к самому себе");
			return;
		}
		// getPlayerExact returns null for an owner who is not online, and in that case the sender
		// gets the offline message instead of being teleported.
		Player owner = Bukkit.getPlayerExact(c.getOwner());
		if (owner == null) {
			funreas(cs, Messages.getMessage("владелец не в сети"));
		} else {
			funreas(cs, Messages.getMessage("телепортация"));
			((Player) cs).teleport(owner);
		}
	}
}
