package com.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the bridge to the Huawei analytics service, which can't be had here. Each call that
 * HWTrack forwards is logged with its arguments under the tag "HuaweiDataTrack"; event values carry
 * their type.
 */
public class HuaweiDataTrack {
    private static final String TAG = "HuaweiDataTrack";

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

    public static void onEvent(Activity activity, String eventId, Bundle data) {
        StringBuilder text = new StringBuilder("onEvent " + activity + " " + eventId);
        for (String key : data.keySet()) {
            Object value = data.get(key);
            text.append(' ').append(key).append('=').append(value)
                    .append(" (").append(value.getClass().getSimpleName()).append(')');
        }
        Log.d(TAG, text.toString());
    }
}
