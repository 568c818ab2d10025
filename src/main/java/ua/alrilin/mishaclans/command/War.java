/*
 * Sends a war challenge from the sender's clan to the clan of a named player. In order, it checks
 * that both clans exist, that the sender has rank 8 or more, that the clans differ, that the
 * target owner is online, that each clan has an online member and that an arena is free. The
 * challenge is then stored as a claim on the target owner with the value 60, keyed "war." plus the
 * challenger's owner name, and both sides are told.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Arena;
import ua.alrilin.mishaclans.Claim;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class War extends MCCommand {

	@Override
	public int getAccessLevel() {
		return 8;
	}

	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan war [Игрок] §f- §eКинуть войну клану");
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		if (args.length < 1) {
			showSyntax(cs);
			return;
		}
		Clan c = ClanManager.getPlayerClan(cs);
		// The target clan is checked before the sender's own clan, so a sender with no clan who
		// names a player with no clan is told about the target first.
		Clan c2 = ClanManager.getPlayerClan(args[0]);
		if (c2 == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Этот игрок не состоит в клане!");
			return;
		}
		if (c == null) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
			return;
		}
		if (c.getRank(cs.getName().toLowerCase()) < 8) {
			cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
			return;
		}
		Player p = (Player) cs;
		if (c == c2) {
			p.sendMessage("§f[§c§lClans§f]: §7Нельзя объявлять своему клану войну!");
			return;
		}
		if ((Bukkit.getPlayerExact(c2.getOwner())==null) || !Bukkit.getPlayerExact(c2.getOwner()).isOnline()) {
			p.sendMessage("§f[§c§lClans§f]: §7Главы клана §e" + c2.getOwner() + " §7нет на сервере!");
			return;
		}
		if (c.getOnlineMembers().size() < 1) {
			p.sendMessage("§f[§c§lClans§f]: §7В вашем клане нет на сервере 2 участников!");
			return;
		}
		if (c2.getOnlineMembers().size() < 1) {
			p.sendMessage("§f[§c§lClans§f]: §7В клане противника на сервере нет 2 участников!");
			return;
		}
		if (Arena.getEmptyArena() == null) {
			p.sendMessage("§f[§c§lClans§f]: §7Нет свободных арен для войны!");
			return;
		}
		Claim claim = Claim.getClaim(c2.getOwner());
		if (claim != null) {
			// Only one pending war offer is allowed per target owner: an existing claim whose key
			// starts with "war." blocks a new one, while a claim of any other kind does not block
			// it.
			if (claim.claim.startsWith("war.")) {
				p.sendMessage("§f[§c§lClans§f]: §7Лидер клана уже имеет предложение на войну!");
				return;
			}
		}
		Claim.claim(Bukkit.getPlayerExact(c2.getOwner()).getName(), "war." + c.getOwner(), 60);
		Bukkit.getPlayerExact(c2.getOwner()).sendMessage("§f[§c§lClans§f]: §7Вам объявил войну клан §e" + c.getName());
		Bukkit.getPlayerExact(c2.getOwner()).sendMessage("§f[§c§lClans§f]: §7Чтобы принять введите: §e/c accept§7, а чтобы отказаться: §e/c decline");
		p.sendMessage("§f[§c§lClans§f]: §7Вы объявили войну клану §e" + c2.getName());
    }
}
