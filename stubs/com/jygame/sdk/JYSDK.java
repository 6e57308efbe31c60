package com.jygame.sdk;

import com.game.zhsl.BuildConfig;

/**
 * Stand-in for the game publisher's SDK, which can't be had here. It holds only the members this
 * module calls, each read from a system property so that a run can choose the channel and the
 * track state.
 */
public class JYSDK {

    public static String getSubChannel() {
        return System.getProperty("jysdk.subChannel", BuildConfig.FLAVOR);
    }

    public static boolean getTrackState() {
        return Boolean.parseBoolean(System.getProperty("jysdk.trackState", "true"));
    }
}
