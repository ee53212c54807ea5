/*
 * Handles remind-later by clearing every key in the rater's preferences file, so the launch count
 * and first-launch time restart from scratch, then closes the dialog.
 */
package com.alvolia.kirtansohila;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ResetClickListener implements View.OnClickListener {
	final Context context;
	final Dialog dialog;

	ResetClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		AppRater.prefs = context.getSharedPreferences(
				"com.alvolia.kirtansohila.apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = AppRater.prefs.edit();
		prefsEditor.clear();
		prefsEditor.commit();
		dialog.dismiss();
	}
}
