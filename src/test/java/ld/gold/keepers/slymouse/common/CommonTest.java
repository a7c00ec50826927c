/*
 * Checks under Robolectric that Common.isHighScore inserts a qualifying score into a descending
 * five-entry array in place and drops the lowest, and that reading an absent internal file gives
 * null.
 */
package ld.gold.keepers.slymouse.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	@Test
	public void highScoreTakesItsPlaceInTheTopFive() {
		int[] scores = { 100, 80, 60, 40, 20 };
		assertTrue(Common.isHighScore(scores, 150));
		assertArrayEquals(new int[] { 150, 100, 80, 60, 40 }, scores);

		// 70 lands between 80 and 60, and 40 falls off the end.
		assertTrue(Common.isHighScore(scores, 70));
		assertArrayEquals(new int[] { 150, 100, 80, 70, 60 }, scores);

		// A score equal to the lowest entry (60) is refused, so ties never displace it.
		assertFalse(Common.isHighScore(scores, 60));
		assertFalse(Common.isHighScore(scores, 10));
		assertArrayEquals(new int[] { 150, 100, 80, 70, 60 }, scores);
	}

	@Test
	public void missingFileReadsAsNull() {
		assertNull(Common.getObjFromInternalFile(RuntimeEnvironment.getApplication(), "missing.dat"));
	}
}
