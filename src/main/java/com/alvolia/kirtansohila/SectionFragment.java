/*
 * Shows one numbered page of text, styled from the stored reader settings. newInstance packs the
 * page number, the page's text from both arrays and a size into the fragment arguments.
 * onCreateView then picks the text and font from the stored language, and the size, background and
 * text colour from pref_general. It then attaches the swipe warning to the shared pager. Errors in
 * either step are logged, and a fragment or view is still returned.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class SectionFragment extends Fragment {
	ContextHolder contextHolder = new ContextHolder(getActivity());
	static ExceptionLogger logger;
	View rootView;

	public SectionFragment() {

	}

	public static Fragment newInstance(int sectionNumber, String[] texts,
			String[] englishTexts, Float value) {
		logger = new ExceptionLogger();
		Fragment fragment = new SectionFragment();
		Bundle args = new Bundle();
		try {
			// Stored 1-based while the arrays are read 0-based, so index 0 saves section_number 1
			// and texts[0]; an index past either array throws and leaves the fragment without
			// arguments.
			args.putInt("section_number", sectionNumber + 1);
			args.putString("text", texts[sectionNumber]);
			args.putString("textEnglish", englishTexts[sectionNumber]);
			args.putFloat("default_textsize", value);
			fragment.setArguments(args);
		} catch (Exception e) {
			logger.logException("SectionFragmentApp", "newFragment", e);
		}
		return fragment;
	}

	// Builds the page view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_fragment_layout,
				container, false);
		try {
			String string = null;

			TextView label = (TextView) rootView
					.findViewById(R.id.section_label);
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("com.alvolia.kirtansohila.pref_general",
							Activity.MODE_PRIVATE);

			label.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/gurblipi.ttf"));
			string = getArguments().getString("text");
			// Languages 0 and 1 show the same text in different fonts, 2 swaps in the English
			// text, and any other value keeps the font set just above.
			switch (sharedPreferences.getInt("language", 0)) {

			case 0: // GURMUKHI
				label.setTypeface(Typeface.createFromAsset(getActivity()
						.getAssets(), "fonts/gurblipi.ttf"));
				break;
			case 1: // HINDI
				label.setTypeface(Typeface.createFromAsset(getActivity()
						.getAssets(), "fonts/gurbanihindi.ttf"));
				break;
			case 2: // ENGLISH
				string = getArguments()
						.getString("textEnglish");
				label.setTypeface(Typeface.DEFAULT);
				break;
			}

			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sharedPreferences
					.getFloat("font_size_check", 18f));

			ScrollView scrollView = (ScrollView) rootView
					.findViewById(R.id.scrollView1);
			// The theme stores either a colour id or a drawable id here, and setBackgroundResource
			// accepts both; if nothing is stored, background_ek3 is used.
			scrollView.setBackgroundResource(sharedPreferences.getInt(
					"background", R.drawable.background_ek3));

			int textcolor = sharedPreferences.getInt("textColor", R.color.black);
			label.setTextColor(getResources().getColor(textcolor));

			label.setText(string);
			// Each page creation replaces the pager's touch listener, so the newest page's
			// activity shows the toast.
			MyFragmentActivity.pager.setOnTouchListener(new ManualSwipeListener(this));
		} catch (Exception e) {
			logger.logException("SectionFragmentApp", "onCreateView", e);
		}

		return rootView;
	}
}
