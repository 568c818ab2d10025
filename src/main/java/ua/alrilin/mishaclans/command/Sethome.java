/*
 * Sets the clan home to the sender's current position, and only members of rank 8 or above may do
 * it.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.SimpleLocation;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Sethome extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 8;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan sethome §f- §eУстановить точку дома клана.");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		Clan c = ClanManager.getPlayerClan(cs);
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
			return;
		}
		if (c.getRank(cs.getName().toLowerCase()) < 8) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		// The cast takes the sender to be a player, and the position is wrapped in a
		// SimpleLocation before it is stored on the clan.
		c.setHome(new SimpleLocation(((Player) cs).getLocation()));
		funreas(cs, Messages.getMessage("дом клана установлен"));
	}
}
