/*
 * Stand-in for the mobile ads service's interstitial. It keeps its unit id and request; with no ad
 * service here, showing it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
	private String adUnitId;
	private c_2 request;

	public h(Context context) {
	}

	// Sets the ad unit id
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// Loads the request
	public void a(c_2 request) {
		this.request = request;
	}

	// Whether it is loaded
	public boolean a() {
		return adUnitId != null && request != null;
	}

	// Shows it
	public void b() {
	}
}
