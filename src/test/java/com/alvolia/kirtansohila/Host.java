/*
 * Holds the helpers the Robolectric tests share. Tests call newProcess in setup before openReader,
 * because the reader keeps its player and flags in static fields that would otherwise carry over
 * from an earlier test in the same JVM. The other helpers reach the app's preference files, send a
 * tap and find the text view of the page on screen.
 */
package com.alvolia.kirtansohila;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: a new process for the app's statics, the reader, a touch, a page. */
final class Host {

	/** The player and its flags are static; each test starts them as a new process would. */
	static void newProcess(int trackMs) {
		MyFragmentActivity.mediaPlayer = null;
		MyFragmentActivity.needsNewPlayer = true;
		MyFragmentActivity.playRestore = false;
		MyFragmentActivity.checkPlaying = false;
		MyFragmentActivity.toast = null;
		Application app = RuntimeEnvironment.getApplication();
		// Registers the recitation resource with the shadow media player at the given length in
		// ms, so preparing and seeking it succeed; the second argument, 0, is the preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw._jap), new ShadowMediaPlayer.MediaInfo(trackMs, 0));
	}

	static MyFragmentActivity openReader() {
		return Robolectric.buildActivity(MyFragmentActivity.class).setup().get();
	}

	static SharedPreferences prefs(String file) {
		// The file name is the package plus the suffix, so prefs("pref_general") opens
		// com.alvolia.kirtansohila.pref_general.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.alvolia.kirtansohila." + file, Context.MODE_PRIVATE);
	}

	static void touch(View view) {
		// The tests treat a single ACTION_DOWN at (0,0) as a tap; idling the main looper then runs
		// anything the tap posted.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text view of the page the pager shows. */
	static TextView page(MyFragmentActivity reader) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
			// Fragments store a 1-based section_number and the pager index is 0-based, so index 1
			// matches section 2; if no fragment matches, null is returned.
			if (fragment.getArguments().getInt("section_number") == MyFragmentActivity.pager.getCurrentItem() + 1) {
				return (TextView) fragment.getView().findViewById(R.id.section_label);
			}
		}
		return null;
	}
}
