/*
 * Decides when to ask the user to rate the app, and builds the prompt. trackLaunch keeps a launch
 * count and a first-launch time in its own preferences file. Once both thresholds are passed, it
 * calls showRateDialog with its still-uncommitted editor. The buttons then act on that file: rate
 * and no-thanks set the dontshowagain flag through the same editor, while remind-later clears the
 * file so counting starts over. The file is held in the static prefs, which ResetClickListener
 * also reassigns.
 */
package com.alvolia.kirtansohila;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class AppRater {
	static SharedPreferences prefs;
	static ExceptionLogger logger = new ExceptionLogger();

	public static void trackLaunch(Context mContext) {
		try {

			String appTitle = "com.alvolia.kirtansohila.apprater";
			int launchThreshold = 4;
			int daysThreshold = 2;

			// This file is separate from the pref_general file the pages read.
			prefs = mContext.getSharedPreferences(appTitle, Context.MODE_PRIVATE);
			// Once the flag is set, launches are no longer counted and the dialog never appears
			// again.
			if (prefs.getBoolean("dontshowagain", false))
				return;

			SharedPreferences.Editor prefsEditor = prefs.edit();
			long launch_count = prefs.getLong("launch_count", 0);
			launch_count++;
			prefsEditor.putLong("launch_count", launch_count);

			// Zero means no first launch is stored yet, so this launch becomes the start of the
			// waiting period.
			Long date_first_launch = prefs.getLong("date_firstlaunch", 0);
			if (date_first_launch == 0) {
				date_first_launch = System.currentTimeMillis();
				prefsEditor.putLong("date_firstlaunch", date_first_launch);
			}

			// Both must hold: with thresholds 4 and 2, the prompt shows from the fourth launch on,
			// but only if at least 2 days (172,800,000 ms) have passed since the first. It then
			// reappears on every later launch until rate or no-thanks sets the flag.
			if (launch_count >= launchThreshold) {
				if (System.currentTimeMillis() >= date_first_launch
						+ (daysThreshold * 24 * 60 * 60 * 1000)) {
					showRateDialog(mContext, prefsEditor);
				}
			}
			// dialog.show() returns at once, so this commit runs before any button is pressed; a
			// later remind-later clear therefore wins over the count written here.
			prefsEditor.commit();
		} catch (Exception e) {
			logger.logException("com.alvolia.kirtansohila.apprater",
					"app_launched", e);
		}
	}

	public static void showRateDialog(final Context mContext,
			SharedPreferences.Editor editor) {
		try {
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setBackgroundColor(ll.getContext().getResources()
					.getColor(R.color.actionbar_text));
			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			params.setMargins(5, 5, 5, 5);

			TextView tv = new TextView(mContext);
			tv.setText("If you like using Kirtan Sohila App, please take a moment to rate it. "
					+ "\n"
					+ "\n" + "Thanks for your support!" + "\n");
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv.setLayoutParams(params);
			ll.addView(tv);

			Button b1 = new Button(mContext);
			b1.setText("Rate Kirtan Sohila App");
			b1.setLayoutParams(params);
			b1.setBackgroundColor(b1.getContext().getResources()
					.getColor(R.color.actionbar_background_text));
			b1.setOnClickListener(new RateClickListener(mContext, editor,
					dialog));
			ll.addView(b1);

			Button b2 = new Button(mContext);
			b2.setText("Remind me later");
			b2.setLayoutParams(params);
			b2.setBackgroundColor(b1.getContext().getResources()
					.getColor(R.color.actionbar_background_text));
			b2.setTextColor(b1.getContext().getResources()
					.getColor(R.color.seekbar_classic));
			b2.setOnClickListener(new ResetClickListener(mContext, dialog));
			ll.addView(b2);

			Button b3 = new Button(mContext);
			b3.setText("No, thanks");
			b3.setLayoutParams(params);
			b3.setBackgroundColor(b1.getContext().getResources()
					.getColor(R.color.actionbar_background_text));
			b3.setTextColor(b1.getContext().getResources()
					.getColor(R.color.seekbar_classic));
			b3.setOnClickListener(new DontShowAgainListener(editor, dialog));
			ll.addView(b3);

			dialog.setContentView(ll);
			dialog.show();
		} catch (Exception e) {
			logger.logException("com.alvolia.kirtansohila.apprater",
					"showRateDialog", e);
		}
	}
}
