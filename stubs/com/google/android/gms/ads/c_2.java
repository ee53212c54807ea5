/*
 * Stand-in for the mobile ads service's ad request: it keeps the test devices it was built with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
	public static final String a_4 = "emulator";
	final List<String> testDevices;

	c_2(a builder) {
		testDevices = new ArrayList<String>(builder.testDevices);
	}

	public static final class a {
		final List<String> testDevices = new ArrayList<String>();

		// Adds a test device
		public a b(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		// Builds the request
		public c_2 a() {
			return new c_2(this);
		}
	}
}
