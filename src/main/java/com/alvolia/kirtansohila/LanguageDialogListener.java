/*
 * Saves the chosen script, 0 or 1, under both language and currentLanguage, then rebuilds the
 * pages and closes the dialog. SectionFragment reads language to pick the font. Any other index
 * saves nothing but still refreshes.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LanguageDialogListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final SharedPreferences.Editor editor;

	LanguageDialogListener(MyFragmentActivity activity,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// LANGUAGE SETTINGS
		case 0:
			editor.putInt("language", 0);
			editor.putInt("currentLanguage", 0);
			editor.commit();
			break;

		case 1:
			editor.putInt("language", 1);
			editor.putInt("currentLanguage", 1);
			editor.commit();
			break;
		}
		// REFRESH OPERATION HERE
		MyFragmentActivity.sectionPagerAdapter.notifyDataSetChanged();
		activity.alertDialog.dismiss();
	}
}
