/*
 * Covers the reader apart from playback. That includes the nine-page pager and its arrows, the Go
 * dialog and its page-number field, and the theme, text size and language dialogs. It also covers
 * the translation popup, the continue-from-last-page setting, the screens and store links in the
 * menu, leaving by Up or Back, and the banner's network check. Settings are read back from the
 * pref_general file the dialogs write, and page text comes from Host.page. Each test starts from
 * reset static state and a newly opened reader.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private MyFragmentActivity reader;

	@Before
	public void open() {
		Host.newProcess(180000);
		reader = Host.openReader();
	}

	/**
	 * Clicks the menu item and returns the newest alert dialog, which is the one that item opened,
	 * if it opened any.
	 */
	private AlertDialog menu(int item) {
		shadowOf(reader).clickMenuItem(item);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The dialog's custom view is the page-number EditText; the text is typed there and then OK is
	 * pressed.
	 */
	private void go(String page) {
		AlertDialog dialog = menu(R.id.go);
		((EditText) shadowOf(dialog).getView()).setText(page);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs whatever the click posted to the main looper, such as a page change or a
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String family(TextView view) {
		// The shadow typeface keeps the name it was created from, here the font's asset path.
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void ninePagesMoveByArrowsAndTheLastIsReopened() {
		assertEquals(9, MyFragmentActivity.pager.getAdapter().getCount());
		assertEquals("Page 1: text placeholder", Host.page(reader).getText().toString());
		Host.touch(reader.findViewById(R.id.imageViewForward));
		Host.touch(reader.findViewById(R.id.imageViewForward));
		Host.touch(reader.findViewById(R.id.imageViewPrevious));
		assertEquals("Page 2: text placeholder", Host.page(reader).getText().toString());
		// page_num holds the 0-based index of the last page shown, here 1 for page 2, and the next
		// open returns to it.
		assertEquals(1, Host.prefs("pref_general").getInt("page_num", -1));

		reader = Host.openReader();
		assertEquals(1, MyFragmentActivity.pager.getCurrentItem());
	}

	@Test
	public void lastPageOpensOnlyWhileRetainedAndNotFromIndexEight() {
		// retainpage 0 stops the saved page from reopening. With retainpage 1, a saved index of 8
		// is still not reopened, and the reader starts at 0.
		Host.prefs("pref_general").edit().putInt("page_num", 5).putInt("retainpage", 0).commit();
		Host.openReader();
		assertEquals(0, MyFragmentActivity.pager.getCurrentItem());
		Host.prefs("pref_general").edit().putInt("page_num", 8).putInt("retainpage", 1).commit();
		Host.openReader();
		assertEquals(0, MyFragmentActivity.pager.getCurrentItem());
	}

	@Test
	public void goMovesToTheGivenPage() {
		// Page numbers in the dialog are 1-based, so 4 lands on index 3.
		go("4");
		assertEquals(3, MyFragmentActivity.pager.getCurrentItem());
	}

	@Test
	public void goTakesOnlyOneToNine() {
		go("9");
		assertEquals(8, MyFragmentActivity.pager.getCurrentItem());
		// "0", "10" and an empty field each give the range toast and leave the pager on index 8.
		// The toast shadow is reset each time so that every toast is checked on its own.
		for (String wrong : new String[] { "0", "10", "" }) {
			ShadowToast.reset();
			go(wrong);
			assertEquals("Please provide number between 1 to 9", ShadowToast.getTextOfLatestToast());
			assertEquals(8, MyFragmentActivity.pager.getCurrentItem());
		}
		EditText field = (EditText) shadowOf(menu(R.id.go)).getView();
		// The field keeps at most two characters, so "123" becomes "12". Input containing a
		// non-digit is refused whole, so "1a" leaves the field empty.
		field.setText("123");
		assertEquals("12", field.getText().toString());
		field.setText("1a");
		assertEquals("", field.getText().toString());
	}

	@Test
	public void themeIsStoredAndRecolours() {
		AlertDialog dialog = menu(R.id.layout);
		// Item 2 stores the black background and the gray seek bar colour as resource ids; the bar
		// is compared by its resolved colour, and the page text must turn white.
		shadowOf(dialog).clickOnItem(2);
		assertEquals(R.color.black, Host.prefs("pref_general").getInt("background", 0));
		assertEquals(R.color.gray, Host.prefs("pref_general").getInt("seekbarcolor", 0));
		assertEquals(reader.getResources().getColor(R.color.gray),
				((ColorDrawable) MyFragmentActivity.seekBar.getBackground()).getColor());
		assertEquals(reader.getResources().getColor(R.color.white), Host.page(reader).getCurrentTextColor());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void textSizeIsStoredAndPagesRedrawn() {
		AlertDialog dialog = menu(R.id.font_size_change);
		// Item 0 stores 30 as the size, and the page on screen is redrawn at 30.
		shadowOf(dialog).clickOnItem(0);
		assertEquals(30f, Host.prefs("pref_general").getFloat("font_size_check", 0), 0);
		assertEquals(30f, Host.page(reader).getTextSize(), 0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void languageIsStoredAndPagesUseItsFont() {
		AlertDialog dialog = menu(R.id.language);
		// Item 1 stores language 1, and pages switch to the gurbanihindi font from assets.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(1, Host.prefs("pref_general").getInt("language", 0));
		assertEquals("fonts/gurbanihindi.ttf", family(Host.page(reader)));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void choiceOutsideTheOptionsStoresNothingNewButRedrawsAndCloses() {
		menu(R.id.font_size_change);
		// Each listener is called with a choice past its options. Font size falls back to 18, the
		// theme falls back to background_ek3, and no language is stored, yet each dialog still
		// closes.
		new FontSizeDialogListener(reader, MyFragmentActivity.prefs.edit()).onClick(reader.alertDialog, 5);
		assertEquals(18f, Host.prefs("pref_general").getFloat("font_size_check", 0), 0);
		assertFalse(reader.alertDialog.isShowing());
		menu(R.id.layout);
		new ThemeDialogListener(reader, MyFragmentActivity.prefs.edit()).onClick(reader.alertDialog, 5);
		assertEquals(R.drawable.background_ek3, Host.prefs("pref_general").getInt("background", 0));
		assertFalse(reader.alertDialog.isShowing());
		menu(R.id.language);
		new LanguageDialogListener(reader, MyFragmentActivity.prefs.edit()).onClick(reader.alertDialog, 2);
		assertFalse(Host.prefs("pref_general").contains("language"));
		assertFalse(reader.alertDialog.isShowing());
	}

	@Test
	public void englishLanguageShowsEnglishTextInDefaultTypeface() {
		// Language 2 shows the English text in the default typeface rather than an asset font.
		Host.prefs("pref_general").edit().putInt("language", 2).commit();
		reader = Host.openReader();
		assertEquals("Page 1: English text placeholder", Host.page(reader).getText().toString());
		assertEquals(Typeface.DEFAULT, Host.page(reader).getTypeface());
	}

	@Test
	public void translationShowsThePageEntryThemed() {
		// The black theme comes first and then page 2. The popup must then show the page-2 entry
		// with one CustomTypefaceSpan, in the theme's white text.
		shadowOf(menu(R.id.layout)).clickOnItem(2);
		Host.touch(reader.findViewById(R.id.imageViewForward));
		Host.touch(reader.findViewById(R.id.translate));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		assertEquals("Page 2 translation: placeholder", message.getText().toString());
		Spanned text = (Spanned) message.getText();
		assertEquals(1, text.getSpans(0, text.length(), CustomTypefaceSpan.class).length);
		assertEquals(reader.getResources().getColor(R.color.white), message.getCurrentTextColor());
	}

	@Test
	public void continueFromLastPageStoresTheChoiceAndTellsIt() {
		// The message shows the current choice: lastSeenPageYes before any choice, and
		// lastSeenPageNo after No has stored retainpage 0; Yes then stores 1.
		AlertDialog dialog = menu(R.id.continueLastPage);
		assertEquals(Html.fromHtml(reader.getString(R.string.lastSeenPageYes)).toString(),
				shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, Host.prefs("pref_general").getInt("retainpage", -1));
		dialog = menu(R.id.continueLastPage);
		assertEquals(Html.fromHtml(reader.getString(R.string.lastSeenPageNo)).toString(),
				shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, Host.prefs("pref_general").getInt("retainpage", -1));
	}

	@Test
	public void menuOpensScreensAndMoreApps() {
		shadowOf(reader).clickMenuItem(R.id.about);
		assertEquals(About.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		shadowOf(reader).clickMenuItem(R.id.readMe);
		assertEquals(ReadMe.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		shadowOf(reader).clickMenuItem(R.id.feedback);
		assertEquals(FeedBack.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		shadowOf(reader).clickMenuItem(R.id.moreApps);
		assertEquals("market://search?q=pub:SamplePublisher", shadowOf(reader).getNextStartedActivity().getDataString());
	}

	@Test
	public void upStopsTheLoopReleasesThePlayerAndHasSplashAsParent() {
		Host.touch(reader.findViewById(R.id.imageViewPlayPause));
		// Written after playing starts. The 5000 must survive Up, so leaving does not store the
		// player's own position.
		Host.prefs("pref_general").edit().putInt(MyFragmentActivity.AUDIO_POSITION_KEY, 5000).commit();
		shadowOf(reader).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(reader));
		assertEquals(null, MyFragmentActivity.mediaPlayer);
		assertTrue(CustomViewPager.pagingEnabled);
		assertEquals(5000, Host.prefs("pref_general").getInt(MyFragmentActivity.AUDIO_POSITION_KEY, 0));
		// The progress updater must no longer be queued on the reader's handler, so no update runs
		// once the player is gone.
		assertFalse(reader.handler.hasCallbacks(reader.progressUpdater));
	}

	@Test
	public void backKeepsTheSavedPosition() {
		Host.touch(reader.findViewById(R.id.imageViewPlayPause));
		Host.prefs("pref_general").edit().putInt(MyFragmentActivity.AUDIO_POSITION_KEY, 5000).commit();
		// Back releases the player the same way, keeps the saved 5000 and finishes the activity.
		reader.onBackPressed();
		assertEquals(null, MyFragmentActivity.mediaPlayer);
		assertEquals(5000, Host.prefs("pref_general").getInt(MyFragmentActivity.AUDIO_POSITION_KEY, 0));
		assertTrue(reader.isFinishing());
	}

	@Test
	public void bannerShowsOnceLoadedAndOnlyWithANetwork() {
		assertEquals(View.VISIBLE, reader.findViewById(R.id.ad).getVisibility());
		assertEquals(View.VISIBLE, reader.findViewById(R.id.set_layout).getVisibility());
		ConnectivityManager manager = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The first reader shows the banner because the AdView here calls onAdLoaded as soon as a
		// load is asked for. With no active network, the next reader must report no network and
		// hide both the banner and its layout.
		shadowOf(manager).setActiveNetworkInfo(null);
		reader = Host.openReader();
		assertFalse(reader.adManager.isNetworkAvailable(reader));
		assertEquals(View.GONE, reader.findViewById(R.id.ad).getVisibility());
		assertEquals(View.GONE, reader.findViewById(R.id.set_layout).getVisibility());
	}
}
