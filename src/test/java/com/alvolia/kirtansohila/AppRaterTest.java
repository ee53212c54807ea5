/*
 * Checks when the rating prompt appears and what each of its buttons leaves in the "apprater"
 * preferences file, using real reader launches. Each test resets the reader's static state first.
 * launches() clears the dialog shadow before opening, so a null result means none of those
 * launches showed a dialog. The passing of time is faked by moving the stored first-launch time
 * back instead of waiting.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	/**
	 * Opened when the test instance is built; the same file object is read and edited by every
	 * step of a test.
	 */
	private final SharedPreferences rater = Host.prefs("apprater");
	private MyFragmentActivity reader;

	@Before
	public void newProcess() {
		Host.newProcess(180000);
	}

	/** Opens the reader the given number of times and returns the rating dialog, if any. */
	private Dialog launches(int count) {
		ShadowDialog.reset();
		for (int i = 0; i < count; i++) {
			reader = Host.openReader();
		}
		return ShadowDialog.getLatestDialog();
	}

	private Dialog promptDue() {
		launches(3);
		twoDaysPass();
		return launches(1);
	}

	private void twoDaysPass() {
		// Moves the stored first-launch time 172,800,000 ms earlier, so the next launch counts as
		// two days after the first; with no stored time this writes a negative value.
		rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - Duration.ofDays(2).toMillis()).commit();
	}

	private void press(Dialog dialog, int button) {
		// The buttons sit in the first child of the dialog's content view; these tests use index 1
		// to rate, 2 to remind later and 3 for no thanks.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((Button) buttons.getChildAt(button)).performClick();
	}

	@Test
	public void fourthLaunchTwoDaysOnAsksAndRateOpensTheStore() {
		Dialog dialog = promptDue();
		assertTrue(dialog.isShowing());
		press(dialog, 1);
		assertEquals("market://details?id=com.alvolia.kirtansohila",
				shadowOf(reader).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		// A launch after rating must leave launch_count at 4, so the counter no longer moves once
		// the user has rated.
		launches(1);
		assertEquals(4, rater.getLong("launch_count", 0));
	}

	@Test
	public void noPromptBeforeFourLaunchesOrTwoDays() {
		launches(1);
		twoDaysPass();
		assertNull(launches(2));
		rater.edit().clear().commit();
		assertNull(launches(4));
	}

	@Test
	public void noThanksStopsCountingAndRemindLaterStartsOver() {
		press(promptDue(), 3);
		launches(1);
		assertEquals(4, rater.getLong("launch_count", 0));
		assertTrue(rater.getBoolean("dontshowagain", false));

		rater.edit().clear().commit();
		Dialog dialog = promptDue();
		press(dialog, 2);
		assertFalse(dialog.isShowing());
		// Remind later removes both keys, so the next launch counts from 1 again and shows no
		// dialog.
		assertFalse(rater.contains("launch_count"));
		assertFalse(rater.contains("date_firstlaunch"));
		assertNull(launches(1));
		assertEquals(1, rater.getLong("launch_count", 0));
	}
}
