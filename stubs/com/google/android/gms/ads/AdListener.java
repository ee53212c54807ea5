/*
 * Stand-in for the mobile ads service's ad listener base class.
 */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
