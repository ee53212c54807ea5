/*
 * Stand-in for the mobile ads service's banner view. No ad service is reached here: a load only
 * reports itself to the listener, so the app's own ad code runs as it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private a_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	// Loads the request: nothing goes to a network, the listener hears the load
	public void a(c_2 request) {
		if (listener != null) {
			listener.b();
		}
	}

	// Resume
	public void a() {
	}

	// Pause
	public void b() {
	}

	// Destroy
	public void c() {
		listener = null;
	}
}
