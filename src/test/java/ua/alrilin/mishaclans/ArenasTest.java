/*
 * Checks that a war needs a free arena, that a second war takes the other arena while the first is
 * running, and that each war ends on its own five-minute timer.
 */
package ua.alrilin.mishaclans;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ArenasTest extends ServerTest {

	@Test
	public void aSecondWarTakesTheFreeArenaAndWarsEndAfterFiveMinutes() {
		clan("Steve", "Wolves");
		clan("Bob", "Bears");
		clan("Carl", "Cats");
		clan("Dave", "Dogs");
		expect("Steve /clan war Bob", "Нет свободных арен для войны!");
		run(WarTest.arena("a", 10, 20) + "\n" + WarTest.arena("b", 30, 40));
		run("Steve /clan war Bob\nBob /clan accept\ntick 1200");
		expect("Carl /c war Dave\nDave /c accept\ntick 1200\nwhere Carl\nwhere Dave", "arena 30.0 64.0 30.0", "arena 40.0 64.0 40.0");
		// Timeline: Steve's war started at the end of the first 1200 ticks, and Carl's started
		// 1200 ticks later. Adding 4800 brings Steve's to 6000 ticks (300 s), which ends it, while
		// Carl's stands at 4800 and Carl stays in the arena.
		String first = expect("tick 4800\nwhere Steve\nwhere Carl", "[to Steve] §f[§c§lClans§f]: §7Война окочена! Время вышло!", "arena 0.0 64.0 0.0", "arena 30.0 64.0 30.0");
		assertFalse(first.contains("[to Carl]"));
		// 1200 more ticks bring Carl's war to 6000 as well, and he is sent back to 0, 64, 0.
		expect("tick 1200\nwhere Carl", "[to Carl] §f[§c§lClans§f]: §7Война окочена! Время вышло!", "arena 0.0 64.0 0.0");
	}
}
