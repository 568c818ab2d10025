/*
 * Handles /clan accept for two kinds of pending request. If the player has a Claim beginning
 * "war.", the rest names a player whose clan issued the challenge. Once both clans exist and each
 * has a member online, a free arena starts a war between them and the claim is cancelled.
 * Otherwise the call accepts a clan invite stored in player metadata. That invite is honoured for
 * 30 seconds and adds the player to the named clan at rank 1 if a slot is free, then saves the
 * clan and fires PlayerJoinedClanEvent.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Arena;
import ua.alrilin.mishaclans.Claim;
import ua.alrilin.mishaclans.Messages;
import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.event.PlayerJoinedClanEvent;

public class Accept extends MCCommand {
    public int getAccessLevel()
    {
        return -1;
    }

    public void showSyntax(CommandSender cs)
    {
        cs.sendMessage(ChatColor.GOLD + "/clan accept §f- §eКоманда для принятия запросов");
    }

    public void handleCommand(CommandSender cs, String[] args)
    {
        // The sender is cast to Player because both branches read per-player claim or metadata.
        Player p = (Player)cs;
        Claim claimAccept = Claim.getClaim(p.getName());
        if(claimAccept != null && claimAccept.claim.startsWith("war.")) {
            // Every "war." is removed and the remainder is treated as a player name. For example
            // "war.Steve" looks up the clan of player Steve.
            Clan clanAccept = ClanManager.getPlayerClan(claimAccept.claim.replace("war.", ""));
            if (clanAccept == null) {
                p.sendMessage("§f[§c§lClans§f]: §7Этого клана не существует!");
                return;
            } else {
                Clan yourClanAccept = ClanManager.getPlayerClan(p);
                if (yourClanAccept == null) {
                    p.sendMessage("§f[§c§lClans§f]: §7У вас нет клана!");
                    return;
                } else {
                    // A size below 1 is refused, so one online member in each clan is enough to
                    // continue.
                    if (yourClanAccept.getOnlineMembers().size() < 1) {
                        p.sendMessage("§f[§c§lClans§f]: §7В вашем клане нет на сервере 2 участников!");
                        return;
                    } else {
                        if (clanAccept.getOnlineMembers().size() < 1) {
                            p.sendMessage("§f[§c§lClans§f]: §7В клане противника на сервере нет 2 участников!");
                            return;
                        } else {
                            // With no free arena, both the accepting player and the challenging
                            // clan's owner, if online, are told. The claim is kept.
                            Arena arenaAccept = Arena.getEmptyArena();
                            if (arenaAccept == null) {
                                p.sendMessage("§f[§c§lClans§f]: §7Нет свободных арен для войны!");
                                if (Bukkit.getPlayerExact(clanAccept.getOwner()) != null && Bukkit.getPlayerExact(clanAccept.getOwner()).isOnline()) {
                                    Bukkit.getPlayerExact(clanAccept.getOwner()).sendMessage("§f[§c§lClans§f]: §7Нет свободных арен для войны!");
                                }
                                return;
                            } else {
                                // The claim is cancelled only after the arena has started and both
                                // clans have been told.
                                arenaAccept.start(clanAccept, yourClanAccept);
                                clanAccept.sendMessage("Клан §e" + yourClanAccept.getName() + " §7объявил вам войну!");
                                yourClanAccept.sendMessage("Клан §e" + clanAccept.getName() + " §7объявил вам войну!");
                                claimAccept.cancel();
                                return;
                            }
                        }
                    }
                }
            }
        }else{
            // invites are valid for 30 seconds
            if(!p.hasMetadata("clan-invite-time") || p.getMetadata("clan-invite-time").isEmpty()
                    || p.getMetadata("clan-invite-time").get(0).asLong() + 30000L < System.currentTimeMillis()) {
                this.funreas(cs, Messages.getMessage("вас никто не приглашал"));
                return;
            }
            String invitedClan = p.getMetadata("clan-invited").get(0).asString();
            // Both invite keys are cleared before the clan lookup, so an accept that fails on a
            // missing clan or a full clan still uses up the invite.
            p.removeMetadata("clan-invite-time", MishaClansPlugin.getInstance());
            p.removeMetadata("clan-invited", MishaClansPlugin.getInstance());
            System.out.println(invitedClan);
            Clan c = ClanManager.getClan(invitedClan);
            if(c == null) {
                this.funreas(p, Messages.getMessage("клан не найден"));
                return;
            }
            // The clan counts as full once its member count reaches its slots. For example 5 slots
            // with 5 players is refused.
            if (c.getSlots() <= c.getPlayers().size()) {
                this.funreas(cs, Messages.getMessage("нет мест"));
                return;
            }
            this.funreas(cs, Messages.getMessage("ты вступил в клан", new Messages.Pair("clan", c.getName())));
            c.sendMessage(Messages.getMessage("игрок вступил в клан", new Messages.Pair("player", p.getName())));
            // The member is keyed by lower-cased name at rank 1, matching the lower-cased lookups
            // that getRank receives in the other commands.
            c.getPlayers().put(p.getName().toLowerCase(), 1);
            c.save();
            Bukkit.getPluginManager().callEvent(new PlayerJoinedClanEvent(c, p));
        }
    }

}
