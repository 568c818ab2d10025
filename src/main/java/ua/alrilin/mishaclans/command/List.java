/*
 * Shows the clans ten per page, each line built from the clan's owner and name, with the page
 * number taken from the first argument and defaulting to 1.
 */
package ua.alrilin.mishaclans.command;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class List extends MCCommand {

    @Override
    public int getAccessLevel() {
        // An access level of -1 makes showHelp list this command even for senders outside any
        // clan.
        return -1;
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan list <страница> §f- §eСписок кланов");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        // The clans are copied into a new list, so the page slice is taken from that copy.
        java.util.List<Clan> copy = new ArrayList<>(ClanManager.getClans());
        if (copy.isEmpty()) {
            funreas(cs, ChatColor.RED + "На данный момент не создано ни одного клана!");
            return;
        }
        // Non-multiples of ten work out to size / 10 rounded down, plus one. For example, 15 clans
        // gives 1 + 1 = 2 pages, and 20 clans takes the exact branch, also 2.
        int pages = copy.size() % 10 != 0 ? copy.size() / 10 + 1 : copy.size() / 10;
        int page;
        try {
            page = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        } catch (NumberFormatException e) {
            funreas(cs, Messages.getMessage("неверный номер страницы"));
            return;
        }
        if (page < 1 || page > pages || pages < 1) {
            funreas(cs, Messages.getMessage("такой страницы нет"));
            return;
        }
        // Page p covers indexes 10p - 10 up to 10p, cut at the list size; with 15 clans, page 2 is
        // subList(10, 15), five clans.
        java.util.List<Clan> part = copy.subList(page * 10 - 10, page * 10 > copy.size() ? copy.size() : page * 10);
        funreas(cs, Messages.getMessage("список кланов.шапка", new Messages.Pair("page", page), new Messages.Pair("pages", pages)));
        for (Clan c : part) {
            cs.sendMessage(Messages.getMessage("список кланов.элемент", new Messages.Pair("owner", c.getOwner()), new Messages.Pair
                    ("name", c.getName())));
        }

    }


    /**
     * Overriding this lets the dispatcher run the command for the console.
     */
    public boolean isAvailableForConsole() {
        return true;
    }

}
