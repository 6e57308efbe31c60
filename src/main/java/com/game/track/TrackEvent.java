/*
 * Picks the tracking backends once in onAppCreate and then passes each later callback to every
 * backend in list order. Sub-channels starting with "google" get AFTrack and TDTrack loaded by
 * class name, and a class that fails to load is left out; any other sub-channel gets a UMTrack.
 * Before onAppCreate the list is empty and the other dispatchers do nothing. callStaticMethod is
 * the reflective helper the backends use to reach their target classes.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;

import com.jygame.sdk.JYSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 统计事件
 */
public class TrackEvent {

    /**
     * Shared, unsynchronized list; each onAppCreate call appends a new set of backends, so a
     * second call would make every callback reach them twice.
     */
    private static ArrayList<TrackInterface> mList = new ArrayList<>();

    public static void onAppCreate(final Application app) {
        /**
         * 谷歌渠道通过反射加载AFTrack和TDTrack，其他渠道统一使用UMTrack
         */
        if (JYSDK.getSubChannel().startsWith("google")) {
            addInterface("com.game.track.AFTrack");
            addInterface("com.game.track.TDTrack");

        } else {
            mList.add(new UMTrack());
        }

        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onAppCreate(app);
        }
    }

    public static void onActivityCreate(final Activity activity) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onActivityCreate(activity);
        }
    }

    public static void onPrivacyComplete(final Activity activity) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onPrivacyComplete(activity);
        }
    }

    public static void onResume(final Activity activity) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onResume(activity);
        }
    }

    public static void onPause(final Activity activity) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onPause(activity);
        }
    }

    public static void onDestroy(final Activity activity) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onDestroy(activity);
        }
    }

    public static void onEvent(String eventid, String data) {

        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onEvent(eventid, data);
        }
    }

    public static void onPageBegin(Activity activty, String pageid) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onPageBegin(activty, pageid);
        }
    }

    public static void onPageEnd(Activity activty, String pageid) {
        for (int i = 0; i < mList.size(); ++i) {
            mList.get(i).onPageEnd(activty, pageid);
        }
    }

    /**
     * The class needs an accessible no-argument constructor and must implement TrackInterface; any
     * failure, including the cast, is caught and nothing is added.
     */
    private static void addInterface(String className) {

        try {
            TrackInterface trackInterface = (TrackInterface) Class.forName(className).newInstance();
            mList.add(trackInterface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getDeclaredMethod finds only methods declared on that class itself, at any visibility
     * because of setAccessible, and invoking with a null target needs a static method. Returns the
     * method's result, or null both for void methods and for any failure.
     */
    public static Object callStaticMethod(String className, String methodName, Class[] paramClasses, Object... params) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            // Null or empty paramClasses selects the no-argument method and ignores params.
            if (paramClasses != null && paramClasses.length > 0) {
                Method method = clazz.getDeclaredMethod(methodName, paramClasses);
                method.setAccessible(true);
                result = method.invoke(null, params);

            } else {
                Method method = clazz.getDeclaredMethod(methodName);
                method.setAccessible(true);
                result = method.invoke(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
