/*
 * Tests the splash screen: which promotional banner it shows for the stored counter, and how the
 * counter moves on and wraps. It also covers where a tap on the screen or on the banner leads, how
 * the store link falls back, and that the splash and reader report screens to one shared analytics
 * tracker. launch() writes counter into the default preferences before building MainActivity, so
 * the banner chosen depends only on that value.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private MainActivity launch(int counter) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("counter", counter).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private int counter() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("counter", -1);
	}

	private int banner(MainActivity splash) {
		ImageView banner = (ImageView) splash.findViewById(R.id.banner_splash);
		return shadowOf(banner.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsNextBannerAndOpensReaderOrStore() {
		MainActivity splash = launch(0);
		// Counter 0 shows kids_app_banner and stores 1, and counter 1 shows dictionary_banner. The
		// stored value is therefore the index of the next banner.
		assertEquals(R.drawable.kids_app_banner, banner(splash));
		assertEquals(1, counter());
		assertEquals(R.drawable.dictionary_banner, banner(launch(1)));

		// A tap on the layout opens the reader. A tap on the banner opens the store page for the
		// banner shown at counter 0, and only the part before the first '&' is compared.
		Host.touch(splash.findViewById(R.id.relative_view_Main_Activity));
		assertEquals(MyFragmentActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		Host.touch(splash.findViewById(R.id.banner_splash));
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.examplestudio.toddlernumbers", store.getDataString().split("&")[0]);
	}

	@Test
	public void bannerIndexWrapsAfterTheLast() {
		// Counter 4 shows gutkasahib_banner and stores 0, so index 4 is the last banner and the
		// count wraps to the first.
		assertEquals(R.drawable.gutkasahib_banner, banner(launch(4)));
		assertEquals(0, counter());
	}

	@Test
	public void storeLinkFallsBackToWebThenToToast() {
		// checkActivities makes startActivity fail for an intent nothing resolves. With no store
		// and no browser, neither link opens and only the toast remains.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity splash = launch(0);
		Host.touch(splash.findViewById(R.id.banner_splash));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("Could not open Android market. Please check network connetcion", ShadowToast.getTextOfLatestToast());

		// A browser handling https VIEW intents is registered. The same tap then starts the https
		// link, so the fallback after the store link is the web page.
		ComponentName browser = new ComponentName("org.example.browser", "Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(splash.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(splash.getPackageManager()).addIntentFilterForActivity(browser, web);
		Host.touch(splash.findViewById(R.id.banner_splash));
		assertEquals("https", shadowOf(splash).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void splashAndReaderSendScreenHitsOnOneKeptTracker() {
		// Needed because the reader opened here uses the static player state.
		Host.newProcess(3000);
		MainActivity splash = launch(0);
		Host.openReader();
		MyApplication app = (MyApplication) splash.getApplication();
		Tracker tracker = app.getTracker(MyApplication.TrackerType.APP_TRACKER);
		// getTracker must return the tracker cached in app.trackers, with only one tracker made,
		// from R.xml.app_tracker. Its hits list the splash's screen first and then the reader's.
		assertSame(app.trackers.get(MyApplication.TrackerType.APP_TRACKER), tracker);
		assertEquals(1, app.trackers.size());
		assertEquals(R.xml.app_tracker, tracker.configResId);
		assertEquals(2, tracker.hits.size());
		assertEquals("Main Activity", tracker.hits.get(0).get("screenName"));
		assertEquals("KirtanSohilaActivity", tracker.hits.get(1).get("screenName"));
	}
}
