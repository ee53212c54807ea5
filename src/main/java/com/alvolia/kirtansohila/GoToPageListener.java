/*
 * Moves the shared pager to a page number typed into a dialog, accepting 1 to 9 and warning
 * otherwise, then hides the soft keyboard.
 */
package com.alvolia.kirtansohila;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

class GoToPageListener implements DialogInterface.OnClickListener {
	final MyFragmentActivity activity;
	final EditText input;

	GoToPageListener(MyFragmentActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		int pageNumberInput;
		try {

			String value = input.getText().toString();

			// Empty input becomes 0, which falls outside the range and shows the warning; text
			// that is not a number throws and is logged.
			if (value == null || value.equals(""))
				pageNumberInput = 0;
			else
				pageNumberInput = Integer.parseInt(value);

			// Valid pages are 1 to 9
			if (pageNumberInput >= 1 && pageNumberInput <= 9) {
				// Pages are numbered from 1 but pager items from 0, so typing 5 opens item 4;
				// false skips the scroll animation.
				MyFragmentActivity.pager.setCurrentItem(pageNumberInput - 1,
						false);
			} else {
				MyFragmentActivity.showToast(
						"Please provide number between 1 to 9", activity);
			}

			// Close keyboard window after usage
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}

		catch (Exception e) {
			activity.errorLogger.logException("MyFragmentActivity", "Go button",
					e);
		}
	}
}
