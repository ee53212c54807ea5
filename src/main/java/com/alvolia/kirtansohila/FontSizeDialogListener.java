/*
 * Applies the font size chosen in a dialog. The choice index maps to a size in sp. That size goes
 * into the activity's static savedValue, onto the activity's section_label view, and into
 * preferences as both the index and the size. The pager adapter is then told to rebuild its pages,
 * and the dialog is closed.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

class FontSizeDialogListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final SharedPreferences.Editor editor;

	FontSizeDialogListener(MyFragmentActivity activity,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {
		TextView label = (TextView) activity.findViewById(R.id.section_label);
		switch (which) {

		case 0:
			// Example: which 0 gives 30 sp and stores currentFontSize 0; choices 1 to 4 give 25,
			// 21, 18 and 14.
			MyFragmentActivity.savedValue = 30f;
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					MyFragmentActivity.savedValue);
			editor.putInt("currentFontSize", 0);
			editor.commit();
			break;

		case 1:
			MyFragmentActivity.savedValue = 25f;
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					MyFragmentActivity.savedValue);
			editor.putInt("currentFontSize", 1);
			editor.commit();
			break;

		case 2:
			MyFragmentActivity.savedValue = 21f;
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					MyFragmentActivity.savedValue);
			editor.putInt("currentFontSize", 2);
			editor.commit();
			break;

		case 3:
			MyFragmentActivity.savedValue = 18f;
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					MyFragmentActivity.savedValue);
			editor.putInt("currentFontSize", 3);
			editor.commit();
			break;
		case 4:
			MyFragmentActivity.savedValue = 14f;
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					MyFragmentActivity.savedValue);
			editor.putInt("currentFontSize", 4);
			editor.commit();
			break;
		}
		// font_size_check is the key SectionFragment reads, with a default of 18; an index outside
		// 0 to 4 keeps the previous savedValue and writes it again.
		editor.putFloat("font_size_check", MyFragmentActivity.savedValue);
		editor.commit();
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				MyFragmentActivity.savedValue);

		MyFragmentActivity.sectionPagerAdapter.notifyDataSetChanged();
		activity.alertDialog.dismiss();							
	}
}
