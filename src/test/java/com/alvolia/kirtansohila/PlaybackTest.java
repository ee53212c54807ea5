/*
 * Drives the reader's play, pause, resume and stop controls against the shadow media player with a
 * 180-second track. It checks the toasts, the play/pause icon, the seek bar and the position saved
 * under AUDIO_POSITION_KEY in pref_general. Every test starts from Host.newProcess and a newly
 * opened reader, and reads the static mediaPlayer, seekBar and pager fields directly. Playback
 * time is moved forward by idling the main looper, which runs the progress updates the reader
 * posts.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private MyFragmentActivity reader;

	@Before
	public void open() {
		Host.newProcess(180000);
		reader = Host.openReader();
	}

	private void touch(int button) {
		Host.touch(reader.findViewById(button));
	}

	/**
	 * Gives -1 when nothing was saved, so a missing save cannot pass for position 0.
	 */
	private int saved() {
		return Host.prefs("pref_general").getInt(MyFragmentActivity.AUDIO_POSITION_KEY, -1);
	}

	/**
	 * Reads which drawable resource the play/pause image was built from, so it can be compared
	 * with R.drawable.play or R.drawable.pause.
	 */
	private int icon() {
		return shadowOf(((ImageView) reader.findViewById(R.id.imageViewPlayPause)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playPauseResumeAndStop() {
		// A saved 10 s is set before play. After two seconds of playing, the saved value must be
		// above 10000, which only holds if playback picked up from the saved position rather than
		// from 0.
		Host.prefs("pref_general").edit().putInt(MyFragmentActivity.AUDIO_POSITION_KEY, 10000).commit();
		touch(R.id.imageViewPlayPause);
		assertEquals("Path is playing", ShadowToast.getTextOfLatestToast());
		assertTrue(MyFragmentActivity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, icon());
		assertTrue(MyFragmentActivity.seekBar.isEnabled());
		assertEquals(View.VISIBLE, reader.findViewById(R.id.playerlayout).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(saved() > 10000);
		// Progress is the whole percent of the 180000 ms track; a saved 12000, for example, gives
		// 12000*100/180000 = 6.
		assertEquals(saved() * 100 / 180000, MyFragmentActivity.seekBar.getProgress());

		touch(R.id.imageViewPlayPause);
		assertEquals("Path is paused", ShadowToast.getTextOfLatestToast());
		assertFalse(MyFragmentActivity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, icon());
		touch(R.id.imageViewPlayPause);
		assertEquals("Path is resumed", ShadowToast.getTextOfLatestToast());

		touch(R.id.imageViewStop);
		assertEquals("Path is stopped", ShadowToast.getTextOfLatestToast());
		assertNull(MyFragmentActivity.mediaPlayer);
		assertEquals(0, saved());
		assertEquals(View.GONE, reader.findViewById(R.id.playerlayout).getVisibility());
	}

	@Test
	public void playAfterRotatingWhilePlayingStartsAgain() {
		ActivityController<MyFragmentActivity> controller = Robolectric.buildActivity(MyFragmentActivity.class).setup();
		reader = controller.get();
		touch(R.id.imageViewPlayPause);
		// recreate() builds a new activity while the static player stays. The new screen must show
		// the play icon, and a tap must start playing again.
		reader = controller.recreate().get();
		assertEquals(R.drawable.play, icon());
		touch(R.id.imageViewPlayPause);
		assertEquals("Path is playing", ShadowToast.getTextOfLatestToast());
		assertTrue(MyFragmentActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void progressIsPercentOfTrackAndPositionIsSaved() {
		touch(R.id.imageViewPlayPause);
		// 45000 of 180000 ms is 25 percent. updateProgress both sets the bar and saves the
		// position.
		shadowOf(MyFragmentActivity.mediaPlayer).setCurrentPosition(45000);
		reader.updateProgress();
		assertEquals(25, MyFragmentActivity.seekBar.getProgress());
		assertEquals(45000, saved());
	}

	@Test
	public void seekBarSeeksToWholeSeconds() {
		// A 185500 ms track makes the rounding visible: 40 percent is 74200 ms, and the expected
		// 74000 shows the seek is cut down to whole seconds.
		Host.newProcess(185500);
		reader = Host.openReader();
		touch(R.id.imageViewPlayPause);
		MyFragmentActivity.seekBar.setProgress(40);
		reader.onStopTrackingTouch(MyFragmentActivity.seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(74000, MyFragmentActivity.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void stopWithoutPlayerSaysNotPlaying() {
		touch(R.id.imageViewStop);
		assertEquals("Path is not playing", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void endOfTrackActsAsStop() {
		touch(R.id.imageViewPlayPause);
		// Firing the completion listener must leave the same state as stop: no player, saved
		// position 0, the play icon, and paging enabled again.
		shadowOf(MyFragmentActivity.mediaPlayer).invokeCompletionListener();
		assertNull(MyFragmentActivity.mediaPlayer);
		assertEquals(0, saved());
		assertEquals(R.drawable.play, icon());
		assertTrue(CustomViewPager.pagingEnabled);
	}

	@Test
	public void focusLossPausesAndGainResumesUnlessTheUserPaused() {
		touch(R.id.imageViewPlayPause);
		reader.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(MyFragmentActivity.mediaPlayer.isPlaying());
		reader.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(MyFragmentActivity.mediaPlayer.isPlaying());

		// This tap is a user pause. Unlike the transient loss above, a later focus gain must leave
		// the player paused.
		touch(R.id.imageViewPlayPause);
		reader.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(MyFragmentActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void pagingIsRefusedWhilePlayingOrPausedUntilStop() {
		// Play and then pause, so the checks below show the controls stay refused while paused,
		// not only while playing.
		touch(R.id.imageViewPlayPause);
		touch(R.id.imageViewPlayPause);
		touch(R.id.imageViewForward);
		assertEquals("Next button is disabled while Path is playing", ShadowToast.getTextOfLatestToast());
		touch(R.id.imageViewPrevious);
		assertEquals("Previous button is disabled while Path is playing", ShadowToast.getTextOfLatestToast());
		shadowOf(reader).clickMenuItem(R.id.go);
		assertEquals("Go button is disabled while Path is playing.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A down event at (100,100). Both pager overrides must refuse it, the touch listener must
		// show the swipe toast, and the page must stay at index 0.
		MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		assertFalse(MyFragmentActivity.pager.onInterceptTouchEvent(swipe));
		assertFalse(MyFragmentActivity.pager.onTouchEvent(swipe));
		shadowOf(MyFragmentActivity.pager).getOnTouchListener().onTouch(MyFragmentActivity.pager, swipe);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Manual Swipe is disabled"));
		assertEquals(0, MyFragmentActivity.pager.getCurrentItem());

		// After stop the forward arrow works again and moves to index 1.
		touch(R.id.imageViewStop);
		touch(R.id.imageViewForward);
		assertEquals(1, MyFragmentActivity.pager.getCurrentItem());
	}
}
