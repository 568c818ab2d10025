/*
 * Moves a positive whole amount from the sender's clan bank into the sender's own money. Only
 * members whose rank in that clan is 7 or higher may do this.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class Bank extends MCCommand {
    public int getAccessLevel()
    {
        return 7;
    }

    public int getMinArgs()
    {
        return 1;
    }

    public void showSyntax(CommandSender cs) {
        cs.sendMessage(ChatColor.GOLD + "/clan bank <сумма> §f- §eВзять денег с баланса");
    }

    public void handleCommand(CommandSender cs, String[] args)
    {
        Clan c = ClanManager.getPlayerClan(cs);
        if(c == null) {
            cs.sendMessage("§f[§c§lClans§f]: §7Ты не состоишь в клане");
            return;
        }
        // The rank is read from the clan by lower-cased name and checked here as well, with the
        // same threshold as getAccessLevel.
        if(c.getRank(cs.getName().toLowerCase()) < 7) {
            cs.sendMessage("§f[§c§lClans§f]: §7Вам не доступна данная команда");
            return;
        }
        try {
            // Text that is not a whole number, or falls outside the long range, throws
            // NumberFormatException and gets the same reply as a bad amount.
            long sum = Long.parseLong(args[0]);
            // Zero and negative amounts are refused, so a withdrawal can never raise the bank.
            if(sum < 1L) {
                this.funreas(cs, Messages.getMessage("неверная сумма"));
                return;
            }
            if(c.getBank() < sum) {
                this.funreas(cs, Messages.getMessage("в банке клана недостаточно средств"));
                return;
            }
            // For example, a bank of 500 and a sum of 200 leaves 300 and pays the player 200,
            // while 600 is refused above. The bank is reduced before the money is paid out.
            c.setBank(c.getBank() - sum);
            MishaClansPlugin.addMoney((Player) cs, sum);
            this.funreas(cs, Messages.getMessage("средства сняты с банка клана"));
            return;
        }catch (NumberFormatException ex) {
            this.funreas(cs, Messages.getMessage("неверная сумма"));
            return;
        }
    }
}
