/*
 * Runs a paged reader with a bundled audio track. onCreate builds the pager from two string arrays
 * and restores the saved page, then wires the footer image buttons through onTouch and starts ads,
 * analytics and a one-second progress loop. Playback state lives in static fields (mediaPlayer,
 * needsNewPlayer, checkPlaying, playRestore, isFirstPlay) that togglePlayPause, resumeFromFocus,
 * stopPlayback and releasePlayer all read and write, so a change to one of them must keep the
 * flags consistent across the others. While audio plays, paging is switched off through
 * CustomViewPager.setPagingEnabled. The audio position is saved in preferences each second and
 * read back when a new player is created.
 */
package com.alvolia.kirtansohila;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One object serves as the listener for five things: audio focus, track completion, page
 * selection, footer button touches and seek bar drags.
 */
public class MyFragmentActivity extends FragmentActivity implements
        AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, ViewPager.OnPageChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    String logTag = "KirtanSohilaActivity";

    ExceptionLogger errorLogger = new ExceptionLogger();
    /**
     * Static holder read and written only through getSavedValue and setSavedValue; it stays null
     * until set.
     */
    static Float savedValue;
    ImageView playPauseButton;
    /**
     * Static and reassigned several times. From onCreate onward it points at the pref_general
     * file, which every later read and write in this class goes through, including the dialog
     * listeners' editors.
     */
    static SharedPreferences prefs = null;
    static LinearLayout playerLayout;
    static CustomViewPager pager;
    static SectionPagerAdapter sectionPagerAdapter;
    static MediaPlayer mediaPlayer;
    AlertDialog alertDialog;
    /**
     * True means the next play must build a fresh MediaPlayer from R.raw._jap. It is set back to
     * true whenever the player is released or stopped.
     */
    static boolean needsNewPlayer = true;
    static boolean checkVolume = false;
    /**
     * Chooses the toast shown on start. It is true for a newly created or stopped player
     * ("playing") and false after a pause ("resumed").
     */
    static boolean isFirstPlay = false;
    /**
     * Preference key for the playback position in milliseconds. updateProgress writes it,
     * stopPlayback sets it to 0, and player creation seeks to it.
     */
    static String AUDIO_POSITION_KEY = "audio_position_db";
    static SeekBar seekBar;
    static boolean isActive = false;
    /**
     * Marks that playback should come back when audio focus returns. It is set by a user start or
     * by a focus-loss pause, and cleared by a user pause or a stop.
     */
    static boolean playRestore = false;
    /**
     * Static, so a recreated activity can show the pause icon while the old player is still
     * playing.
     */
    static boolean checkPlaying = false;
    static AudioManager amanager;

    AdManager adManager;
    ContextHolder ac = new ContextHolder(this);
    Handler handler = new Handler();
    /**
     * Posted on handler by updateProgress with a one-second delay; onDestroy, onBackPressed and
     * the home item remove it.
     */
    Runnable progressUpdater = new ActivityRefreshTask(this);
    /**
     * Loaded in onCreate and shown when the user leaves through back or the home item.
     */
    private static InterstitialAd interstitial = null;
    AdView adView;
    /**
     * A single shared toast. showToast cancels it before creating the next one, so messages
     * replace each other instead of queuing.
     */
    static Toast toast;

    public static Float getSavedValue() {
        return savedValue;
    }

    public static void setSavedValue(Float value) {
        savedValue = value;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This apprater file is opened first, but prefs is reassigned to pref_general further down
        // before any value is read.
        prefs = getSharedPreferences("com.alvolia.kirtansohila.apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The seek bar stays disabled until playback starts; stopPlayback disables it again.
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setEnabled(false);
        // Manage Session count
        AppRater.trackLaunch(this);

        // Enable paging of the view pager
        CustomViewPager.setPagingEnabled(true);

        prefs = getSharedPreferences("com.alvolia.kirtansohila.pref_general", Context.MODE_PRIVATE);
        /*** Array of page content for switching between hindi and english language ***/
        String[] myPageContent = getResources().getStringArray(R.array.page_content);
        String[] myPageContentEnglish = getResources().getStringArray(R.array.page_content_english);
        // The adapter gets both language arrays plus 18 as the default text size, the same default
        // that showTranslation reads for font_size_check.
        sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(), myPageContent, myPageContentEnglish, 18.0f);

// Set the ViewPagerAdapter into ViewPager
        pager = (CustomViewPager) findViewById(R.id.pager);
        pager.setAdapter(sectionPagerAdapter);
        pager.setOnPageChangeListener(this);

        // onPageSelected writes page_num on every page change. retainpage defaults to 1, which
        // navigateToPage treats as "restore the saved page"; any other value leaves the pager on
        // item 0.
        int currPageIndex = prefs.getInt("page_num", 0);
        int retainPage = prefs.getInt("retainpage", 1);
        navigateToPage(retainPage, currPageIndex);

        ImageView prevButton = (ImageView) findViewById(R.id.imageViewPrevious);
        ImageView nextButton = (ImageView) findViewById(R.id.imageViewForward);
        playerLayout = (LinearLayout) findViewById(R.id.playerlayout);
        // The player controls are hidden until togglePlayPause or resumeFromFocus starts audio.
        playerLayout.setVisibility(View.GONE);
        playPauseButton = (ImageView) findViewById(R.id.imageViewPlayPause);
        LinearLayout footer = (LinearLayout) findViewById(R.id.footerlayout);
        ImageView translate = (ImageView) findViewById(R.id.translate);
        ImageView stopButton = (ImageView) findViewById(R.id.imageViewStop);
        ImageView menuItem = (ImageView) findViewById(R.id.menu_items);
        prefs.getInt("seekbarcolor", R.color.seekbar_classic);

        // All six buttons share onTouch, which dispatches on the view id.
        prevButton.setOnTouchListener(this);
        nextButton.setOnTouchListener(this);
        playPauseButton.setOnTouchListener(this);
        translate.setOnTouchListener(this);
        stopButton.setOnTouchListener(this);
        menuItem.setOnTouchListener(this);
        if (checkPlaying) {
            playPauseButton.setImageResource(R.drawable.pause);
        }
        if (!checkPlaying) {
            playPauseButton.setImageResource(R.drawable.play);
        }

        // Two AdManager instances are used. This one loads ads and checks the network; the one
        // created below is the ad view's listener and is given the footer layout.
        adManager = new AdManager();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.relativelayoutActivityOfFragmetns);
        adView = (AdView) findViewById(R.id.ad);

        adView.setAdListener(new AdManager(this, footer, adView));
        adManager.loadAd(adView);
        interstitial = new InterstitialAd(this);
        adManager.loadInterstitial(interstitial);
        editor = prefs.edit();
        // Starts the repeating progress loop. It is posted even when no player exists, and in that
        // case only the seek bar update is skipped.
        updateProgress();
        // One-time reset. When updatefive is missing or 1, background and text colour return to
        // their defaults and the flag is stored as 0, so later launches skip this block.
        int updateFive = prefs.getInt("updatefive", 1);
        if (updateFive == 1) {
            editor.putInt("background", R.drawable.background_ek3);
            editor.putInt("textColor", R.color.black);
            editor.putInt("updatefive", 0);
            editor.commit();
            sectionPagerAdapter.notifyDataSetChanged();
        }
        //Google Analytics
        Tracker t = ((MyApplication) this.getApplication()).getTracker(MyApplication.TrackerType.APP_TRACKER);
        t.setScreenName(logTag);
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // The static player is stopped and released here so audio cannot outlive the activity.
        // needsNewPlayer is reset so the next play builds a new player.
        adView.destroy();
        super.onDestroy();
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            needsNewPlayer = true;
            checkPlaying = false;
        }
        handler.removeCallbacks(progressUpdater);
        // The null argument clears every pending callback and message on handler, not just
        // progressUpdater.
        handler.removeCallbacksAndMessages(null);
        if (amanager != null) {
            amanager.abandonAudioFocus(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // The menu resource is chosen by API level. onOptionsItemSelected therefore matches
            // the plain ids on Honeycomb and above, and the _old ids below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                inflater.inflate(R.menu.my_fragment_activity_menu, menu);
            } else
                inflater.inflate(R.menu.my_fragment_activity_menu_oldversion, menu);
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "onCreateOptionsMenu", e);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("CommitPrefEdits")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            EditText et = new EditText(getBaseContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                et.setOnTouchListener(this);
            }
            // This editor on pref_general is handed to the theme, font and language dialog
            // listeners, which store the chosen setting.
            SharedPreferences.Editor editor = prefs.edit();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                switch (item.getItemId()) {

                    case R.id.go:
                        showGoToPageDialog();
                        break;

                    case R.id.layout:
                        showThemeDialog(editor);
                        break;

                    case R.id.font_size_change:
                        showFontSizeDialog(editor);
                        break;

                    case R.id.language:
                        showLanguageDialog(editor);
                        break;

                    case R.id.feedback:
                        Intent intent2 = new Intent(MyFragmentActivity.this, FeedBack.class);
                        startActivity(intent2);
                        break;

                    case R.id.about:
                        Intent intent3 = new Intent(MyFragmentActivity.this, About.class);
                        startActivity(intent3);
                        break;

                    case R.id.continueLastPage:
                        showContinueDialog();
                        break;

                    case R.id.readMe:
                        Intent intent4 = new Intent(MyFragmentActivity.this, ReadMe.class);
                        startActivity(intent4);
                        break;
                    case R.id.moreApps:
                        openMarketSearch();
                        break;
                    // Leaving through the home item does the same cleanup as onBackPressed: it
                    // stops the progress loop, cancels the toast, shows the interstitial and
                    // releases the player.
                    case android.R.id.home:
                        NavUtils.navigateUpFromSameTask(this);
                        handler.removeCallbacks(progressUpdater);
                        handler.removeCallbacksAndMessages(null);
                        if (toast != null) {
                            toast.cancel();
                        }
                        AdManager.displayInterstitial(interstitial);
                        releasePlayer();
                        break;
                }

            } else {
                switch (item.getItemId()) {
                    case R.id.go_old:
                        showGoToPageDialog();
                        break;

                    case R.id.layout_old:
                        showThemeDialog(editor);
                        break;

                    case R.id.font_size_change_old:
                        showFontSizeDialog(editor);
                        break;

                    case R.id.language_old:
                        showLanguageDialog(editor);
                        break;

                    case R.id.feedback_old:
                        Intent intent2 = new Intent(MyFragmentActivity.this, FeedBack.class);
                        startActivity(intent2);
                        break;

                    case R.id.about_old:
                        Intent intent3 = new Intent(MyFragmentActivity.this, About.class);
                        startActivity(intent3);
                        break;

                    case R.id.continueLastPage_old:
                        showContinueDialog();
                        break;

                    case R.id.readMe_old:
                        Intent intent4 = new Intent(MyFragmentActivity.this, ReadMe.class);
                        startActivity(intent4);
                        break;
                    case R.id.moreApps_old:
                        openMarketSearch();
                        break;
                }
            }
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "onOptionsItemSelected", e);
        }
        return true;

    }

    /**
     * Tries the market: URI first and falls back to the web store URL only when no activity
     * handles it. A toast is shown if both fail.
     */
    private void openMarketSearch() {
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse("market://search?q=pub:SamplePublisher"));
        boolean marketFound = tryStartActivity(intent2);
        if (!marketFound) {
            // show 'more apps' page at Google Play
            intent2.setData(Uri.parse("https://play.google.com/store/search?q=pub:SamplePublisher"));
            marketFound = tryStartActivity(intent2);
            if (!marketFound) {
                Toast.makeText(this, "Could not open Android market.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true only when startActivity did not throw ActivityNotFoundException.
     */
    private boolean tryStartActivity(Intent intent2) {
        boolean status = false;
        try {
            startActivity(intent2);
            status = true;
        } catch (ActivityNotFoundException e) {
            status = false;
        }
        return status;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // Cleanup runs after the default back handling. releasePlayer keeps the saved audio
        // position, so a later visit resumes near the same spot.
        super.onBackPressed();
        AdManager.displayInterstitial(interstitial);
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            toast.cancel();
        }
        releasePlayer();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so the touch is not consumed and the view's own handling still runs.
        switch (v.getId()) {
            case R.id.imageViewPrevious:
                // Previous and next follow the same paging flag that playback turns off, so page
                // changes are blocked while audio runs.
                if (CustomViewPager.pagingEnabled == false) {
                    showToast("Previous button is disabled while Path is playing", this);
                } else {
                    // ViewPager clamps out-of-range indices, so pressing previous on item 0 stays
                    // on item 0. notifyDataSetChanged makes the adapter rebuild the visible pages.
                    pager.setCurrentItem(pager.getCurrentItem() - 1, false);
                    sectionPagerAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.imageViewForward:
                if (CustomViewPager.pagingEnabled == false) {
                    showToast("Next button is disabled while Path is playing", this);
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                    sectionPagerAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.menu_items:
                MyFragmentActivity.this.openOptionsMenu();
                break;
            case R.id.imageViewPlayPause:
                togglePlayPause(this, playPauseButton);
                // The completion listener is attached after togglePlayPause because that call may
                // have replaced mediaPlayer with a new instance.
                mediaPlayer.setOnCompletionListener(this);
                break;
            case R.id.imageViewStop:
                stopPlayback(playPauseButton);

                break;
            case R.id.translate:
                showTranslation();
                break;
        }
        return false;

    }

    /**
     * Builds a player if needed, then flips between pause and play. A pause clears playRestore so
     * focus changes will not restart audio. A start takes focus, locks paging and shows the
     * controls. It always returns false, and failures are only logged.
     */
    private boolean togglePlayPause(MyFragmentActivity context, ImageView playPauseButton) {


        try {
            if (needsNewPlayer) {
                if (mediaPlayer != null) {
                    // Any leftover player is reset and released before being replaced, so only one
                    // MediaPlayer holds the audio resource.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, R.raw._jap);
                // The saved position is updated every second during playback and zeroed by
                // stopPlayback. So a player created after a stop starts at 0, while one created
                // after releasePlayer resumes near the last saved second.
                int currentAudioValue = prefs.getInt(AUDIO_POSITION_KEY, 0);
                mediaPlayer.seekTo(currentAudioValue);
                needsNewPlayer = false;
                isFirstPlay = true;
            }
            if (mediaPlayer.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.play);
                mediaPlayer.pause();
                isActive = false;
                playRestore = false;
                checkPlaying = false;
                isFirstPlay = false;
                showToast("Path is paused", this);
            } else {
                // Focus is requested on every start; later focus changes arrive in
                // onAudioFocusChange.
                amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                amanager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                playPauseButton.setImageResource(R.drawable.pause);
                mediaPlayer.start();
                // stopPlayback and releasePlayer turn paging back on. A plain pause leaves it off,
                // so the page stays locked while paused.
                CustomViewPager.setPagingEnabled(false);
                playRestore = true;
                isActive = true;
                checkPlaying = true;
                seekBar.setEnabled(true);
                playerLayout.setVisibility(View.VISIBLE);
                if (isFirstPlay) {
                    showToast("Path is playing", this);
                } else if (!isFirstPlay) {
                    showToast("Path is resumed", this);
                }

            }
        } catch (Exception e) {
            errorLogger.logException("Audio", "getPlay_PauseTouch", e);
        }
        return false;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The logger and prefs are replaced on each call. The stored index is what onCreate
        // restores through navigateToPage.
        errorLogger = new ExceptionLogger();
        try {
            prefs = getSharedPreferences("com.alvolia.kirtansohila.pref_general", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("page_num", position);
            editor.commit();
        } catch (NullPointerException e) {
            errorLogger.logException("MyFragmentActivity", "onPageSelected", e);
        }
    }

    /**
     * The dialog preselects the index stored as currentLanguage, defaulting to 0. showTranslation
     * reads a different key, language, when choosing the font and array.
     */
    private void showLanguageDialog(final SharedPreferences.Editor editor) {
        try {
            final int checkLanguage = prefs.getInt("currentLanguage", 0);
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(MyFragmentActivity.this);
            builderSingle.setTitle("Select Language");
            builderSingle.setSingleChoiceItems(AppSettings.languageOptions, checkLanguage, new LanguageDialogListener(this, editor));
            alertDialog = builderSingle.create();
            alertDialog.show();
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "getLanguage", e);
        }
    }

    /**
     * The dialog is refused while paging is off, that is, during playback. GoToPageListener
     * receives the number field that AppSettings.setupNumberInput prepared.
     */
    private boolean showGoToPageDialog() {
        try {
            if (CustomViewPager.pagingEnabled == false) {
                showToast("Go button is disabled while Path is playing.", MyFragmentActivity.this);

            } else {
                AlertDialog.Builder goAlert = new AlertDialog.Builder(MyFragmentActivity.this);
                goAlert.setTitle("Go to page");
                goAlert.setMessage("Please enter page number between 1 to 9");

                final EditText editText = new EditText(MyFragmentActivity.this);
                AppSettings.setupNumberInput(editText, 0);
                goAlert.setView(editText);
                goAlert.setPositiveButton("Go", new GoToPageListener(this, editText));

                goAlert.setNegativeButton("Cancel", null);
                goAlert.show();
            }
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "Go Option", e);
        }
        return false;
    }

    /**
     * Picks the translation for the current page index. Language 0 and 1 both use
     * translationsPageArray but with different fonts; language 2 uses the English array with the
     * default font; any other value keeps the defaults set before the switch. The current pager
     * index must fall within the translation array.
     */
    private void showTranslation() {
        try {
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/gurblipi.ttf");
            int currentItem = pager.getCurrentItem();
            int theme = prefs.getInt("background", R.drawable.background_ek3);
            int color = prefs.getInt("textColor", R.color.black);
            float fonts = prefs.getFloat("font_size_check", 18.0f);
            int language = prefs.getInt("language", 0);
            CharSequence value = getResources().getStringArray(R.array.translationsPageArray)[currentItem];
            switch (language) {
                case 0:
                    font = Typeface.createFromAsset(getAssets(), "fonts/gurblipi.ttf");
                    value = getResources().getStringArray(R.array.translationsPageArray)[currentItem];
                    break;
                case 1:
                    font = Typeface.createFromAsset(getAssets(), "fonts/gurbanihindi.ttf");
                    value = getResources().getStringArray(R.array.translationsPageArray)[currentItem];
                    break;
                case 2:
                    value = getResources().getStringArray(R.array.translationsEnglishPageArray)[currentItem];
                    break;
            }
            // Each pass hands the text to setSpanBetweenTokens to apply the font between '#'
            // markers. The loop ends only once no '#' remains, so that call must drop the markers
            // it handles.
            Pattern pattern = Pattern.compile("[#]");
            Matcher matcher = pattern.matcher(value);
            boolean b = matcher.find();
            while (b) {
                value = AppSettings.setSpanBetweenTokens(value, "#", new CustomTypefaceSpan("", font));
                matcher = pattern.matcher(value);
                b = matcher.find();
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(MyFragmentActivity.this);
            dialog.setMessage(value);
            dialog.setPositiveButton("OK", null);
            // The message and button views are looked up only after show(), because that is when
            // the dialog's views exist.
            AlertDialog alert = dialog.show();
            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
            Button myButton = (Button) alert.findViewById(android.R.id.button1);
            messageText.setGravity(Gravity.CENTER);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fonts);
            messageText.setBackgroundResource(theme);
            messageText.setTextColor(getResources().getColor(color));
            // With the default background the button gets the fixed action-bar colour; with any
            // other theme it reuses the theme drawable.
            if (theme == R.drawable.background_ek3) {
                myButton.setBackgroundResource(R.color.actionbar_background_text);
            } else {
                myButton.setBackgroundResource(theme);
            }
            myButton.setTextColor(getResources().getColor(color));
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "getTranslatePage", e);
        }
    }

    private void showFontSizeDialog(final SharedPreferences.Editor editor) {
        try {
            // The default index 3 applies until the font dialog's listener stores a choice.
            final int changedSize = prefs.getInt("currentFontSize", 3);
            AlertDialog.Builder builder = new AlertDialog.Builder(MyFragmentActivity.this);
            builder.setTitle("Select Text Size");
            builder.setSingleChoiceItems(AppSettings.fontSizeOptions, changedSize, new FontSizeDialogListener(this, editor));
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "getFontSizeUpdate", e);
        }
    }

    private void showThemeDialog(final SharedPreferences.Editor editor) {
        try {
            // The theme dialog also preselects index 3 by default, and its listener writes through
            // the shared editor.
            final int choiceLayout = prefs.getInt("choiceLayout", 3);
            final AlertDialog.Builder styleDialog = new AlertDialog.Builder(MyFragmentActivity.this);
            styleDialog.setTitle("Select Theme");
            styleDialog.setSingleChoiceItems(AppSettings.themeOptions, choiceLayout, new ThemeDialogListener(this, editor));
            alertDialog = styleDialog.create();
            alertDialog.show();
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "getLayOut", e);
        }

    }

    /**
     * The message reflects the current retainpage value: 0 shows the "No" text and anything else
     * shows the "Yes" text. The Yes and No listeners store the new choice through the editor;
     * Cancel changes nothing.
     */
    public void showContinueDialog() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(" Continue from last page");
            if (prefs.getInt("retainpage", 1) == 0) {
                builder.setMessage(Html.fromHtml(this.getString(R.string.lastSeenPageNo)));
            } else {
                builder.setMessage(Html.fromHtml(this.getString(R.string.lastSeenPageYes)));
            }
            builder.setPositiveButton("Yes", new RetainPageYesListener(this, editor));

            builder.setNegativeButton("No", new RetainPageNoListener(this, editor));

            builder.setNeutralButton("Cancel", null);

            builder.show();
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "displayPageRetainAlert", e);
        }
    }

    /**
     * Runs once per second. While audio plays it converts the position to a percentage, for
     * example 30000 ms of 120000 ms gives 25, and saves the position in milliseconds with a
     * synchronous commit.
     */
    final void updateProgress() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();

            double ratio = (double) position / duration * 100.0;
            seekBar.setProgress((int) ratio);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(AUDIO_POSITION_KEY, position);
            editor.commit();
        }
        // Reposts itself on every call, whether or not anything is playing.
        handler.postDelayed(progressUpdater, 1000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "onStop", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        } catch (Exception e) {
            errorLogger.logException("MyFragmentActivity", "onStart", e);
        }
    }

    /**
     * Reaching the end is treated as a stop, so the saved position goes back to 0 and paging is
     * re-enabled.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayback(playPauseButton);
    }

    @SuppressWarnings("deprecation")
    void navigateToPage(int retainPage, int currPageIndex) {
        if (retainPage == 1) {
            if (currPageIndex == 8) {
                // Index 8 falls back to the first page
                pager.setCurrentItem(1, false);
                pager.setCurrentItem(0, false);
            } else {
                pager.setCurrentItem(currPageIndex, false);
            }
        }
    }

    /**
     * Static so it can be called with any context. It cancels the previous toast and shows the new
     * one centred.
     */
    public static void showToast(String message, Context context) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Unlike stopPlayback, it keeps the saved position and audio focus and leaves the player
     * layout as it is. It still resets the flags so the next play builds a new player.
     */
    void releasePlayer() {
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        needsNewPlayer = true;
        checkPlaying = false;
        CustomViewPager.setPagingEnabled(true);
        // Refreshes the pages now that paging is enabled again.
        sectionPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts the percentage to whole seconds, then to milliseconds. For a 125400 ms track at
     * progress 40, total is 125 s, the target is 50 s, and the seek is to 50000 ms, so sub-second
     * precision is dropped. It relies on mediaPlayer being non-null, which holds while the seek
     * bar is enabled.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int currentPosition = 0;
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        int total = mediaPlayer.getDuration() / 1000;
        currentPosition = (int) (total * (seekBar.getProgress() / 100.00));
        mediaPlayer.seekTo(currentPosition * 1000);
    }

    @Override
    public void onPause() {
        // The ad view is paused along with the activity and resumed in onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout myLayout = (LinearLayout) findViewById(R.id.set_layout);
        // Network availability is checked on every resume: the ad and the set_layout container are
        // shown only when a connection exists.
        if (adManager.isNetworkAvailable(getApplicationContext())) {
            adView.setVisibility(View.VISIBLE);
            myLayout.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
            myLayout.setVisibility(View.GONE);
        }
        adView.resume();
    }




    /**
     * Permanent loss, transient loss and regain all go to resumeFromFocus. That method pauses when
     * playing and, when paused, resumes only if playRestore is set. The duck case leaves playback
     * running.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Lost focus: pause playback
            resumeFromFocus(this, playPauseButton);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Lost focus for a short time: pause playback
            resumeFromFocus(this, playPauseButton);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Lost focus for a short time, but it's ok to keep playing

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // Regained focus: resume playback if it was paused by a focus loss
            resumeFromFocus(this, playPauseButton);
        }
    }

    /**
     * Mirrors togglePlayPause for focus changes. Pausing sets playRestore so the next focus gain
     * restarts audio. Starting happens only when playRestore is set, so a user pause survives a
     * focus regain. It shows no toasts and does not touch paging.
     */
    private boolean resumeFromFocus(MyFragmentActivity context, ImageView playPauseButton) {


        try {
            // After a stop this builds a new player seeked to 0. Because playRestore was cleared,
            // the player is left unstarted.
            if (needsNewPlayer) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, R.raw._jap);
                int currentAudioValue = prefs.getInt(AUDIO_POSITION_KEY, 0);
                mediaPlayer.seekTo(currentAudioValue);
                needsNewPlayer = false;
                isFirstPlay = true;
            }
            if (mediaPlayer.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.play);
                mediaPlayer.pause();
                isActive = false;
                checkPlaying = false;
                isFirstPlay = false;
                playRestore = true;
            } else {
                if (playRestore) {
                    amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    amanager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    playPauseButton.setImageResource(R.drawable.pause);
                    mediaPlayer.start();
                    isActive = true;
                    checkPlaying = true;
                    seekBar.setEnabled(true);
                    playerLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            errorLogger.logException("Audio", "getPlay_PauseTouch", e);
        }
        return false;

    }

    /**
     * Safe to call with or without a player. It always resets the flags, releases focus,
     * re-enables paging and stores position 0, so the next play starts from the beginning with the
     * "playing" toast. It always returns false.
     */
    public boolean stopPlayback(ImageView playPauseButton) {

        try {
            isFirstPlay = true;
            playPauseButton.setImageResource(R.drawable.play);
            // With no player only the "not playing" toast is shown, but the flag and position
            // reset further down still run.
            if (mediaPlayer == null) {
                showToast("Path is not playing", this);

            }
            if (amanager != null) {
                amanager.abandonAudioFocus(this);
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                seekBar.setEnabled(false);
                playerLayout.setVisibility(View.GONE);
                playRestore = false;
                mediaPlayer.release();
                mediaPlayer = null;
                showToast("Path is stopped", this);
            }

            needsNewPlayer = true;
            checkPlaying = false;
            CustomViewPager.setPagingEnabled(true);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(AUDIO_POSITION_KEY, 0);
            editor.commit();
        } catch (Exception e) {
            errorLogger.logException("Audio", "getStopMP3Touch", e);
        }
        return false;
    }

}
