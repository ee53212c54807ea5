/*
 * Stand-in for the mobile ads service's ad request: it keeps the test devices it was built with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	final List<String> testDevices;

	AdRequest(Builder builder) {
		testDevices = new ArrayList<String>(builder.testDevices);
	}

	public static final class Builder {
		final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
