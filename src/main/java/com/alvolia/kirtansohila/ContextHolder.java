/*
 * Pairs a given Context with its own ExceptionLogger; it has no other behaviour.
 */
package com.alvolia.kirtansohila;

import android.content.Context;

public class ContextHolder {
	Context context;
	ExceptionLogger logger = new ExceptionLogger();

	public ContextHolder(Context context) {
		this.context = context;
	}
}
