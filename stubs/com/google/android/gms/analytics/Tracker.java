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
	private boolean enabled;

	Tracker(int configResId) {
		this.configResId = configResId;
	}

	// Sets the screen name
	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void c(boolean enabled) {
		this.enabled = enabled;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("screenName", screenName);
		hits.add(sent);
	}
}
