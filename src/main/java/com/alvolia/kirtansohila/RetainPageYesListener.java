/*
 * Dialog button handler that records a yes answer by storing 1 under retainpage and committing at
 * once; its counterpart stores 0.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RetainPageYesListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final SharedPreferences.Editor editor;

	RetainPageYesListener(MyFragmentActivity activity,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		editor.putInt("retainpage", 1);
		editor.commit();
	}
}
