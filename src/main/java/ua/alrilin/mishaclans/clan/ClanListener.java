/*
 * Reacts to deaths, eating and player damage, running clan wars inside arenas and awarding clan
 * reputation outside them. An arena death drops the victim from the arena roster and ends the war
 * once the victim's clan has nobody left. A kill elsewhere gives the killer's clan points. Golden
 * apples are blocked in arenas, and hits between members of the same clan are cancelled while that
 * clan's pvp is off.
 */
package ua.alrilin.mishaclans.clan;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

import ua.alrilin.mishaclans.Arena;

public class ClanListener implements Listener {

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player k = p.getKiller();
		Arena a = Arena.getArena(p);
		if (a != null) {
			Clan victimClan = a.players.get(p.getName());
			if (k == null) {
				a.message("§f[§c§lClans§f]: §e" + p.getName() + " §7из клана §e" + victimClan.getName() + " §7был убит");
			} else {
				a.message("§f[§c§lClans§f]: §e" + p.getName() + " §7из клана §e" + victimClan.getName() + " §7был убит §e"+ p.getKiller().getName());
			}
			// Removing the victim first means the check below sees only survivors. When no
			// survivor belongs to the victim's clan, the clan of the first remaining entry is
			// declared the winner and gets 100 reputation before the arena stops.
			a.players.remove(p.getName());
			if (!a.players.values().contains(victimClan)) {
				Clan winnerClan = a.players.get(a.players.keySet().toArray()[0]);
				winnerClan.reputation += 100;
				
				victimClan.sendMessage("Ваш клан проиграл войну!");
		    	winnerClan.sendMessage("Ваш клан выиграл войну!");
		    	a.stop();
			}
		} else {
			// Outside an arena only kills by a player count, and both players need a clan. The
			// killer's clan gets 10 points for killing the victim clan's owner, otherwise 4 if the
			// killer has permission c.x2, else 2.
			if (k != null) {
				Clan killerClan = ClanManager.getPlayerClan(k);
				if (killerClan != null) {
					Clan victimClan = ClanManager.getPlayerClan(p);
					if (victimClan != null) {
						if (victimClan.getOwner() != null && victimClan.getOwner().equalsIgnoreCase(p.getName())) {
							k.sendMessage("§f[§c§lClans§f]: §7Ваш клан получил §e10 §7очков репутации за убийство лидера клана §e" + victimClan.getName());
							killerClan.reputation += 10;
						}
						else if (k.hasPermission("c.x2")) {
							k.sendMessage("§f[§c§lClans§f]: §7Ваш клан получил §e4 §7очков репутации за убийство игрока клана §e" + victimClan.getName());
							killerClan.reputation += 4;
						}
						else {
							k.sendMessage("§f[§c§lClans§f]: §7Ваш клан получил §e2 §7очков репутации за убийство игрока клана §e" + victimClan.getName());
							killerClan.reputation += 2;
						}
					}
				}
			}
		}
	}
	
	
	@EventHandler
	public void onPlayerItemConsume(PlayerItemConsumeEvent e) {
		Arena a = Arena.getArena(e.getPlayer());
		if (a != null) {
			if (e.getItem().getType() == Material.GOLDEN_APPLE) {
				e.setCancelled(true);
				e.getPlayer().sendMessage("§f[§c§lClans§f]: §7На войне золотые яблоки запрещены!");
			}
		}
	}
	
	@EventHandler 
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (e.getEntity().getType() == EntityType.PLAYER) {
			// Arrows and thrown potions are traced back to their shooter, so a ranged hit from a
			// clanmate is treated like a melee hit.
			Object d = e.getDamager();
			if (d instanceof Arrow) {
				d = ((Arrow)d).getShooter();
			} else if (d instanceof ThrownPotion) {
				d = ((ThrownPotion)d).getShooter();
			}
			if (d instanceof Player) {
				Player p = (Player)e.getEntity();
				Player damager =  (Player)d;
			
				Clan pc = ClanManager.getPlayerClan(p);
				Clan damagerClan = ClanManager.getPlayerClan(damager);
				if (pc != null && damagerClan != null) {
					// Only hits between members of the same clan are cancelled, and only while the
					// clan's pvp is off; players without a clan can always be hit.
					if (pc == damagerClan && !pc.isPvp()) {
						e.setCancelled(true);
								damager.sendMessage("§f[§c§lClans§f]: §7Этот игрок состоит в вашем клане!");
					}
				}
			}
		}
	}

	
}
