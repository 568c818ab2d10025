/*
 * Sends all arguments, joined with spaces, to every member of the sender's clan as one line. The
 * line is prefixed with the sender's rank name and player name.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Chat extends MCCommand
{
    public int getAccessLevel()
    {
        return 1;
    }

    public int getMinArgs()
    {
        return 1;
    }

    public void showSyntax(CommandSender cs) {
        cs.sendMessage(ChatColor.GOLD + "/clan chat <сообщение> §f- §eОтправить сообщение в чат клана");
    }

    public void handleCommand(CommandSender cs, String[] args)
    {
        // Joining from index 0 to args.length keeps every word, so messages with spaces arrive
        // whole.
        String message = MishaClansPlugin.join(args, " ", 0, args.length);
        Clan c = ClanManager.getPlayerClan(cs);
        if(c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }
        // The rank comes from a lower-cased name lookup, and its display name has each & turned
        // into §. For example "&c" in a rank name is shown as the colour code §c.
        c.sendMessage(MishaClansPlugin.getInstance().getRankName(c.getRank(cs.getName().toLowerCase())).replace("&", "§") + " §7" + cs.getName() + "§f: " + message);
    }
}
