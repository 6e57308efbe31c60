/*
 * TrackEvent creates this for every sub-channel not starting with "google". App creation, privacy
 * completion and page begin and end are forwarded unconditionally, while the gated calls rely on a
 * track state read from JYSDK just once. Event data reaches the target as a Map whose values keep
 * their JSON types.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.jygame.sdk.JYSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the same reflective forwarding as HWTrack, but onResume, onPause and onEvent run only when
 * the track state is on.
 */
public class UMTrack implements TrackInterface {
    private static String TAG = "UMTrack";
    private static String mClassName = "com.track.UmengDataTrack";

    private Activity mActivity = null;
    private boolean bInit = false;
    /**
     * Only ever set on the first onActivityCreate, so later changes to the JYSDK state are not
     * picked up by this instance.
     */
    private boolean bTrack = false;

    @Override
    public void onAppCreate(final Application app) {
        TrackEvent.callStaticMethod(mClassName, "onAppCreate", new Class[]{Application.class}, app);
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        // Updated on every call, ahead of the bInit check, so onEvent sends the latest activity.
        mActivity = activity;
        if (bInit) {
            return;
        }
        bInit = true;
        // Read once, on the first activity. Until then bTrack is false, so earlier onResume,
        // onPause and onEvent calls are dropped.
        bTrack = JYSDK.getTrackState();
        TrackEvent.callStaticMethod(mClassName, "onActivityCreate", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onPrivacyComplete(final Activity activity) {
        TrackEvent.callStaticMethod(mClassName, "onPrivacyComplete", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onResume(final Activity activity) {
        if(bTrack) {
            TrackEvent.callStaticMethod(mClassName, "onResume", new Class[]{Activity.class}, activity);
        }

    }

    @Override
    public void onPause(final Activity activity) {
        if(bTrack) {
            TrackEvent.callStaticMethod(mClassName, "onPause", new Class[]{Activity.class}, activity);
        }
    }

    @Override
    public void onDestroy(final Activity activity) {

    }

    @Override
    public void onEvent(String eventid, String data) {
        // With tracking off the event is dropped before logging or parsing.
        if(!bTrack) return;

        try {
            Log.d(TAG, TAG + " onEvent: " + eventid + ", " + data);
            Map<String, Object> mapData = new HashMap<>();
            // Null counts as empty, and empty data still forwards the event with an empty map.
            if (data == null)
                data = "";
            if (data.length() != 0) {
                if (data.contains("{")) {

                    JSONObject dic = new JSONObject(data);
                    Iterator<String> iter = dic.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // get keeps the parsed type: "{\"lv\":3}" puts Integer 3 under lv and a
                        // nested object arrives as a JSONObject; non-JSON text such as "lv=3" goes
                        // under key data instead, and text like "a{b" throws and drops the event.
                        Object value = dic.get(key);
                        mapData.put(key, value);
                    }
                } else {
                    //普通字符串
                    mapData.put("data", data);
                }
            }
            // Map.class must match the target's declared parameter type exactly, since the method
            // is looked up by exact signature.
            TrackEvent.callStaticMethod(mClassName, "onEvent", new Class[]{Activity.class, String.class, Map.class}, mActivity, eventid, mapData);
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
