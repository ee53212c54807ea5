/*
 * Applies one of five reader themes chosen in a dialog. Each choice stores a background id, a text
 * colour id, a seek bar colour id and its own index under choiceLayout. It then colours the
 * activity's static seek bar at once and commits. The pages are then rebuilt, so SectionFragment
 * reads the new background and text colour. An index outside 0 to 4 stores nothing but still
 * refreshes and closes the dialog.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ThemeDialogListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final SharedPreferences.Editor editor;

	ThemeDialogListener(MyFragmentActivity activity,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// THEME SETTINGS
		case 0: {
			// Choices: 0 beige with black text, 1 white with black, 2 black with white, 3 the
			// background_ek3 drawable with black, 4 gray with white.
			editor.putInt("background", R.color.beige);
			editor.putInt("textColor", R.color.black);
			editor.putInt("seekbarcolor", R.color.actionbar_text);
			MyFragmentActivity.seekBar.setBackgroundColor(activity
					.getResources().getColor(R.color.actionbar_text));
			editor.putInt("choiceLayout", 0);
			editor.commit();
			break;
		}
		case 1: {
			editor.putInt("background", R.color.white);
			editor.putInt("textColor", R.color.black);
			editor.putInt("seekbarcolor", R.color.seekbar_white);
			MyFragmentActivity.seekBar.setBackgroundColor(activity
					.getResources().getColor(R.color.seekbar_white));
			editor.putInt("choiceLayout", 1);
			editor.commit();
			break;
		}
		case 2: {
			editor.putInt("background", R.color.black);
			editor.putInt("textColor", R.color.white);
			editor.putInt("seekbarcolor", R.color.gray);
			MyFragmentActivity.seekBar.setBackgroundColor(activity
					.getResources().getColor(R.color.gray));
			editor.putInt("choiceLayout", 2);
			editor.commit();
			break;
		}
		case 3: {
			// Unlike the other choices, this stores a drawable id, which SectionFragment can still
			// pass to setBackgroundResource.
			editor.putInt("background", R.drawable.background_ek3);
			editor.putInt("textColor", R.color.black);
			editor.putInt("seekbarcolor", R.color.seekbar_classic);
			MyFragmentActivity.seekBar.setBackgroundColor(activity
					.getResources().getColor(R.color.seekbar_classic));
			editor.putInt("choiceLayout", 3);
			editor.commit();
			break;
		}
		case 4: {
			editor.putInt("background", R.color.gray);
			editor.putInt("textColor", R.color.white);
			editor.putInt("seekbarcolor", R.color.seekbar_silver);
			MyFragmentActivity.seekBar.setBackgroundColor(activity
					.getResources().getColor(R.color.seekbar_silver));
			editor.putInt("choiceLayout", 4);
			editor.commit();
			break;
		}
		}
		// REFRESH OPERATION HERE
		MyFragmentActivity.sectionPagerAdapter.notifyDataSetChanged();
		activity.alertDialog.dismiss();
	}
}
