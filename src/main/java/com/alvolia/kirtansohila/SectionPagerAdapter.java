package com.alvolia.kirtansohila;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

public class SectionPagerAdapter extends FragmentStatePagerAdapter {
	private String[] texts;
	private String[] englishTexts;

	/**
	 * The first array is used for both Gurmukhi and Hindi pages; textSize is also stored as the
	 * activity's shared saved value.
	 */
	public SectionPagerAdapter(FragmentManager fm, String[] hindiTexts,
			String[] engTexts, float textSize) {
		super(fm);
		this.texts = hindiTexts;
		MyFragmentActivity.setSavedValue(textSize);
		this.englishTexts = engTexts;
	}

	// Page fragment for the given position
	@Override
	public Fragment getItem(int i) {
		return SectionFragment.newInstance(i, texts, englishTexts,
				MyFragmentActivity.getSavedValue());
	}

	// Number of pages
	@Override
	public int getCount() {
		// Must match the text arrays, the "/9" titles and GoToPageListener's 1 to 9 range.
		return 9;
	}

	// Page title
	@Override
	public CharSequence getPageTitle(int position) {
		return (position + 1) + "/9";
	}

	// Always recreate pages on refresh
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
