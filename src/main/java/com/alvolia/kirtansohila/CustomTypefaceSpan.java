/*
 * A text span that draws and measures with a given Typeface, and fakes any bold or italic the
 * previous paint asked for that the new font lacks.
 */
package com.alvolia.kirtansohila;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

	private final Typeface typeface;

	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyCustomTypeFace(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyCustomTypeFace(paint, typeface);
	}

	private void applyCustomTypeFace(Paint paint, Typeface font) {
		Typeface oldFont = paint.getTypeface();
		int oldStyle = oldFont == null ? Typeface.NORMAL : oldFont.getStyle();

		// These are the style bits the old font wanted but the new one lacks. For example, old
		// BOLD (1) with a NORMAL font (0) gives 1 & ~0 = 1, so bold is faked. A negative skew
		// slants glyphs to imitate italic.
		int fakeStyle = oldStyle & ~font.getStyle();
		if ((fakeStyle & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fakeStyle & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(font);
	}
}
