/*
 * Opens the About, Read Me and Feedback screens after storing a black background, white text and
 * size 14 in pref_general, and checks that each screen's main text view uses those settings. About
 * is also checked for its text and its visible banner, and Read Me for its opening words. Feedback
 * is checked for the share, rate and mail intents its three buttons start.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void blackThemeInTinyText() {
		// Runs before each test, so every screen is built with these stored values already in
		// place.
		Host.prefs("pref_general").edit().putInt("background", R.color.black)
				.putInt("textColor", R.color.white).putFloat("font_size_check", 14f).commit();
	}

	private void assertThemed(Activity screen, int text) {
		TextView view = (TextView) screen.findViewById(text);
		// Compares resolved colour values: preferences hold resource ids, while
		// getCurrentTextColor gives the colour itself.
		assertEquals(screen.getResources().getColor(R.color.white), view.getCurrentTextColor());
		assertEquals(14f, view.getTextSize(), 0);
	}

	@Test
	public void aboutIsThemedWithItsBanner() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertThemed(about, R.id.aboutText);
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
		assertEquals(View.VISIBLE, about.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void readMeShowsItsTextThemed() {
		ReadMe readMe = Robolectric.buildActivity(ReadMe.class).setup().get();
		assertThemed(readMe, R.id.readMeText);
		assertTrue(((TextView) readMe.findViewById(R.id.readMeText)).getText().toString().startsWith("Read Me"));
	}

	@Test
	public void feedbackSharesRatesAndMails() {
		FeedBack feedback = Robolectric.buildActivity(FeedBack.class).setup().get();
		assertThemed(feedback, R.id.feedBackText);

		feedback.findViewById(R.id.imageShare).performClick();
		// Share goes through a chooser, and the shared intent is its EXTRA_INTENT. That intent's
		// text must end with the app's store details link.
		Intent share = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + feedback.getPackageName()));

		feedback.findViewById(R.id.imageRate).performClick();
		assertEquals("market://details?id=" + feedback.getPackageName(),
				shadowOf(feedback).getNextStartedActivity().getDataString());

		feedback.findViewById(R.id.feedBack).performClick();
		// Mail is also wrapped in a chooser. The chooser's title and the mail's recipient and
		// subject all come from string resources.
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(feedback.getString(R.string.title_send_feedback), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { feedback.getString(R.string.mail_feedback_email) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(feedback.getString(R.string.mail_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
