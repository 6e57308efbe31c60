/*
 * Callback contract for each tracking backend; TrackEvent keeps a list of these and calls the same
 * method on every backend in turn.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;

/**
 * 统计SDK接口
 */
public interface TrackInterface {
    void onAppCreate(final Application app);

    void onActivityCreate(final Activity activity);

    void onPrivacyComplete(final Activity activity);

    void onResume(final Activity activity);

    void onPause(final Activity activity);

    void onEvent(String eventid, String data);

    void onPageBegin(Activity activty, String pageid);

    void onPageEnd(Activity activty, String pageid);

    void onDestroy(final Activity activity);
}
