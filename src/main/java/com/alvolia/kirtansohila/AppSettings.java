/*
 * Holds the fixed option labels for the settings and menu dialogs, plus small static helpers for
 * text styling, page theming and numeric input. setSpanBetweenTokens styles the text between two
 * markers and removes the markers. getPackageName caches the context and package name in static
 * fields. applyTheme and setupNumberInput configure the views they are given.
 */
package com.alvolia.kirtansohila;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class AppSettings {
	/**
	 * Five labels from largest to smallest, the same count and order as the sizes 30 to 14 sp in
	 * FontSizeDialogListener's cases 0 to 4.
	 */
	public static final CharSequence[] fontSizeOptions = { " Huge ",
			" Large", " Medium", " Small ", " Tiny" };
	public static final CharSequence[] swipeOptions = { " Manual Swipe ",
			" Auto Swipe" };
	public static final CharSequence[] languageOptions = { " Gurmukhi ", " Hindi " };
	/**
	 * Same order as cases 0 to 4 of ThemeDialogListener: beige, white, black, the classic
	 * drawable, gray.
	 */
	public static final CharSequence[] themeOptions = { " Sepia ", " White ", " Black",
		" Classic" , " Silver"};

	public static final CharSequence[] menuOptions = {"About Kirtan Sohila ", "Continue from Last Page","Read Me ","Reset Settings"};

	public static final String[] shareMenuTitles = {"About Kirtan Sohila" , "About App" , "Rate "  ,  "Share"    , ""};
	
	public static String packageName; 
	private static Context appContext;
	
	public static String getPackageName(Context context) {
		appContext = context;
		packageName = appContext.getPackageName();
		return packageName;
	}
	
	
	public static CharSequence setSpanBetweenTokens(CharSequence text,String token,CharacterStyle... cs) {
		ExceptionLogger logger = new ExceptionLogger();
		try {
			int tokenLen = token.length();
			// Example: text a##bold##c with token ##. start is 1+2=3 and end is 7, so bold is
			// styled. The closing marker is deleted first so that start stays valid, giving
			// aboldc. With no closing marker, end is -1 and the text comes back unchanged, as it
			// also does on any exception.
			int start = text.toString().indexOf(token) + tokenLen;
			int end = text.toString().indexOf(token, start);
			if (start > -1 && end > -1) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(text);
				for (CharacterStyle c : cs)
					ssb.setSpan(c, start, end, 0);
				ssb.delete(end, end + tokenLen);
				ssb.delete(start - tokenLen, start);
				text = ssb;
			}
		} catch (Exception e) {
			logger.logException("AppSettings", "setSpanBetweenTokens", e);
		}
		return text;
	}
	
	public static void applyTheme(ScrollView scrollView,int backgroundTheme,TextView textView,int textColor,float fontSize,Resources resources){
		scrollView.setBackgroundResource(backgroundTheme);
		textView.setTextColor(resources.getColor(textColor));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}
	
	public static void setupNumberInput(EditText editText,int id){
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		editText.setFilters(new InputFilter[] { new NumericInputFilter(),
				new InputFilter.LengthFilter(2) });		
		editText.setId(id);
	}
	
	

}
