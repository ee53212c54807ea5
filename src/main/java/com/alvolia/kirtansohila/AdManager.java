/*
 * Loads banner and interstitial ads with one shared request setup, and checks network state.
 * buildAdRequest registers the emulator and each listed test device, and both loadAd and
 * loadInterstitial send a request built by it. The three-argument constructor keeps the banner; if
 * this object is the banner's ad listener, onAdLoaded shows it once an ad arrives. Failures in
 * loading a banner, showing an interstitial and checking the network go to the one static logger
 * and are swallowed, while loadInterstitial catches nothing, so its errors reach the caller.
 */
package com.alvolia.kirtansohila;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Starts the banner hidden; only onAdLoaded() makes it visible again.
 */
public class AdManager extends AdListener {
	private AdView adView;
	/**
	 * Each of these ids is added as a test device in every request that buildAdRequest returns.
	 */
	static String testDeviceId1 = "7B0ACF4B8FA716D2D4D22C5AA02E5EAD";
	static String testDeviceId2 = "1C10476A5C63EDAB387340F38797DC9E";
	static String testDeviceId3 = "80B34CA3040C28F3823CC1BE506BC761";
	static String testDeviceId4 = "81D5B35613A0CC818A88068132ADFE17";
	static String testDeviceId5 = "10071E6DD61C6BD520D52C44619F0538";
	static String testDeviceId6 = "6A15CB8E413C2F997C72111F73C8AA8D";
	static String testDeviceId7 = "D9AE2B5D052FC11C52D5184F89F16204";
	static String testDeviceId8 = "8F3EC44E8F58A073412B08FE0D3FA882";
	static String testDeviceId9 = "D1811AA4F9394FB9D26EF05A71545EC3";
	static String testDeviceId10 = "89FA9638B36107B56D19F073B974FF1B";
	static String testDeviceId11 = "3C7B158BF9F979C2BCB5F3E9016C4D67";
	static String testDeviceId12 = "73F1342E3114C3A6184956C016EA676E";
	static String testDeviceId13 = "F6EE6226D7D977FB88A6CEB3D5D1CC91";
	static ExceptionLogger logger = new ExceptionLogger();

	public AdManager(Context context, LinearLayout layout, AdView ad) {
		adView = ad;
		// GONE rather than INVISIBLE, so the banner takes no layout space until an ad loads.
		adView.setVisibility(View.GONE);
	}

	/**
	 * Leaves adView unset, so onAdLoaded() needs the other constructor; loadAd uses its own
	 * argument instead.
	 */
	public AdManager() {

	}

	public void loadAd(AdView adView) {
		try {
			// Any failure building or sending the request is logged and dropped, so the caller
			// gets no signal.
			adView.loadAd(buildAdRequest());
		} catch (Exception e) {
			logger.logException("Advertisement", "setAdvertisement", e);
		}
	}

	public static void displayInterstitial(InterstitialAd interstitial) {
		try {
			// Shows only an interstitial that has already loaded; otherwise nothing happens and no
			// new load is started.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception e) {
			logger.logException("Advertisement", "displayInterstitial", e);
		}
	}

	// Makes the banner visible when the listener callback fires
	@Override
	public void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}

	boolean isNetworkAvailable(Context context) {
		try {

			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean isAvailable = false;
			// Returns true only when an active network exists and is both available and connected;
			// no active network, or any exception, gives false.
			if (manager.getActiveNetworkInfo() != null) {
				if (manager.getActiveNetworkInfo().isAvailable()
						&& manager.getActiveNetworkInfo().isConnected()) {
					isAvailable = true;
				}
			}
			return isAvailable;
		} catch (Exception e) {
			logger.logException("Advertisement", "checkData", e);
		}
		return false;
	}

	public void loadInterstitial(InterstitialAd interstitial) {
		// The unit id is set before loadAd, which needs it; exceptions here reach the caller.
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(buildAdRequest());
	}

	public AdRequest buildAdRequest() {
		return new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(testDeviceId1)
				.addTestDevice(testDeviceId2)
				.addTestDevice(testDeviceId3)
				.addTestDevice(testDeviceId4)
				.addTestDevice(testDeviceId5)
				.addTestDevice(testDeviceId7)
				.addTestDevice(testDeviceId8)
				.addTestDevice(testDeviceId9)
				.addTestDevice(testDeviceId10)
				.addTestDevice(testDeviceId6)
				.addTestDevice(testDeviceId11)
				.addTestDevice(testDeviceId12)
				.addTestDevice(testDeviceId13)
				.build();
		
	}

}
