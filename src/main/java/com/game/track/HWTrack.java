/*
 * Relays lifecycle, page and event callbacks to static methods of the class named in mClassName,
 * each through TrackEvent.callStaticMethod, which finds them by reflection and only prints a stack
 * trace if the class or method is absent. onActivityCreate stores the latest activity on every
 * call but forwards only the first call, and onEvent later sends that stored activity, so an event
 * sent before any activity creation goes out with a null activity.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HWTrack implements TrackInterface {
    private static String TAG = "UMTrack";
    private static String mClassName = "com.track.HuaweiDataTrack";

    private Activity mActivity = null;
    private boolean bInit = false;

    @Override
    public void onAppCreate(final Application app) {
        TrackEvent.callStaticMethod(mClassName, "onAppCreate", new Class[]{Application.class}, app);
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        // Stored before the bInit check so that onEvent sends the most recently created activity,
        // not the first one.
        mActivity = activity;
        if (bInit) {
            return;
        }
        // Set before the forward, so later calls return early even if the reflective call failed.
        bInit = true;
        TrackEvent.callStaticMethod(mClassName, "onActivityCreate", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onPrivacyComplete(final Activity activity) {
        TrackEvent.callStaticMethod(mClassName, "onPrivacyComplete", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onResume(final Activity activity) {
        TrackEvent.callStaticMethod(mClassName, "onResume", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onPause(final Activity activity) {
        TrackEvent.callStaticMethod(mClassName, "onPause", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onDestroy(final Activity activity) {

    }

    @Override
    public void onEvent(String eventid, String data) {

        try {
            Log.d(TAG, TAG + " onEvent: " + eventid + ", " + data);
            Bundle bundle = new Bundle();
            // Null is treated as empty, and empty data still forwards the event with an empty
            // Bundle.
            if (data == null)
                data = "";
            if (data.length() != 0) {
                // Any "{" means JSON: "{\"lv\":3}" gives key lv with value "3", since getString
                // turns numbers into strings, while "lv=3" goes under key data; text like "a{b"
                // throws JSONException below and the event is not forwarded.
                if (data.contains("{")) {
                    JSONObject dic = new JSONObject(data);
                    Iterator<String> iter = dic.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = dic.getString(key);
                        bundle.putString(key, value);
                    }
                } else {
                    //普通字符串
                    bundle.putString("data", data);
                }
            }
            // The Class array must match the target's declared parameter types exactly, because
            // the lookup is by exact signature.
            TrackEvent.callStaticMethod(mClassName, "onEvent", new Class[]{Activity.class, String.class, Bundle.class}, mActivity, eventid, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPageBegin(Activity activty, String pageid) {
        TrackEvent.callStaticMethod(mClassName, "onPageBegin", new Class[]{Activity.class, String.class}, activty, pageid);

    }

    @Override
    public void onPageEnd(Activity activty, String pageid) {
        TrackEvent.callStaticMethod(mClassName, "onPageEnd", new Class[]{Activity.class, String.class}, activty, pageid);
    }
}
