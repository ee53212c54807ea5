/*
 * Stand-in for the mobile ads service's ad listener base class.
 */
package com.google.android.gms.ads;

public class a_2 {
	// Called when an ad has loaded
	public void b() {
	}
}
