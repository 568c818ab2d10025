/*
 * Views or sets a clan member's rank. One argument shows an online member's rank name. Two
 * arguments set the rank after these checks: the sender is in a clan with rank 8 or more and is
 * not naming themself, and the target is in the same clan, is not the owner and is not above the
 * sender. Rank names come from the plugin, with & turned into the § colour code.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Rank extends MCCommand {

    public int getAccessLevel() {
        return 8;
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan rank [имя игрока] (ранг) §f- §eПосмотреть/Установить ранг игрока");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        // The cast holds because the dispatcher only passes players here, as this class does not
        // override isAvailableForConsole.
        Player p = (Player) cs;
        // The default minimum of zero lets an empty call through, so the count is checked here.
        if (args.length < 1 || args.length > 2) {
            showSyntax(cs);
            return;
        }
        Clan clanRank = ClanManager.getPlayerClan(p);
        if (clanRank == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
            return;
        }
        if (clanRank.getRank(cs.getName().toLowerCase()) < 8) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
            return;
        }
        if (p.getName().equalsIgnoreCase(args[0])) {
            p.sendMessage("§f[§c§lClans§f]: §7Вы не можете выдавать себе ранг!");
            return;
        }
        Clan c = ClanManager.getPlayerClan(args[0]);
        if (c == null || c != clanRank) {
            p.sendMessage("§f[§c§lClans§f]: §7Этот игрок не состоит в вашем клане!");
            return;
        }

        // Viewing needs the target online, since the rank is looked up under their own spelling of
        // the name.
        if (args.length == 1) {
            if (Bukkit.getPlayerExact(args[0]) == null) {
                p.sendMessage("§f[§c§lClans§f]: §7Игрок не найден");
                return;
            }
            p.sendMessage("§f[§c§lClans§f]: §7Ранг игрока §e" + args[0] + " §7- " + MishaClansPlugin.getInstance()
                    .getRankName(clanRank.getRank(Bukkit.getPlayerExact(args[0]).getName().toLowerCase())).replace
                            ("&", "§"));
            return;
        }

        if (args[0].equalsIgnoreCase(clanRank.getOwner())) {
            p.sendMessage("§f[§c§lClans§f]: §7Вы не можете изменить ранга владельца клана!");
            return;
        }

        if (clanRank.getRank(args[0].toLowerCase()) > clanRank.getRank(cs.getName().toLowerCase())) {
            p.sendMessage("§f[§c§lClans§f]: §7Нельзя изменить ранг игрока выше вашего ранга");
            return;
        }

        try {
            // A rank-8 sender may grant at most 6; for example, 7 is refused here, while a rank-9
            // sender passes on to the 1 to 9 range check.
            if (clanRank.getRank(cs.getName().toLowerCase()) == 8 && Integer.parseInt(args[1]) > 6) {
                cs.sendMessage("§f[§c§lClans§f]: §7Укажите ранг от 1 до 6");
                return;
            }
            if (Integer.parseInt(args[1]) < 1 || Integer.parseInt(args[1]) > 9) {
                p.sendMessage("§f[§c§lClans§f]: §7Ранга §e" + args[1] + " §7не существует!");
                return;
            }
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target != null)
                target.sendMessage("§f[§c§lClans§f]: §7Вам выдали ранг " + MishaClansPlugin.getInstance().getRankName
                        (Integer.parseInt(args[1])).replace("&", "§") + " §7в клане §e" + clanRank.getName());
            // The new rank is written straight into the players map under the lowercase name,
            // replacing the old value.
            clanRank.players.put(args[0].toLowerCase(), Integer.parseInt(args[1]));
            clanRank.sendMessage("Игроку §e" + args[0] + " §7был выдан ранг " + MishaClansPlugin.getInstance()
                    .getRankName(Integer.parseInt(args[1])).replace("&", "§"));
            p.sendMessage("§f[§c§lClans§f]: §7Вы выдали ранг " + MishaClansPlugin.getInstance().getRankName(Integer
                    .parseInt(args[1])).replace("&", "§") + " §7игроку §e" + args[0]);
        } catch (NumberFormatException e) {
            // A non-numeric second argument throws at its first parse, before the map is changed,
            // and lands here.
            p.sendMessage("§f[§c§lClans§f]: §e" + args[1] + " §7не число!");
        }

    }

}
