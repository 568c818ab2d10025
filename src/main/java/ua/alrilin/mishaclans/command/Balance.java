/*
 * Replies with the sender's clan bank balance, filling the "balance" placeholder of the "баланс"
 * message from getBank. Senders without a clan get a fixed reply instead.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Balance extends MCCommand {
    public int getAccessLevel() {
        return 1;
    }

    public void showSyntax(CommandSender cs) {
        cs.sendMessage(ChatColor.GOLD + "/clan balance §f- §eПосмотреть баланс клана");
    }

    public void handleCommand(CommandSender cs, String[] args) {
        // The clan is looked up from the sender, so the reply always shows the sender's own clan
        // and never one named in the arguments.
        Clan c = ClanManager.getPlayerClan(cs);
        if (c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }
        this.funreas(cs, Messages.getMessage("баланс", new Messages.Pair("balance", c.getBank())));
    }
}
