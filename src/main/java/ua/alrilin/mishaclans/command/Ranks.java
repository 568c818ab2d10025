/*
 * Lists the nine clan ranks, numbered 1 to 9, to a clan member whose rank is at least 8. A sender
 * who is not in a clan, or who is ranked below 8, gets a refusal message instead.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Ranks extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 8;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan ranks §f- §eПосмотреть доступные ранги");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		Player p = (Player) cs;
		Clan c = ClanManager.getPlayerClan(p);
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
			return;
		}
		// The rank is looked up by the sender's lowercased name, so a member at rank 8 or 9 passes
		// and a member at rank 7 is refused.
		if (c.getRank(cs.getName().toLowerCase()) < 8) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		p.sendMessage("§7Доступные ранги:");
		p.sendMessage("§e1 §7- §7[Новичок]");
		p.sendMessage("§e2 §7- §a[Боец]");
		p.sendMessage("§e3 §7- §c[Офицер]");
		p.sendMessage("§e4 §7- §c[Командир]");
		p.sendMessage("§e5 §7- §c[Генерал]");
		p.sendMessage("§e6 §7- §6[Легенда]");
		p.sendMessage("§e7 §7- §e[Модератор]");
		p.sendMessage("§e8 §7- §b[Заместитель]");
		p.sendMessage("§e9 §7- §d[Глава]");
	}
}
