/*
 * Lets a clan member of rank 8 or higher replace the clan's welcome message for a configured cost
 * taken from the clan bank. The order of checks is membership, rank, funds, blank text, then
 * unchanged text, and any failure returns before the bank is charged.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Config;
import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Welcome extends MCCommand {

	@Override
	public int getMinArgs() {
		return 1;
	}

	@Override
	public int getAccessLevel() {
		return 8;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan welcome <текст> §f- §eСменить приветствие клана");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		// All arguments are joined with spaces and colour codes are applied before any check, so
		// the checks and the stored text see the coloured form.
		String message = Config.colorize(MishaClansPlugin.join(args, " ", 0, args.length));
		Clan c = ClanManager.getPlayerClan(cs);
		if (null == c) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
			return;
		}
		if (c.getRank(cs.getName().toLowerCase()) < 8) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		if (c.getBank() >= Config.getWelcomeCost()) {
			// Text made only of colour codes strips to empty and is refused.
			if (ChatColor.stripColor(message).isEmpty()) {
				funreas(cs, Messages.getMessage("неверное сообщение"));
				return;
			}
			if (message.equals(c.getWelcomeMessage())) {
				funreas(cs, Messages.getMessage("неверное сообщение"));
				return;
			}
			// A bank equal to the cost is enough: a bank of 100 and a cost of 100 leaves 0.
			c.setBank(c.getBank() - Config.getWelcomeCost());
			c.setWelcomeMessage(message);
			funreas(cs, Messages.getMessage("приветствие установлено"));
			cs.sendMessage(c.getWelcomeMessage());
		} else {
			funreas(cs,
					Messages.getMessage("не хватает средств на приветствие", new Messages.Pair("sum", Config.getWelcomeCost())));
		}
	}
}
