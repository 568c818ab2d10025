/*
 * Renames the sender's clan to the first argument, for members of rank 9 or above. Each & is
 * replaced with the § colour-code character, so & colour codes typed in chat take effect in the
 * name.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Tag extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 9;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan tag [Имя] §f- §eИзменить имя клана");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		Clan c = ClanManager.getPlayerClan(cs);
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
			return;
		}
		// The argument count is checked before the rank, so a low-ranked member who gives no name
		// sees the syntax line rather than a refusal.
		if (args.length < 1) {
			showSyntax(cs);
			return;
		}
		if (c.getRank(cs.getName().toLowerCase()) < 9) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		c.setName(args[0].replace("&", "§"));
		cs.sendMessage("§f[§c§lClans§f]: §7Имя клана изменено на " + args[0].replace("&", "§"));
	}
}
