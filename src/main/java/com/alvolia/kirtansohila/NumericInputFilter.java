package com.alvolia.kirtansohila;

import android.text.InputFilter;
import android.text.Spanned;

/*
 * This Filter will ensure that user will be able to enter numbers only
 * at any instant after the screen is invoked Input filter is irregardless of Length Filter
 */
final class NumericInputFilter implements InputFilter {
	/**
	 * Any non-digit rejects the whole inserted chunk, so pasting "1a" inserts nothing; null keeps
	 * the input as typed.
	 */
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i))) {
				return "";
			}
		}
		return null;
	}
}
