package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.gameplay.Level;
import com.teldatec.flux2.util.SecCheck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {

	private final Host host = new Host();

	@After
	public void finish() {
		host.finish();
	}

	/**
	 * Every level ToGameTask can load (tutorial 0_1, 0_2, packs 1-25 levels 1-25) loads as it does
	 * there and passes its three checks: both check values, the size for the pack
	 * (ToGameTask.levelpackToSize: packs 0-5 size 5, then five packs per size), and SecCheck.
	 */
	@Test
	public void everyLevelLoadsAndPassesToGameTasksChecks() {
		Content content = host.startContent();
		int loaded = 0;
		for (int pack = 0; pack <= 25; pack++) {
			for (int number = 1; number <= (pack == 0 ? 2 : 25); number++) {
				String name = "level" + pack + "_" + number;
				int id = content.getResources().getIdentifier(name, "raw", content.getPackageName());
				assertNotEquals(name, 0, id);
				Game.getGame().setLevel(content.readLevelFromFile(id));
				Level level = Game.getGame().getLevel();
				assertNotNull(name, level);
				assertEquals(name, level.getSavedSN1(), level.getCalculatedSN1());
				assertEquals(name, level.getSavedSN2(), level.getCalculatedSN2());
				int size = pack <= 5 ? 5 : (pack + 4) / 5 + 4;
				assertEquals(name, size, level.getLevelSize());
				assertTrue(name, new SecCheck().secCheckPlease(number, pack, level.getSavedSN1()));
				// Every cell has a block (a touch looks one up), with one source and one sink.
				assertEquals(name, size * size, level.getBlocks().size());
				int sources = 0, sinks = 0;
				for (Block b : level.getBlocks()) {
					sources += b.getSourceSink() == 1 ? 1 : 0;
					sinks += b.getSourceSink() == 2 ? 1 : 0;
				}
				assertEquals(name, 1, sources);
				assertEquals(name, 1, sinks);
				loaded++;
			}
		}
		assertEquals(627, loaded);
		// SecCheck refuses another value on a fifth level only.
		assertFalse(new SecCheck().secCheckPlease(5, 1, 2924 + 17));
		assertTrue(new SecCheck().secCheckPlease(4, 1, 2924 + 17));
	}
}
