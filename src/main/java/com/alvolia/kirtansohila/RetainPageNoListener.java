/*
 * Dialog button handler that records a no answer by storing 0 under retainpage and committing at
 * once; its counterpart stores 1.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RetainPageNoListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final SharedPreferences.Editor editor;

	RetainPageNoListener(MyFragmentActivity activity,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		editor.putInt("retainpage", 0);
		editor.commit();
	}
}
