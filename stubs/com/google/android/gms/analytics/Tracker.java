/*
 * Stand-in for the analytics service's tracker: it keeps its settings and the hits it is given,
 * and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final int configResId;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private String screenName;
	private boolean advertisingIdCollection;

	Tracker(int configResId) {
		this.configResId = configResId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	/**
	 * Only stores a copy here; the real tracker dispatches hits to Analytics.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("screenName", screenName);
		hits.add(sent);
	}
}
