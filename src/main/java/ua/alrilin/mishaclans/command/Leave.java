/*
 * Lets a clan member other than the owner leave: removes the sender's lowercase name from the
 * member and moderator collections, fires a PlayerLeftClanEvent, then tells the clan and the
 * sender.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.event.PlayerLeftClanEvent;

public class Leave extends MCCommand {

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan leave §f- §eВыйти из клана");
    }

    public int getAccessLevel() {
        return 1;
    }


    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        Clan c = ClanManager.getPlayerClan(cs);
        if (c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }

        // The owner check compares names exactly, and a clan with no owner skips it.
        if (c.getOwner() != null && c.getOwner().equals(cs.getName())) {
            funreas(cs, Messages.getMessage("лидер не может покинуть клан"));
            return;
        }
        c.getPlayers().remove(cs.getName().toLowerCase());
        c.getModers().remove(cs.getName().toLowerCase());
        // The event is fired only after the removal, so listeners see the clan without the leaver.
        Bukkit.getPluginManager().callEvent(new PlayerLeftClanEvent(c, cs.getName()));
        c.sendMessage(Messages.getMessage("игрок покинул клан", new Messages.Pair("player", cs.getName())));
        funreas(cs, Messages.getMessage("вы покинули клан"));

    }

}
