/*
 * Shows the read-me HTML, styled with the background, text colour and font size from pref_general,
 * using the same defaults as the main reader. Failures in setup, menu creation and the action bar
 * are passed to ExceptionLogger instead of propagating.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

public class ReadMe extends Activity {
	ExceptionLogger errorLogger = new ExceptionLogger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_read_me);
			setupActionBar();
			ScrollView scrollView = (ScrollView) findViewById(R.id.readMesSrollView);
			TextView textView = (TextView) findViewById(R.id.readMeText);
			SharedPreferences pref = getSharedPreferences("com.alvolia.kirtansohila.pref_general", Context.MODE_PRIVATE);
			// These keys and defaults match the ones the main reader's dialogs and showTranslation
			// use, so both screens look the same.
			int theme = pref.getInt("background", R.drawable.background_ek3);
			int color = pref.getInt("textColor", R.color.black);
			float fonts = pref.getFloat("font_size_check", 18.0f);
			textView.setText(Html.fromHtml(this.getString(R.string.readMe)));
			AppSettings.applyTheme(scrollView, theme, textView, color, fonts, getResources());

		} catch (Exception e) {
			errorLogger.logException("ReadMe", "onCreate", e);
		}
	}

	private void setupActionBar() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// On Honeycomb and above the up arrow is turned off, so this screen is left
				// through back only.
				getActionBar().setDisplayHomeAsUpEnabled(false);
			}
		} catch (Exception e) {
			errorLogger.logException("ReadMe", "setupActionBar", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.read_me, menu);
		} catch (Exception e) {
			errorLogger.logException("ReadMe", "onCreateOptionsMenu", e);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// No items are handled here; every selection goes to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
