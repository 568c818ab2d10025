/*
 * Bukkit event handlers for the clan plugin. They block hits between members of one clan when that
 * clan has PvP off, send the clan welcome message on join, fill a clan-tag placeholder in chat,
 * and register or remove place signs through SignManager.
 */
package ua.alrilin.mishaclans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.clan.SignData;
import ua.alrilin.mishaclans.clan.SignManager;
import ua.alrilin.mishaclans.command.MCCommand;

public class PlayerListener implements Listener {
	
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent e) {
		// Only player victims count; the attacker must be a player or a projectile shot by a
		// player, and anything else is ignored.
		if(e.getEntityType() != EntityType.PLAYER) return;
		Player p1 = (Player)e.getEntity();
		Player p2;
		if(e.getDamager() instanceof Player) {
			p2 = (Player)e.getDamager();
		}
		else if(e.getDamager() instanceof Projectile) {
			Projectile proj = (Projectile)e.getDamager();
			if(getShooter(proj) instanceof Player) p2 = (Player)getShooter(proj);
			else return;
		}
		else return;
		Clan c1 = ClanManager.getPlayerClan(p1);
		Clan c2 = ClanManager.getPlayerClan(p2);
		// Clans are compared by reference, so the hit is checked only when both players belong to
		// the same clan object; two clanless players pass through untouched.
		if(c1 != c2) return;
		if(c1 == null) return;
		if(!c1.isPvp()) {
			e.setCancelled(true);
			// The hit is always cancelled, but the warning is throttled per attacker by a
			// last-damage timestamp in metadata, to at most once every 5000 ms.
			if(!p2.hasMetadata("last-damage") ||
					p2.getMetadata("last-damage").get(0).asLong() + 5000 < System.currentTimeMillis()) {
				MCCommand.funreas(p2, Messages.getMessage("нельзя бить своих"));
				p2.setMetadata("last-damage", new FixedMetadataValue(MishaClansPlugin.getInstance(), System.currentTimeMillis()));
			}
		}
	}
	
	// Looked up reflectively so the shooter can be read across server versions with different return types
	private Object getShooter(Projectile proj) {
		// Only methods declared on the projectile's runtime class are searched; the first one that
		// invokes without error supplies the shooter, otherwise the result is null.
		for(Method m : proj.getClass().getDeclaredMethods()) {
			if(m.getName().equals("getShooter")) {
				try {
					return m.invoke(proj);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Clan c = ClanManager.getPlayerClan(e.getPlayer());
		// Delivered one tick later by sayLater rather than inside the join event.
		if(c != null && c.getWelcomeMessage() != null) sayLater(e.getPlayer(), c.getWelcomeMessage());
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
			try {
				// Replaces !clantag! in the chat format with the configured tag format, with its
				// (tag) set to the player's clan tag, or with nothing for clanless players; any
				// exception leaves the format unchanged.
				e.setFormat(e.getFormat().replace("!clantag!", ClanManager.getPlayerClan(e.getPlayer()) != null ? 
					Config.getClanTag().replace("(tag)", ClanManager.getPlayerClan(e.getPlayer()).getTag()) : ""));
			} catch(Exception ex) {}
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		if(!e.getPlayer().hasPermission("mishaclans.signs")) return;
		if(e.getLine(1).startsWith("[nclan-") && e.getLine(1).endsWith("]")) {
			try {
				// The place is the text between the 7-character prefix [nclan- and the last ]:
				// [nclan-3] gives 3, while [nclan-] or [nclan-x] fail to parse and get the
				// not-a-number reply.
				int place = Integer.parseInt(e.getLine(1).substring(7, e.getLine(1).lastIndexOf("]")));
				// Zero and negative places are refused.
				if(place >= 1) {
					SignData sd = new SignData();
					sd.setLocation(new SimpleLocation(e.getBlock().getLocation()));
					sd.setPlace(place);
					SignManager.getSigns().add(sd);
					e.getPlayer().sendMessage(Config.getPrefix() + ChatColor.RED + "Таблица добавлена.");
				}
				else {
					e.getPlayer().sendMessage(Config.getPrefix() + ChatColor.RED + "Место должно быть положительным числом!");
				}
			}
			catch (NumberFormatException ex) {
				e.getPlayer().sendMessage(Config.getPrefix() + ChatColor.RED + "Место должно быть числом!");
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if(e.getBlock().getType() == Material.SIGN_POST || e.getBlock().getType() == Material.WALL_SIGN) {
			// Only registered signs are guarded: players with the signs permission remove the
			// registration along with the block, and others cannot break it.
			if(SignManager.getSignOnLocation(e.getBlock().getLocation()) != null) {
				if(e.getPlayer().hasPermission("mishaclans.signs")) {
					SignManager.removeSign(SignManager.getSignOnLocation(e.getBlock().getLocation()));
					e.getPlayer().sendMessage(Config.getPrefix() + "Таблица удалена!");
				} else e.setCancelled(true);
			}
		}
	}
	
	private void sayLater(final Player p, final String message) {
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Checks that the player is still online when the task runs, since they may leave
				// within that tick.
				if(p != null && p.isOnline()) p.sendMessage(message);
			}
		}.runTaskLater(MishaClansPlugin.getInstance(), 1);
	}

}
