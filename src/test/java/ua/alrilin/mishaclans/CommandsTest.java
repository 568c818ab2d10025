/*
 * Drives each /clan subcommand through console lines and checks the messages, balances, ranks,
 * slots and files they produce. Each test starts on an empty server folder. clan() founds a clan
 * with exactly 1000 money and member() invites and accepts, so owners start at rank 9 and members
 * at rank 1. Many expected texts are message keys, because a fresh messages.yml maps each key to
 * itself.
 */
package ua.alrilin.mishaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.metadata.FixedMetadataValue;
import org.junit.Test;

import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public class CommandsTest extends ServerTest {

	private Clan wolves() {
		return ClanManager.getClan("Wolves");
	}

	/**
	 * Help depends on the sender. A player without a clan sees create, accept, decline, list and
	 * top but not leave. Rank 1 sees leave and chat but not kick. The owner sees kick, tag and
	 * war, but not the op-only createarena.
	 */
	@Test
	public void helpListsTheCommandsOfTheSendersRank() {
		String clanless = expect("join Bob\nBob /clan", "/clan create", "/clan accept", "/clan decline", "/clan list", "/clan top");
		assertFalse(clanless.contains("/clan leave"));
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		String newcomer = expect("Alex /c what", "/clan leave", "/clan chat");
		assertFalse(newcomer.contains("/clan kick"));
		String owner = expect("Steve /clan", "/clan kick", "/clan tag", "/clan war");
		assertFalse(owner.contains("/clan createarena"));
	}

	@Test
	public void createTakesTheCostAndFoundsTheClan() {
		// A balance of 5000 falling to 4000 shows that founding costs 1000. The founder becomes
		// rank 9 and the clan starts with 10 slots.
		expect("join Steve\nmoney Steve 5000\nSteve /clan create Wolves\nmoney Steve", "[to Steve] §f[§c§lClans§f]: §7клан создан", "Steve balance 4000.0");
		assertEquals(9, wolves().getRank("steve"));
		assertEquals(10, wolves().getSlots());
	}

	@Test
	public void createRefusesBadNamesTakenNamesAndThePoor() {
		clan("Steve", "Wolves");
		expect("Steve /clan create Other", "ты уже в клане");
		run("join Bob\nmoney Bob 5000");
		expect("Bob /clan create &c&l", "некорректное имя клана");
		expect("Bob /clan create ABCDEFGHIJKLMNOPQ", "некорректное имя клана");
		expect("Bob /clan create wolves", "такой клан уже есть");
		expect("join Poor\nmoney Poor 999\nPoor /clan create Poor\nmoney Poor", "у тебя недостаточно средств", "Poor balance 999.0");
		expect("Bob /clan create &cSteveABCDEFGHIJK", "клан создан");
	}

	@Test
	public void anInvitedPlayerJoinsOnAcceptOnce() {
		clan("Steve", "Wolves");
		expect("join Alex\nSteve /clan invite Alex", "[to Alex] §f[§c§lClans§f]: §7Вас пригласили в клан §eWolves", "/clan accept");
		expect("Alex /clan accept", "[to Alex] §f[§c§lClans§f]: §7ты вступил в клан Wolves", "[to Steve] §f[§c§lClans§f]: §7игрок вступил в клан Alex");
		assertEquals(1, wolves().getRank("alex"));
		expect("Alex /clan accept", "вас никто не приглашал");
	}

	@Test
	public void invitesAreRefusedOrExpire() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		expect("join Bob\nAlex /clan invite Bob", "Вам не доступна данная команда");
		expect("join Carl\nquit Carl\nSteve /clan invite Carl", "Игрок не найден");
		expect("Steve /clan invite Alex", "Этот игрок уже состоит в клане!");
		run("Steve /clan invite Bob");
		Bukkit.getPlayer("Bob").setMetadata("clan-invite-time", new FixedMetadataValue(MishaClansPlugin.getInstance(), System.currentTimeMillis() - 31000));
		expect("Bob /clan accept", "вас никто не приглашал");
		wolves().setSlots(2);
		expect("Steve /clan invite Bob\nBob /clan accept", "нет мест");
		assertNull(ClanManager.getPlayerClan("Bob"));
	}

	@Test
	public void listShowsTenClansAPage() {
		expect("/clan list", "На данный момент не создано ни одного клана!");
		for (int i = 1; i <= 6; i++) clan("P" + i, "C" + i);
		String page = expect("P1 /clan list", "список кланов.шапка 1 1");
		for (int i = 1; i <= 6; i++) assertTrue(page.contains("[to P1] список кланов.элемент P" + i + " C" + i));
		expect("P1 /clan list 2\nP1 /clan list x", "такой страницы нет", "неверный номер страницы");
	}

	@Test
	public void topOrdersClansByMembers() {
		expect("join Bob\nBob /clan top", "Пока нет ни одного клана!");
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		member("Bob", "Alex");
		expect("Steve /clan top", "топ кланов.элемент 1 Bears 2 Bob 0\n[to Steve] топ кланов.элемент 2 Wolves 1 Steve 0");
	}

	@Test
	public void bankMovesMoneyFromTheClanToTheAccount() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		wolves().setBank(300);
		expect("Steve /clan balance\nAlex /clan balance", "[to Steve] §f[§c§lClans§f]: §7баланс 300", "[to Alex] §f[§c§lClans§f]: §7баланс 300");
		expect("Steve /clan bank 100\nmoney Steve", "средства сняты с банка клана", "Steve balance 100.0");
		expect("Steve /clan bank 201", "в банке клана недостаточно средств");
		expect("Steve /clan bank 0\nSteve /clan bank x", "неверная сумма\n[to Steve] §f[§c§lClans§f]: §7неверная сумма");
		expect("Alex /clan bank 1", "Вам не доступна данная команда");
		expect("join Bob\nBob /clan balance", "Ты не состоишь в клане");
		assertEquals(200, wolves().getBank());
	}

	@Test
	public void chatGoesToTheMembersWithTheRankName() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		String printed = expect("join Bob\nAlex /clan chat hello all", "[to Steve] §f[§c§lClans§f]: §7§7[Новичок] §7Alex§f: hello all", "[to Alex]");
		assertFalse(printed.contains("[to Bob]"));
		expect("Bob /clan chat hi", "Ты не состоишь в клане");
	}

	@Test
	public void kickNeedsRankSevenAndSparesTheOwner() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		member("Steve", "Carl");
		expect("Alex /clan kick Carl", "Вам не доступна данная команда");
		run("Steve /clan rank Alex 7");
		member("Steve", "Car");
		run("quit Car\nAlex /clan kick Car");
		assertNull(ClanManager.getPlayerClan("Car"));
		expect("Alex /clan kick Steve\nAlex /clan kick alex\nAlex /clan kick Bob",
				"нельзя выгнать создателя клана", "нельзя выгнать самого себя", "игрок не в нашем клане");
		expect("Alex /clan kick Carl", "[to Carl] §f[§c§lClans§f]: §7вас выгнали Alex", "[to Steve] §f[§c§lClans§f]: §7игрок выгнан Carl");
		assertNull(ClanManager.getPlayerClan("Carl"));
	}

	@Test
	public void membersLeaveButTheOwnerCannot() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		expect("Steve /clan leave", "лидер не может покинуть клан");
		expect("Alex /clan leave", "[to Alex] §f[§c§lClans§f]: §7вы покинули клан", "[to Steve] §f[§c§lClans§f]: §7игрок покинул клан Alex");
		assertNull(ClanManager.getPlayerClan("Alex"));
	}

	@Test
	public void pvpIsSwitchedFromRankEight() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		expect("Alex /clan pvp true", "Вам не доступна данная команда");
		assertFalse(wolves().isPvp());
		expect("Steve /clan pvp TRUE", "[to Alex] §f[§c§lClans§f]: §7§6Steve §aвключил§6 PVP в клане");
		assertTrue(wolves().isPvp());
		expect("Steve /clan pvp yes", "§cвыключил");
		assertFalse(wolves().isPvp());
	}

	@Test
	public void rankShowsAndSetsWithinTheSendersPower() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		member("Steve", "Carl");
		expect("Steve /clan rank Alex", "Ранг игрока §eAlex §7- §7[Новичок]");
		expect("Steve /clan rank Alex 8", "[to Alex] §f[§c§lClans§f]: §7Вам выдали ранг §b[Заместитель] §7в клане §eWolves");
		expect("Alex /clan rank Carl 7", "Укажите ранг от 1 до 6");
		expect("Alex /clan rank Carl 6", "Вы выдали ранг §6[Легенда] §7игроку §eCarl");
		expect("Alex /clan rank Steve 1\nAlex /clan rank alex 1", "Вы не можете изменить ранга владельца клана!", "Вы не можете выдавать себе ранг!");
		run("Steve /clan rank Carl 9");
		expect("Alex /clan rank Carl 1", "Нельзя изменить ранг игрока выше вашего ранга");
		expect("Steve /clan rank Carl 10\nSteve /clan rank Carl x\njoin Bob\nSteve /clan rank Bob 1",
				"Ранга §e10 §7не существует!", "§ex §7не число!", "Этот игрок не состоит в вашем клане!");
		expect("Carl /clan ranks", "§7Доступные ранги:", "§e9 §7- §d[Глава]");
		expect("Carl /clan rank Alex 1\nAlex /clan ranks", "Вам не доступна данная команда");
		assertEquals(9, wolves().getRank("carl"));
	}

	@Test
	public void sethomeTagAndTpAreForTheirRanks() throws Exception {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		expect("Alex /clan sethome\nAlex /clan tag X", "Вам не доступна данная команда\n[to Alex] §f[§c§lClans§f]: §7Вам не доступна");
		expect("tp Steve world 3 70 4\nSteve /clan sethome\n/clan save", "дом клана установлен");
		assertTrue(file("clans.json").contains("\"x\": 3.0"));
		expect("Alex /clan tp\nwhere Alex", "телепортация", "world 3.0 70.0 4.0");
		expect("Steve /clan tp", "Нельзя телепортироваться к самому себе");
		expect("quit Steve\nAlex /clan tp", "владелец не в сети");
		expect("join Steve\nSteve /clan tag &cWolf", "Имя клана изменено на §cWolf");
		assertNotNull(ClanManager.getClan("§cWolf"));
	}

	@Test
	public void upgradeAndWelcomeArePaidFromTheBank() {
		clan("Steve", "Wolves");
		member("Steve", "Alex");
		wolves().setBank(750);
		expect("Alex /clan upgrade\nAlex /clan welcome hi", "Вам не доступна данная команда");
		expect("Steve /clan upgrade", "слоты расширены 20");
		expect("Steve /clan upgrade", "не хватает средств на расширение 500");
		expect("Steve /clan welcome &aHi all", "приветствие установлено", "[to Steve] §aHi all");
		expect("Steve /clan welcome &aHi all\nSteve /clan welcome &c", "неверное сообщение\n[to Steve] §f[§c§lClans§f]: §7неверное сообщение");
		expect("Steve /clan welcome Other\nSteve /clan welcome Third", "приветствие установлено", "не хватает средств на приветствие 100");
		assertEquals(50, wolves().getBank());
		assertEquals(20, wolves().getSlots());
	}
}
