/*
 * Runnable that calls updateProgress on the activity it was built with.
 */
package com.alvolia.kirtansohila;

class ActivityRefreshTask implements Runnable {
	final MyFragmentActivity activity;

	ActivityRefreshTask(MyFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateProgress();
	}
}
