/*
 * Shows the About screen: it loads a banner ad into the layout's AdView, then styles the scroll
 * view and its text from the shared theme preferences. onCreate does all of its setup inside one
 * try block, so any failure goes to ExceptionLogger and the screen stays as far as setup got. The
 * other lifecycle and menu overrides defer to the superclass, wrapped in the same logging.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class About extends Activity {

	AdView adView;
	AdManager adLoader;
	ExceptionLogger logger = new ExceptionLogger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_about);
			configureActionBar();

			// Two AdManager objects are used: this no-argument one only loads the ad, while the
			// one built with the activity, layout and view is registered as the ad's listener.
			adLoader = new AdManager();
		      
		      LinearLayout ll = (LinearLayout) findViewById(R.id.ad_catalog_layout);    
		      
			 adView = (AdView) findViewById(R.id.ad);
		      adView.setAdListener(new AdManager(this, ll, adView));
		      adLoader.loadAd(adView);		      
		    

			ScrollView scrollView = (ScrollView) findViewById(R.id.aboutScrollView);

			TextView about = (TextView) findViewById(R.id.aboutText);

			int background;
			int textColor;
			float fontSize;

					// FeedBack reads the same preference file and keys, so both screens share one
					// theme. The defaults are resource ids, and AppSettings.applyTheme receives
					// them together with getResources().
					SharedPreferences prefs = getSharedPreferences(
							"com.alvolia.kirtansohila.pref_general",
							Context.MODE_PRIVATE);

					background = prefs.getInt("background",
							R.drawable.background_ek3);

					textColor = prefs.getInt("textColor", R.color.black);

					fontSize = prefs.getFloat("font_size_check", 18);


			AppSettings.applyTheme(scrollView, background, about,
					textColor, fontSize, getResources());
		
		
	}
	catch(Exception e)
	{
		logger.logException("About", "onCreate", e);
	}
	}

	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void configureActionBar() {
		// getActionBar exists only from Honeycomb on, so the call is guarded by the SDK level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try
		{
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			int id = item.getItemId();
		}
	}
	catch(Exception e)
	{
		logger.logException("About", "onOptionsItemSelected", e);
	}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		try
		{
		super.onStop();
	}
	catch(Exception e)
	{
		logger.logException("About", "onStop", e);
	}
	}

	@Override
	public void onStart() {
		try
		{
		super.onStart();

	}
	catch(Exception e)
	{
		logger.logException("About", "onStart", e);
	}
}
}
