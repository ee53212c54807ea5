/*
 * Handles the rating prompt's refusal. It sets dontshowagain, which makes AppRater.trackLaunch
 * stop counting and asking, commits it when an editor exists, and closes the dialog.
 */
package com.alvolia.kirtansohila;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainListener implements View.OnClickListener {
	final SharedPreferences.Editor editor;
	final Dialog dialog;

	DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
