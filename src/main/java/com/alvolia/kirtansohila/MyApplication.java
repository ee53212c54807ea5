/*
 * Keeps one analytics Tracker per TrackerType in a map. Each tracker is created from its matching
 * XML config on the first request and returned from the map afterward.
 */
package com.alvolia.kirtansohila;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
  public static int instanceCount = 0;

 
  public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
  }

  HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

  /**
   * The method is synchronized, so two threads asking for the same type at once cannot create two
   * trackers. Any type other than APP_TRACKER and GLOBAL_TRACKER gets the ecommerce config.
   */
  synchronized Tracker getTracker(TrackerType trackerId) {
    if (!trackers.containsKey(trackerId)) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker t = null;
      if(trackerId == TrackerType.APP_TRACKER)
      {
    	  t = analytics.newTracker(R.xml.app_tracker);
      }
      else if(trackerId == TrackerType.GLOBAL_TRACKER)
      {
    	  t = analytics.newTracker(R.xml.global_tracker);
      }
      else
      {
    	  t = analytics.newTracker(R.xml.ecommerce_tracker);
      }
      trackers.put(trackerId, t);
    }
    return trackers.get(trackerId);
  }
}
