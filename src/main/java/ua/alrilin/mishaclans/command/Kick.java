/*
 * Removes a named member from the sender's clan after a chain of checks, each ending with a
 * message on failure: not self, sender in a clan with rank 7 or more, target in the same clan,
 * target not the owner, and a moderator target not above the sender. On success the target leaves
 * the member and moderator collections, a PlayerLeftClanEvent is fired, and the clan and any
 * online target are told.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.event.PlayerLeftClanEvent;

public class Kick extends MCCommand {

    @Override
    public int getAccessLevel() {
        return 7;
    }

    @Override
    public int getMinArgs() {
        return 1;
    }

    @Override
    public String getName() {
        return "kick";
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan kick <название> §f- §eКикнуть игрока из клана");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        // An online match supplies the player's own spelling of the name; an offline target falls
        // back to the text as typed.
        Player p = Bukkit.getPlayerExact(args[0]);
        String name = p != null ? p.getName() : args[0];
        if (name.equalsIgnoreCase(cs.getName())) {
            funreas(cs, Messages.getMessage("нельзя выгнать самого себя"));
            return;
        }
        Clan c = ClanManager.getPlayerClan(cs);
        Clan pc = ClanManager.getPlayerClan(name);
        if (c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }

        if (c.getRank(cs.getName().toLowerCase()) < 7) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
            return;
        }
        // Clans are compared by identity, so a target in no clan (null) or in another clan fails
        // here.
        if (c != pc) {
            funreas(cs, Messages.getMessage("игрок не в нашем клане"));
            return;
        }
        if (c.getOwner().equalsIgnoreCase(name)) {
            funreas(cs, Messages.getMessage("нельзя выгнать создателя клана"));
            return;
        }
        // Only moderators get the rank comparison; an ordinary member is removed whatever the
        // ranks.
        if (c.getModers().contains(name.toLowerCase())) {
            if (pc.getRank(name) > c.getRank(cs.getName())) {
                cs.sendMessage("§f[§c§lClans§f]: §7Нельзя выгнать игрока выше вашего ранга");
                return;
            }
        }
        // Both collections are keyed by lowercase name.
        c.getModers().remove(name.toLowerCase());
        c.getPlayers().remove(name.toLowerCase());
        Bukkit.getPluginManager().callEvent(new PlayerLeftClanEvent(c, name));
        c.sendMessage(Messages.getMessage("игрок выгнан", new Messages.Pair("player", name)));
        if (p != null)
            funreas(p, Messages.getMessage("вас выгнали", new Messages.Pair("player", cs.getName())));
    }
}
