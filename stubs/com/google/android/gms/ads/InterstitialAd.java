/*
 * Stand-in for the mobile ads service's interstitial. It keeps its unit id and request; with no ad
 * service here, showing it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoaded() {
		// The real isLoaded waits for a finished load instead.
		return adUnitId != null && request != null;
	}

	public void show() {
	}
}
