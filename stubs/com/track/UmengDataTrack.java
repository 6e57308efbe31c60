package com.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the bridge to the Umeng analytics service, which can't be had here. Each call that
 * UMTrack forwards is logged with its arguments under the tag "UmengDataTrack"; event values carry
 * their type.
 */
public class UmengDataTrack {
    private static final String TAG = "UmengDataTrack";

    public static void onAppCreate(Application app) {
        Log.d(TAG, "onAppCreate " + app);
    }

    public static void onActivityCreate(Activity activity) {
        Log.d(TAG, "onActivityCreate " + activity);
    }

    public static void onPrivacyComplete(Activity activity) {
        Log.d(TAG, "onPrivacyComplete " + activity);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public static void onPageBegin(Activity activity, String pageId) {
        Log.d(TAG, "onPageBegin " + activity + " " + pageId);
    }

    public static void onPageEnd(Activity activity, String pageId) {
        Log.d(TAG, "onPageEnd " + activity + " " + pageId);
    }

    public static void onEvent(Activity activity, String eventId, Map<String, Object> data) {
        StringBuilder text = new StringBuilder("onEvent " + activity + " " + eventId);
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            text.append(' ').append(entry.getKey()).append('=').append(value)
                    .append(" (").append(value.getClass().getSimpleName()).append(')');
        }
        Log.d(TAG, text.toString());
    }
}
