/*
 * Records the admin's current world and x, y, z as one point of an arena in the arenas
 * configuration. Setting point "2" then rebuilds the arena list through Arena.setupArenas.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Arena;
import ua.alrilin.mishaclans.SettingsManager;

public class CreateArena extends MCCommand {
    public int getAccessLevel() {
        return 10;
    }

    public void showSyntax(CommandSender cs) {
        cs.sendMessage(ChatColor.GOLD + "/clan createarena [имя арены] [номер точки] §f- §eКоманда для Создания арены");
    }

    @Override
    public void handleCommand(CommandSender cs, String[] args) {
        Player p = (Player) cs;
        // Exactly two arguments are needed, the arena name and the point number. Any other count
        // only shows the syntax.
        if(args.length != 2) {
            showSyntax(cs);
            return;
        }
        // For example "/clan createarena main 1" writes arenas.main.loc1.world, .x, .y and .z.
        // Repeating the same point overwrites those keys.
        SettingsManager.getArenas().set("arenas." + args[0] + ".loc" + args[1] + ".world", p.getWorld().getName());
        SettingsManager.getArenas().set("arenas." + args[0] + ".loc" + args[1] + ".x", p.getLocation().getX());
        SettingsManager.getArenas().set("arenas." + args[0] + ".loc" + args[1] + ".y", p.getLocation().getY());
        SettingsManager.getArenas().set("arenas." + args[0] + ".loc" + args[1] + ".z", p.getLocation().getZ());
        p.sendMessage("§f[§c§lClans§f]: §7Вы создали точку §e" + args[1] + " §7на арене §e" + args[0]);
        // the second point completes an arena
        if(args[1].equalsIgnoreCase("2")) {
            Arena.setupArenas();
        }
    }
}
