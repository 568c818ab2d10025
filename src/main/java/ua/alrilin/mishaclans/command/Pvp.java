/*
 * Lets a clan member of rank 8 or above turn PvP within the clan on or off, and announces who
 * changed it.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Pvp extends MCCommand {

    /**
     * The access level only governs the help listing; the rank check in handleCommand enforces it.
     */
    public int getAccessLevel() {
        return 8;
    }

    @Override
    public int getMinArgs() {
        return 1;
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan pvp <true/false> §f- §eВключить/Выключить PvP внутри клана");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        // Boolean.parseBoolean gives true only for "true", ignoring case, so any other text, such
        // as "yes", turns PvP off.
        boolean b = Boolean.parseBoolean(args[0].toLowerCase());
        Clan c = ClanManager.getPlayerClan(cs);
        if (c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вы не состоите в клане");
            return;
        }
        if (c.getRank(cs.getName().toLowerCase()) < 8) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
            return;
        }
        c.setPvp(b);
        c.sendMessage(ChatColor.GOLD + cs.getName() + " " + (b ? ChatColor.GREEN + "включил" :
                ChatColor.RED + "выключил") + ChatColor.GOLD + " PVP в клане");
    }

}
