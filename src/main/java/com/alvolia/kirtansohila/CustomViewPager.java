/*
 * A ViewPager whose swiping can be switched off: when the flag is false, both touch hooks return
 * false, so the pager neither intercepts nor handles touches. The flag is static, so
 * setPagingEnabled affects every instance at once, and the single-argument constructor sets it
 * back to true.
 */
package com.alvolia.kirtansohila;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	static boolean pagingEnabled; 
	Context context;
	public CustomViewPager(Context context)
	{
		super(context);
		pagingEnabled = true;
		this.context = context;
	}
	 public CustomViewPager(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }
	
	 

	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent event) {
	        if (pagingEnabled)
	            return super.onInterceptTouchEvent(event);

	        return false;
	    }

	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        if (pagingEnabled)
	        return super.onTouchEvent(event);

	        return false;
	    }

	   

	    public static void setPagingEnabled(boolean pagingEnable) {
	    	pagingEnabled = pagingEnable;
	    }

}
