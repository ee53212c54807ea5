/*
 * Shows the feedback screen, with three image buttons for sharing the app, rating it in the store
 * and sending a feedback email. onCreate applies the same stored theme as About, paints the button
 * row with the same background, and registers the activity as the click listener for all three
 * images. onClick picks an intent by view id. The rating path tries the market URI, then the web
 * URL, and finally shows a toast. Failures in onCreate, onClick and the lifecycle overrides are
 * logged through ExceptionLogger rather than thrown.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class FeedBack extends Activity implements View.OnClickListener {

	ExceptionLogger logger = new ExceptionLogger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_feed_back);
			configureActionBar();

			ScrollView scrollView = (ScrollView) findViewById(R.id.feedbackScrollView);

			TextView feedback = (TextView) findViewById(R.id.feedBackText);

			LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.buttonLayoutt);

			int background;
			int textColor;
			float fontSize;

			SharedPreferences prefs = getSharedPreferences(
					"com.alvolia.kirtansohila.pref_general",
					Context.MODE_PRIVATE);

			background = prefs.getInt("background", R.drawable.background_ek3);

			textColor = prefs.getInt("textColor", R.color.black);

			fontSize = prefs.getFloat("font_size_check", 18);

			// The button row gets the same background resource as the scroll view, so the whole
			// screen matches.
			buttonLayout.setBackgroundResource(background);

			AppSettings.applyTheme(scrollView, background, feedback, textColor,
					fontSize, getResources());

			ImageView imageShare = (ImageView) findViewById(R.id.imageShare);
			ImageView imageRate = (ImageView) findViewById(R.id.imageRate);
			ImageView bug = (ImageView) findViewById(R.id.feedBack);

			imageShare.setOnClickListener(this);
			imageRate.setOnClickListener(this);
			bug.setOnClickListener(this);

		} catch (Exception e) {
			logger.logException("FeedBack", "onCreate", e);
		}
	}

	private void configureActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feed_back, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				int id = item.getItemId();
			}
		} catch (Exception e) {
			logger.logException("FeedBack", "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		try {
			// Any exception raised from here on is caught below and logged. Views with ids other
			// than the three registered ones fall through the switch untouched.
			String appPackageName = AppSettings.getPackageName(getApplicationContext());

			switch (v.getId()) {
			case R.id.imageShare:
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				String shareBody = "Kirtan Sohila is a great application! To download app click on URL:- "
						+ "https://play.google.com/store/apps/details?id="
						+ appPackageName;
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Kirtan Sohila App");
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share via"));
				break;

			case R.id.imageRate:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="
						+ appPackageName));

				// The market URI is tried first. If no app handles it, the same intent is reused
				// with the web URL, and the toast appears only when that also finds no handler.
				if (!tryStartActivity(intent)) {
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ appPackageName));
					if (!tryStartActivity(intent)) {
						Toast.makeText(this,
								"Could not open Android market.",
								Toast.LENGTH_SHORT).show();
					}
				}

				break;
			case R.id.feedBack:
				Intent mailIntent = new Intent(Intent.ACTION_SEND);
				 mailIntent.setType("text/html");
				
				// EXTRA_EMAIL takes an array of addresses, here a single one from string
				// resources. The chooser lets the user pick which app sends the message.
				mailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] {
								this.getString(R.string.mail_feedback_email) });
				mailIntent.putExtra(Intent.EXTRA_SUBJECT,
						this.getString(R.string.mail_feedback_subject));
				mailIntent
						.putExtra(Intent.EXTRA_TEXT,
								this.getString(R.string.mail_feedback_message));
				startActivity(Intent.createChooser(mailIntent,
						this.getString(R.string.title_send_feedback)));
				break;
			}

		} catch (Exception e) {
			logger.logException("FeedBack", "onClick", e);
		}
	}

	/**
	 * Starts an activity and reports whether this succeeded.
	 * 
	 * @param intent
	 *            The intent to start an activity
	 * @return Whether the activity was successfully started
	 */
	private boolean tryStartActivity(Intent intent) {
		// Only ActivityNotFoundException is turned into false; any other exception from
		// startActivity reaches the caller.
		boolean success = false;
		try {
			startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
		}

		return success;
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
		} catch (Exception e) {
			logger.logException("FeedBack", "onStop", e);
		}
	}

	@Override
	public void onStart() {
		try {

			super.onStart();

		} catch (Exception e) {
			logger.logException("FeedBack", "onStart", e);
		}
	}
}
