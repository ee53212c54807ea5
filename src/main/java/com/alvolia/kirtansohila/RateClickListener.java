/*
 * Handles the rate button: it opens the app's store page by package name, sets dontshowagain so
 * the prompt stops, and closes the dialog.
 */
package com.alvolia.kirtansohila;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class RateClickListener implements View.OnClickListener {
	final Context context;
	final SharedPreferences.Editor editor;
	final Dialog dialog;

	RateClickListener(Context context, SharedPreferences.Editor editor,
			Dialog dialog) {
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			String appPackageName = AppSettings.getPackageName(context);
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
			if (editor != null) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			dialog.dismiss();
		} catch (Exception e) {
			// THIS EXCEPTION WILL EXECUTE IF PLAY STORE IS NOT FOUND
			Toast toast = Toast.makeText(context,
					"Could not connect to Play store", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Failure leaves dontshowagain unset, so AppRater may ask again on a later launch.
			dialog.dismiss();
		}
	}
}
