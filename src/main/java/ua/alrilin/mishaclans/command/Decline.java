package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Claim;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

/**
 * Drops the pending war claim that War made for this player, the challenged clan's owner.
 */
public class Decline extends MCCommand {

    @Override
    public int getAccessLevel() {
        return -1;
    }

    @Override
    public void showSyntax(CommandSender cs) {
        cs.sendMessage("§6/clan decline §f- §eОтказаться от войны");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        Player p = (Player) cs;
        Claim claim = Claim.getClaim(p.getName());
        if (claim == null || !claim.claim.startsWith("war.")) {
            p.sendMessage("§f[§c§lClans§f]: §7Вам никто не объявлял войну!");
            return;
        }
        claim.cancel();
        // As in Accept, the part after "war." names the challenging clan's owner.
        Clan c = ClanManager.getPlayerClan(claim.claim.replace("war.", ""));
        if (c != null) {
            c.sendMessage("Игрок §e" + p.getName() + " §7отказался от войны!");
        }
        p.sendMessage("§f[§c§lClans§f]: §7Вы отказались от войны");
    }
}
