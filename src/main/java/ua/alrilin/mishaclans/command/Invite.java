/*
 * Handles /clan invite <player>. It needs the sender's clan, a rank of at least 7, and a target
 * who is online and has no clan. It then stamps two metadata values on the target and tells both
 * sides.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

/**
 * Invites an online player without a clan. The invite is kept as player metadata, which Accept
 * reads: the clan's name and the time in ms.
 */
public class Invite extends MCCommand {

    @Override
    public int getAccessLevel() {
        // Paired with the rank check in handleCommand. A newcomer at rank 1 is refused, while an
        // owner at 9 or a member promoted to 7 may invite.
        return 7;
    }

    @Override
    public int getMinArgs() {
        return 1;
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan invite <игрок> §f- §eПригласить игрока в клан");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        Clan c = ClanManager.getPlayerClan(cs);
        if (c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }
        // Ranks are looked up by the lower-cased name, as the tests do with getRank("steve").
        if (c.getRank(cs.getName().toLowerCase()) < 7) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
            return;
        }
        // Only online players are found, so inviting someone who has quit gives the not-found
        // message.
        Player p = Bukkit.getPlayer(args[0]);
        if (p == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Игрок не найден");
            return;
        }
        if (ClanManager.getPlayerClan(p) != null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Этот игрок уже состоит в клане!");
            return;
        }
        // Both keys are set under this plug-in, so a later invite replaces the earlier one and
        // only the latest clan stands. Accept refuses an invite whose time is 31 s old.
        p.setMetadata("clan-invite-time", new FixedMetadataValue(MishaClansPlugin.getInstance(), System.currentTimeMillis()));
        p.setMetadata("clan-invited", new FixedMetadataValue(MishaClansPlugin.getInstance(), c.getName()));
        p.sendMessage("§f[§c§lClans§f]: §7Вас пригласили в клан §e" + c.getName());
        p.sendMessage("§f[§c§lClans§f]: §7Чтобы принять введите: §e/clan accept");
        cs.sendMessage("§f[§c§lClans§f]: §7Вы пригласили игрока §e" + p.getName());
    }
}
