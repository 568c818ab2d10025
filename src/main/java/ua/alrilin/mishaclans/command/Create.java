/*
 * Creates a clan owned by the sender, who must not already be in one. The name is colourised and,
 * once colour codes are stripped, must be 1 to 16 characters and not already taken. The configured
 * cost must be taken from the player's money before the Clan is built with the current time, added
 * to the ClanManager set and announced by ClanCreatedEvent.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Config;
import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.event.ClanCreatedEvent;

public class Create extends MCCommand {
    public int getAccessLevel()
    {
        return -1;
    }

    public int getMinArgs()
    {
        return 1;
    }

    public void showSyntax(CommandSender cs) {
        cs.sendMessage(ChatColor.GOLD + "/clan create <название> §f- §eСоздать свой клан");
    }

    public void handleCommand(CommandSender cs, String[] args)
    {
        // The empty and length checks below use the name with colour codes stripped, so codes do
        // not count toward the 16-character limit. A name that is only colour codes is refused as
        // empty.
        final String clanName = Config.colorize(args[0]);
        if (ClanManager.getPlayerClan(cs) != null) {
            this.funreas(cs, Messages.getMessage("ты уже в клане"));
            return;
        }
        if (ChatColor.stripColor(clanName).isEmpty()) {
            this.funreas(cs, Messages.getMessage("некорректное имя клана"));
            return;
        }
        if(ChatColor.stripColor(clanName).length() > 16) {
            this.funreas(cs, Messages.getMessage("некорректное имя клана"));
            return;
        }
        // The existence check is given the colourised name, as is the new Clan.
        if(ClanManager.getClan(clanName) != null) {
            this.funreas(cs, Messages.getMessage("такой клан уже есть"));
            return;
        }
        // The clan is built only when takeMoney reports success. A failed payment gets the
        // not-enough-money reply and creates nothing.
        if(MishaClansPlugin.takeMoney((Player) cs, Config.getCreateCost())) {
            final Clan c = new Clan(clanName, cs.getName(), System.currentTimeMillis());
            ClanManager.getClans().add(c);
            Bukkit.getPluginManager().callEvent(new ClanCreatedEvent(c));
            this.funreas(cs, Messages.getMessage("клан создан"));
        }else{
            this.funreas(cs, Messages.getMessage("у тебя недостаточно средств"));
        }
    }
}
