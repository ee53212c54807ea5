/*
 * Stand-in for the mobile ads service's banner view. No ad service is reached here: a load only
 * reports itself to the listener, so the app's own ad code runs as it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// Nothing goes to a network: the listener hears the load
	public void loadAd(AdRequest request) {
		// Unlike the real AdView, the listener hears at once and never hears a failure.
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		listener = null;
	}
}
