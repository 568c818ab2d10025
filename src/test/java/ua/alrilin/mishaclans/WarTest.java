/*
 * Follows a war from challenge to end. The challenge is accepted, a 60 s countdown runs, then one
 * member of each clan is moved into arena points 1 and 2 in survival. Golden apples are banned
 * during the war. A death ends it and gives the winning clan 100 reputation. Declines, call-offs
 * and refusals are covered too.
 */
package ua.alrilin.mishaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import ua.alrilin.mishaclans.clan.ClanManager;

/** Every test makes the same arena "a"; the arena list is kept for the JVM, as on a server. */
public class WarTest extends ServerTest {

	/**
	 * An opped Admin stands at (x1, 64, x1) in world "arena" to set point 1, then at (x2, 64, x2)
	 * for point 2. For example, arena("a", 10, 20) puts the points at 10 and 20.
	 */
	static String arena(String name, int x1, int x2) {
		return "join Admin\nop Admin\ntp Admin arena " + x1 + " 64 " + x1 + "\nAdmin /clan createarena " + name + " 1\n"
				+ "tp Admin arena " + x2 + " 64 " + x2 + "\nAdmin /clan createarena " + name + " 2";
	}

	@Test
	public void anAcceptedWarPutsAMemberOfEachClanInTheArenaAndADeathEndsIt() {
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		run(arena("a", 10, 20));
		expect("Steve /clan war Bob", "[to Bob] §f[§c§lClans§f]: §7Вам объявил войну клан §eWolves", "[to Steve] §f[§c§lClans§f]: §7Вы объявили войну клану §eBears");
		expect("Bob /clan accept", "Клан §eBears §7объявил вам войну!");
		String countdown = expect("tick 1180", "[to Bob] §f[§c§lClans§f]: §7Война кланов начнется через §e60 §7сек", "через §e2 §7сек");
		assertFalse(countdown.contains("Война началась!"));
		expect("tick 1\nwhere Steve\nwhere Bob", "[to Steve] §f[§c§lClans§f]: §7Война началась!", "arena 10.0 64.0 10.0 SURVIVAL", "arena 20.0 64.0 20.0 SURVIVAL");
		expect("eat Bob GOLDEN_APPLE\neat Bob APPLE\neat Admin GOLDEN_APPLE", "[to Bob] §f[§c§lClans§f]: §7На войне золотые яблоки запрещены!\ncancelled\neaten\neaten");
		expect("kill Bob Steve\nwhere Steve", "[to Steve] §f[§c§lClans§f]: §7Ваш клан выиграл войну!", "[to Bob] §f[§c§lClans§f]: §7Ваш клан проиграл войну!", "arena 0.0 64.0 0.0");
		assertEquals(100, ClanManager.getClan("Wolves").reputation);
		expect("eat Bob GOLDEN_APPLE", "eaten");
	}

	@Test
	public void aDeclinedChallengeIsDropped() {
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		run(arena("a", 10, 20));
		expect("Bob /clan decline", "Вам никто не объявлял войну!");
		expect("Steve /clan war Bob\nBob /clan decline", "[to Steve] §f[§c§lClans§f]: §7Игрок §eBob §7отказался от войны!", "[to Bob] §f[§c§lClans§f]: §7Вы отказались от войны");
		String after = expect("Bob /clan accept\ntick 1200", "вас никто не приглашал");
		assertFalse(after.contains("Война"));
	}

	@Test
	public void aWarWithNoMemberOfAClanOnlineIsCalledOff() {
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		run(arena("a", 10, 20));
		expect("Steve /clan war Bob\nBob /clan accept\njoin Stevens\nquit Steve\ntick 1200", "[to Bob] §f[§c§lClans§f]: §7Война отменяется!");
	}

	@Test
	public void warIsRefusedByRankForOwnClanOfflineOwnerPendingChallengeAndBusyArenas() {
		clan("Tom", "Cats");
		member("Tom", "Ann");
		clan("Ned", "Dogs");
		clan("Kim", "Owls");
		run(arena("a", 10, 20));
		expect("Ann /clan war Ned", "Вам не доступна данная команда");
		expect("Tom /clan war Ann", "Нельзя объявлять своему клану войну!");
		expect("Tom /clan war Zed", "Этот игрок не состоит в клане!");
		expect("quit Ned\nTom /clan war Ned", "Главы клана §eNed §7нет на сервере!");
		expect("join Nedda\nTom /clan war Ned", "Главы клана §eNed §7нет на сервере!");
		expect("join Ned\nTom /clan war Ned\nKim /clan war Ned", "Лидер клана уже имеет предложение на войну!");
		expect("Ned /clan accept\ntick 1200\nKim /clan war Tom", "Война началась!", "[to Kim] §f[§c§lClans§f]: §7Нет свободных арен для войны!");
		expect("kill Ned", "Ваш клан выиграл войну!");
	}
}
