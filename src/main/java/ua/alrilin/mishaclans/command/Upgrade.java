/*
 * Spends the configured upgrade cost from the clan bank to add ten member slots, for members of
 * rank 8 or above. If the bank holds less than the cost, nothing changes and the sender is told
 * the required sum.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Config;
import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Upgrade extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 8;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan upgrade §f- §eУвеличить количество мест в клане на 10");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		Clan c = ClanManager.getPlayerClan(cs);
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
			return;
		}
		if (c.getRank(cs.getName().toLowerCase()) < 8) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		// A bank exactly equal to the cost is enough: with a cost of 1000 and a bank of 1000,
		// slots rise by 10 and the bank drops to 0.
		if (c.getBank() >= Config.getUpgradeCost()) {
			c.setSlots(c.getSlots()+10);
			c.setBank(c.getBank()-Config.getUpgradeCost());
			funreas(cs, Messages.getMessage("слоты расширены", new Messages.Pair("slots", c.getSlots())));
		} else {
			funreas(cs, Messages.getMessage("не хватает средств на расширение", new Messages.Pair("sum", Config.getUpgradeCost())));
		}
	}
}
