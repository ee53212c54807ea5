/*
 * Splash screen: each launch shows one house-ad banner picked by a counter kept in default shared
 * preferences, moves the counter on for next time, and reports a screen view to analytics.
 * Touching the background opens MyFragmentActivity. Touching the banner opens that banner's store
 * page, first through the market URI and then through the web URL. onStart and onStop bracket the
 * activity for GoogleAnalytics reporting.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity implements View.OnTouchListener {
	static int launchCounter = 0;
	protected boolean active = true;
	String screenName = "Main Activity";
	 private String marketPackage; 

	ExceptionLogger logger = new ExceptionLogger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ImageView back_view_Main_Activity = (ImageView) findViewById(R.id.relative_view_Main_Activity);
		back_view_Main_Activity.setOnTouchListener(this);

		ImageView banner_splash = (ImageView) findViewById(R.id.banner_splash);
		Context context = getApplicationContext();

		// The two arrays are parallel: index i gives both the banner drawable and the store
		// package query for that banner, so they must keep the same length and order.
		int[] numberBanners = new int[] { R.drawable.kids_app_banner,
				R.drawable.dictionary_banner, R.drawable.dictionary_hindi_banner,
				R.drawable.dukh_bhanjani_banner, R.drawable.gutkasahib_banner};

		String[] numberBannerClickPackages = new String[] {
				"com.examplestudio.toddlernumbers&referrer=utm_source%3DKirtanSohila%26utm_medium%3DSplash_Screen_Small_Banner%26utm_campaign%3DHouse_Ads",
				"com.examplestudio.punjabidictionary&referrer=utm_source%3DKirtanSohila%26utm_medium%3DSplash_Screen_Small_Banner%26utm_campaign%3DHouse_Ads",
				"com.examplestudio.hindidictionary&referrer=utm_source%3DArdas%26utm_medium%3DSplash_Screen_Small_Banner%26utm_campaign%3DHouse_Ads",
				"com.examplestudio.dukhbhanjanisahib&referrer=utm_source%3DKirtanSohila%26utm_medium%3DSplash_Screen_Small_Banner%26utm_campaign%3DHouse_Ads",
				"com.examplestudio.gutkasahib&referrer=utm_source%3DKirtanSohila%26utm_medium%3DSplash_Screen_Small_Banner%26utm_campaign%3DHouse_Ads" };

		SharedPreferences prefss = PreferenceManager
				.getDefaultSharedPreferences(this);

		int counterr = 0;
		int bannerId = 0;

		// The stored counter indexes both arrays directly, so it must stay between 0 and length
		// minus 1. The wrap below keeps it in that range.
		counterr = prefss.getInt("counter", 0);

		marketPackage = numberBannerClickPackages[counterr];

		bannerId = numberBanners[counterr];

		// Rotate to the next house-ad banner on the following launch
		SharedPreferences.Editor preferences = prefss.edit();

		// With five banners, a stored 4 gives 4 + 1 = 5, which is not below 5, so the counter goes
		// back to 0 and the rotation restarts. commit writes the value synchronously before the
		// screen continues.
		if (counterr + 1 < numberBanners.length) {
			preferences.putInt("counter", counterr + 1);

			preferences.commit();
		} else {
			preferences.putInt("counter", 0);

			preferences.commit();
		}

		banner_splash.setImageDrawable(context.getResources().getDrawable(bannerId));

		banner_splash.setOnTouchListener(this);

		// The app tracker comes from MyApplication, which creates it once and reuses it on later
		// launches.
		Tracker t = ((MyApplication) getApplication())
				.getTracker(MyApplication.TrackerType.APP_TRACKER);

		t.setScreenName(screenName);
		t.enableAdvertisingIdCollection(true);

		t.send(new HitBuilders.AppViewBuilder().build());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private boolean tryStartActivity(Intent intent) {
		boolean success = false;
		try {
			startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
		}

		return success;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {

			// Both cases run for whatever touch action arrives on these two views. The method
			// returns false, so the touch is not reported as consumed.
			switch (v.getId()) {

			case R.id.relative_view_Main_Activity:
				Intent mainIntent = new Intent(MainActivity.this,
						MyFragmentActivity.class);
				startActivity(mainIntent);
				break;
			case R.id.banner_splash:
				Intent storeIntent = new Intent(Intent.ACTION_VIEW);
				// marketPackage was set in onCreate from the same counter value as the banner on
				// screen, so the store page matches the image.
				storeIntent.setData(Uri
						.parse("market://details?id="
								+ marketPackage));
				if (!tryStartActivity(storeIntent)) {
					storeIntent.setData(Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ marketPackage));
					if (!tryStartActivity(storeIntent)) {
						Toast.makeText(
								this,
								"Could not open Android market. Please check network connetcion",
								Toast.LENGTH_SHORT).show();
					}
				}

				break;
			}
		} catch (Exception e) {

			logger.logException("MainActivity", "onTouch", e);
		}
		return false;
	}

	@Override
	protected void onStop() {
		// super.onStop runs first, and any error from the analytics report is logged rather than
		// thrown.
		super.onStop();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e) {
			logger.logException("MainActivity", "onStop", e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {

			GoogleAnalytics.getInstance(this).reportActivityStart(this);

		} catch (Exception e) {
			logger.logException("MainActivity", "onStart", e);
		}
	}
}
