package com.alvolia.kirtansohila;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.t;

public class SectionPagerAdapter extends ac {
	private String[] texts;
	private String[] englishTexts;

	/**
	 * The first array is used for both Gurmukhi and Hindi pages; in is also stored as the
	 * activity's shared saved value.
	 */
	public SectionPagerAdapter(t fm, String[] hindiTexts,
			String[] engTexts, float in) {
		super(fm);
		this.texts = hindiTexts;
		MyFragmentActivity.setSavedValue(in);
		this.englishTexts = engTexts;
	}

	// Page fragment for the given position
	@Override
	public Fragment a(int i) {
		return SectionFragment.newInstance(i, texts, englishTexts,
				MyFragmentActivity.getSavedValue());
	}

	// Number of pages
	@Override
	public int b() {
		// Must match the text arrays, the "/9" titles and GoToPageListener's 1 to 9 range.
		return 9;
	}

	// Page title
	@Override
	public CharSequence b(int position) {
		return (position + 1) + "/9";
	}

	// Always recreate pages on refresh
	@Override
	public int a(Object object) {
		return -2;
	}
}
