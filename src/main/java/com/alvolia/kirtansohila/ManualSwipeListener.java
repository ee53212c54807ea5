/*
 * Each page sets this on the shared pager. While paging is disabled, every touch shows a warning
 * toast; returning false leaves the touch unconsumed.
 */
package com.alvolia.kirtansohila;

import android.view.MotionEvent;
import android.view.View;

class ManualSwipeListener implements View.OnTouchListener {
  final SectionFragment fragment;

  ManualSwipeListener(SectionFragment fragment) {
    this.fragment = fragment;
  }

  public boolean onTouch(View v, MotionEvent event) {
    if (!CustomViewPager.pagingEnabled)
    MyFragmentActivity.showToast("Manual Swipe is disabled when path is in play/pause mode,\n\nPlease stop path to enable manual swipe ", fragment.getActivity());
      return false;
  }
}
