/*
 * Checks AppSettings.setSpanBetweenTokens. With two '#' tokens, "a#b#c" comes back as "abc", with
 * the span over index 1 to 2 and both tokens removed. With fewer than two tokens, the very same
 * string object is returned.
 */
package com.alvolia.kirtansohila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	@Test
	public void spanIsSetBetweenTokensAndTheTokensRemoved() {
		CustomTypefaceSpan span = new CustomTypefaceSpan("", Typeface.DEFAULT);
		Spanned text = (Spanned) AppSettings.setSpanBetweenTokens("a#b#c", "#", span);
		assertEquals("abc", text.toString());
		assertEquals(1, text.getSpanStart(span));
		assertEquals(2, text.getSpanEnd(span));
		for (String plain : new String[] { "a#bc", "abc" }) {
			assertSame(plain, AppSettings.setSpanBetweenTokens(plain, "#", span));
		}
	}
}
