/*
 * Checks what outlives a restart and what other plug-ins see. It covers the data files written on
 * enable, clans, arenas and signs found again after a restart, hand-edited config and messages
 * being kept, which commands the console may run, op-only commands, and the lookup and event API.
 */
package ua.alrilin.mishaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;
import ua.alrilin.mishaclans.event.ClanCreatedEvent;
import ua.alrilin.mishaclans.event.ClanEvent;
import ua.alrilin.mishaclans.event.ClanRemovedEvent;
import ua.alrilin.mishaclans.event.PlayerJoinedClanEvent;
import ua.alrilin.mishaclans.event.PlayerLeftClanEvent;

public class LifecycleTest extends ServerTest {

	@Test
	public void enableWritesItsFilesAndARestartFindsClansArenasAndSigns() throws Exception {
		for (String name : new String[] {"config.yml", "messages.yml", "signs.json", "clans.json"}) {
			assertTrue(name, new File(folder.getRoot(), "plugins/MishaClans/" + name).exists());
		}
		clan("Steve", "Wolves");
		run("op Steve\ntp Steve arena 1 64 1\nSteve /c createarena a 1\ntp Steve arena 9 64 9\nSteve /c createarena a 2\n"
				+ "sign Steve world 5 64 5 |[nclan-1]||");
		restart();
		assertTrue(file("clans.json").contains("\"Wolves\""));
		assertTrue(file("arenas.yml").contains("x: 9.0"));
		assertTrue(file("signs.json").contains("\"place\": 1"));
		expect("join Steve\nSteve /clan balance", "[to Steve] §f[§c§lClans§f]: §7баланс 0");
		expect("op Steve\nsign Steve world 5 64 5 |x||\nbreak Steve world 5 64 5", "Таблица удалена!");
		assertSame(ClanManager.getClan("Wolves"), ClanManager.getPlayerClan("Steve"));
	}

	@Test
	public void editedConfigAndMessagesAreKept() throws Exception {
		assertTrue(file("messages.yml").isEmpty());
		clan("Steve", "Wolves");
		assertTrue(file("messages.yml").contains("клан создан: клан создан"));
		stop();
		File data = new File(folder.getRoot(), "plugins/MishaClans");
		Files.write(new File(data, "config.yml").toPath(), "main:\n  create-cost: 50\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "messages.yml").toPath(), "клан создан: '&aКлан основан'\n".getBytes(StandardCharsets.UTF_8));
		start();
		expect("join Bob\nmoney Bob 50\nBob /clan create Bears\nmoney Bob", "[to Bob] UNKNOWN KEY main.prefix§aКлан основан", "Bob balance 0.0");
	}

	@Test
	public void theConsoleRunsListSaveAndTopAndIsRefusedTheRest() throws Exception {
		clan("Steve", "Wolves");
		expect("/clan list\n/clan top", "[to console] список кланов.элемент Steve Wolves", "[to console] топ кланов.элемент 1 Wolves 1 Steve 0");
		expect("/clan save", "[to console] §f[§c§lClans§f]: §7Сохранено");
		assertTrue(file("clans.json").contains("\"Wolves\""));
		expect("/clan create X\n/clan balance", "[to console] §f[§c§lClans§f]: §cЭта команда доступна только игрокам!");
		assertNull(ClanManager.getClan("X"));
	}

	@Test
	public void saveAndCreatearenaAreForOpsAlone() {
		clan("Steve", "Wolves");
		String printed = expect("Steve /clan save\nSteve /clan createarena a 1", "§cУ вас нет прав на эту команду!");
		assertFalse(printed.contains("Сохранено"));
		assertFalse(printed.contains("Вы создали точку"));
	}

	/**
	 * Listens on the base type, so every clan event subclass is recorded in firing order.
	 */
	public static class Events implements Listener {
		final List<ClanEvent> got = new ArrayList<>();

		@EventHandler
		public void on(ClanEvent e) {
			got.add(e);
		}
	}

	@Test
	public void otherPluginsLookClansUpAndHearTheirEvents() {
		Events events = new Events();
		Bukkit.getPluginManager().registerEvents(events, MishaClansPlugin.getInstance());
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		run("join Alex\njoin Carl\nBob /clan invite Alex\nAlex /clan accept\nBob /clan invite Carl\nCarl /clan accept\nAlex /clan leave");
		Clan bears = ClanManager.getClan("bears");
		assertSame(bears, ClanManager.getPlayerClan("CARL"));
		assertEquals(2, ClanManager.getClans().size());
		assertEquals("Bears", ClanManager.getSortedClans().get(0).getName());
		ClanManager.removeClan(bears);
		assertNull(ClanManager.getPlayerClan("Carl"));
		assertEquals(ClanCreatedEvent.class, events.got.get(0).getClass());
		assertEquals("Bob", ((PlayerJoinedClanEvent) events.got.get(2)).getClan().getOwner());
		assertEquals("Alex", ((PlayerLeftClanEvent) events.got.get(4)).getPlayer());
		assertSame(bears, ((ClanRemovedEvent) events.got.get(5)).getClan());
	}
}
