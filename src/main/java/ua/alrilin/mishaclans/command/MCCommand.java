/*
 * Base class of the clan subcommands and also the executor that dispatches them. Each subcommand
 * adds itself to the shared static map through register, keyed by its name. onCommand takes the
 * first argument as that key, checks the argument count, console use and permission, then hands
 * the remaining arguments to the subcommand's handleCommand. With no first argument, or an unknown
 * one, it lists the commands the sender's clan rank allows.
 */
package ua.alrilin.mishaclans.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permissible;

import ua.alrilin.mishaclans.Config;
import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class MCCommand implements CommandExecutor {
    /**
     * Insertion order is kept, so help lists commands in registration order.
     */
    protected static final Map<String, MCCommand> commands = new LinkedHashMap<>();

    public void handleCommand(CommandSender cs, String[] args) {
        throw new UnsupportedOperationException();
    }

    /**
     * Defaults to the lowercase simple class name, so Leave becomes "leave".
     */
    public String getName() {
        return getClass().getSimpleName().toLowerCase();
    }

    public void register() {
        commands.put(getName(), this);
    }

    public String getPermission() {
        return "mishaclans." + getName();
    }

    public void showSyntax(CommandSender cs) {
        throw new UnsupportedOperationException();
    }

    public int getAccessLevel() {
        return 1;
    }

    public int getMinArgs() {
        return 0;
    }

    public boolean isAvailableForConsole() {
        return false;
    }


    /**
     * A console always passes; a null permission needs operator status and an empty one lets
     * everyone through.
     */
    public boolean hasPermission(Permissible p, String perm) {
        if (p instanceof ConsoleCommandSender) {
            return true;
        }
        if (perm == null) {
            return p.isOp();
        }
        if (perm.isEmpty()) {
            return true;
        }
        return p.hasPermission(perm);
    }

    @Override
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        if (args.length == 0 || !commands.containsKey(args[0].toLowerCase())) {
            showHelp(s);
            return true;
        }
        MCCommand nc = commands.get(args[0].toLowerCase());
        // Minimum counts exclude the subcommand name: "/clan kick" has one argument, zero left,
        // which is below Kick's minimum of 1, so the syntax is shown.
        if (nc.getMinArgs() > args.length - 1) {
            nc.showSyntax(s);
            return true;
        }
        // Only the commands that override isAvailableForConsole run for the console; the others
        // need a player.
        if (!(s instanceof Player) && !nc.isAvailableForConsole()) {
            s.sendMessage("§f[§c§lClans§f]: §cЭта команда доступна только игрокам!");
            return true;
        }

        if (hasPermission(s, nc.getPermission())) {
            nc.handleCommand(s, Arrays.copyOfRange(args, 1, args.length));
        } else {
            s.sendMessage("§f[§c§lClans§f]: §cУ вас нет прав на эту команду!");
        }

        return true;
    }

    private void showHelp(CommandSender cs) {
        cs.sendMessage("§7§l§m--------------§a Кланы §7§l§m---------------");
        cs.sendMessage("§c" + MishaClansPlugin.getInstance().getDescription().getName() + ": §9| §cДоступные " +
                "команды");
        Clan c = ClanManager.getPlayerClan(cs);
        for (String cmd : commands.keySet()) {
            if (c == null) {
                // Outside a clan only commands with access level -1 appear; a member sees those
                // whose level is at most their rank.
                if (commands.get(cmd).getAccessLevel() == -1)
                    commands.get(cmd).showSyntax(cs);
            } else if (c.getRank(cs.getName().toLowerCase()) >= commands.get(cmd).getAccessLevel()) {
                commands.get(cmd).showSyntax(cs);
            }
        }

        cs.sendMessage("§7§l§m-----------------------------------");
    }

    public static Collection<MCCommand> getCommands() {
        return commands.values();
    }

    public static void funreas(CommandSender cs, String mes) {
        cs.sendMessage(Config.getPrefix() + mes);
    }

}
