/*
 * Checks the listeners: friendly fire while a clan's PvP is off, the greeting on join, the clan
 * tag in chat, top signs with their permission, and reputation from kills.
 */
package ua.alrilin.mishaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ua.alrilin.mishaclans.clan.ClanManager;

public class ListenerTest extends ServerTest {

	@Test
	public void friendlyFireIsCancelledWhileTheClansPvpIsOff() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		clan("Bob", "Bears");
		expect("join Zed\nhit Steve Alex", "нельзя бить своих", "cancelled");
		String again = expect("hit Steve Alex\nshoot Steve Alex", "cancelled\n", "cancelled");
		assertFalse("warned once in 5 s", again.contains("нельзя бить своих"));
		expect("hit Steve Bob\nhit Zed Steve\nshoot Bob Alex", "damaged\ndamaged\ndamaged");
		expect("Steve /clan pvp true\nhit Steve Alex\nshoot Alex Steve", "damaged\ndamaged");
	}

	@Test
	public void aJoiningMemberIsWelcomed() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		ClanManager.getClan("Wolves").setBank(100);
		run("Steve /clan welcome Привет, &aволки\nquit Alex\njoin Alex");
		expect("tick 1", "[to Alex] Привет, §aволки");
	}

	@Test
	public void theChatTagShowsTheClansTag() {
		// The chat.format property sets the server's chat format. "!clantag!" becomes the coloured
		// tag for a member and vanishes for Bob.
		System.setProperty("chat.format", "!clantag!<%1$s> %2$s");
		clan("Steve", "Wolves");
		expect("join Bob\nchat Steve hi\nchat Bob yo", "§8[§aWolves§8] <Steve> hi\n<Bob> yo");
	}

	@Test
	public void topSignsShowTheTopAndNeedThePermission() throws Exception {
		clan("Steve", "Wolves");
		String plain = run("join Bob\nsign Bob world 1 64 1 |[nclan-1]||");
		assertFalse(plain.contains("Таблица добавлена"));
		expect("op Steve\nsign Steve world 2 64 2 |[nclan-1]||\nsign Steve world 3 64 3 |[nclan-2]||", "Таблица добавлена");
		expect("sign Steve world 4 64 4 |[nclan-x]||\nsign Steve world 5 64 5 |[nclan-0]||", "Место должно быть числом!", "Место должно быть положительным числом!");
		expect("tick 101\nblock world 2 64 2\nblock world 3 64 3\nblock world 1 64 1",
				"SIGN_POST Wolves|Steve|Участников: 1|Банк: 0$", "SIGN_POST |Пустое|Место|", "SIGN_POST |[nclan-1]||");
		expect("break Bob world 2 64 2\nbreak Steve world 2 64 2\nbreak Bob world 1 64 1", "cancelled", "Таблица удалена!\nbroken\nbroken");
		restart();
		assertTrue(file("signs.json").contains("\"place\": 2"));
		assertFalse(file("signs.json").contains("\"place\": 1"));
	}

	@Test
	public void killsOutsideArenasEarnReputation() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		clan("Bob", "Bears");
		expect("op Bob\nkill Steve Bob", "[to Bob] §f[§c§lClans§f]: §7Ваш клан получил §e10 §7очков репутации за убийство лидера клана §eWolves");
		expect("kill Alex Bob", "§e2 §7очков репутации за убийство игрока клана");
		expect("perm Bob c.x2\nkill Alex Bob", "§e4 §7очков репутации");
		assertFalse(run("join Zed\nkill Zed Bob\nkill Alex Zed\nkill Alex").contains("репутации"));
		assertEquals(16, ClanManager.getClan("Bears").reputation);
	}
}
