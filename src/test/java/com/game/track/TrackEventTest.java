/*
 * Tests TrackEvent through the logs that the tracker classes write, which Robolectric's ShadowLog
 * collects per tag; most cases run a MainActivity so that App and MainActivity make the lifecycle
 * calls themselves. TrackEvent keeps its trackers in the static list mList, reached here by
 * reflection. The JYSDK properties are process-wide as well. Both therefore outlive a single test,
 * and both are reset after every test so that each case starts from the defaults.
 */
package com.game.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game.zhsl.MainActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackEventTest {

    /**
     * getDeclaredField plus setAccessible reach the private field, and get(null) works because the
     * field is static; the live list comes back, so clear() empties TrackEvent's own list.
     */
    private static List<?> trackers() throws Exception {
        Field list = TrackEvent.class.getDeclaredField("mList");
        list.setAccessible(true);
        return (List<?>) list.get(null);
    }

    /**
     * Only the message text is kept, in the order the calls were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * setup() also logs lifecycle lines under this tag, so only the onEvent lines are kept here,
     * which lets a test compare its events exactly.
     */
    private static List<String> umengEvents() {
        return logs("UmengDataTrack").stream().filter(msg -> msg.startsWith("onEvent")).collect(Collectors.toList());
    }

    /**
     * With the properties cleared, JYSDK falls back to the build flavor for the sub channel and to
     * true for the track state.
     */
    @After
    public void clearTrackers() throws Exception {
        System.clearProperty("jysdk.subChannel");
        System.clearProperty("jysdk.trackState");
        trackers().clear();
    }

    /**
     * A null parameter-type array calls a method that takes no arguments. A class or method that
     * cannot be found gives null instead of an exception. Integer.valueOf("5") returns the boxed 5
     * that assertEquals compares against.
     */
    @Test
    public void callStaticMethodReturnsResultOrNull() {
        assertEquals(5, TrackEvent.callStaticMethod("java.lang.Integer", "valueOf", new Class[]{String.class}, "5"));
        assertEquals(System.lineSeparator(), TrackEvent.callStaticMethod("java.lang.System", "lineSeparator", null));
        assertNull(TrackEvent.callStaticMethod("com.track.Missing", "lineSeparator", null));
        assertNull(TrackEvent.callStaticMethod("java.lang.Integer", "missing", new Class[]{String.class}, "5"));
    }

    @Test
    public void googleChannelSkipsTrackersThatCannotBeLoaded() throws Exception {
        // The application Robolectric built for this test has already run onAppCreate, so the list
        // is emptied first to see only what this call adds.
        trackers().clear();
        System.setProperty("jysdk.subChannel", "google_play");
        TrackEvent.onAppCreate(RuntimeEnvironment.getApplication());
        assertTrue(trackers().isEmpty());
    }

    @Test
    public void lifecycleReachesUmeng() {
        // setup() runs create, start and resume, then pause() follows. The four expected lines are
        // App.onCreate followed by the three steps MainActivity forwards, with no onStart in
        // between.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        assertEquals(List.of("onAppCreate " + RuntimeEnvironment.getApplication(), "onActivityCreate " + activity,
                "onResume " + activity, "onPause " + activity), logs("UmengDataTrack"));
    }

    @Test
    public void privacyCompleteReachesUmeng() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackEvent.onPrivacyComplete(activity);
        assertTrue(logs("UmengDataTrack").contains("onPrivacyComplete " + activity));
    }

    @Test
    public void eventsReachUmengWithJsonTypesKept() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackEvent.onEvent("level_up", "{\"lv\":3}");
        TrackEvent.onEvent("login", "guest");
        assertEquals(List.of("onEvent " + activity + " level_up lv=3 (Integer)",
                "onEvent " + activity + " login data=guest (String)"), umengEvents());
    }

    @Test
    public void pagesReachUmeng() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackEvent.onPageBegin(activity, "shop");
        TrackEvent.onPageEnd(activity, "shop");
        List<String> logs = logs("UmengDataTrack");
        assertTrue(logs.contains("onPageBegin " + activity + " shop"));
        assertTrue(logs.contains("onPageEnd " + activity + " shop"));
    }

    /**
     * HWTrack is used directly, and plain activities are never set up, so TrackEvent and
     * MainActivity send nothing. Only the first onActivityCreate should be logged, the event
     * should carry the latest activity, and the Bundle should hold lv as the String "3", not an
     * Integer.
     */
    @Test
    public void huaweiForwardsStringBundleWithLatestActivity() {
        HWTrack track = new HWTrack();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity latest = Robolectric.buildActivity(Activity.class).get();
        track.onActivityCreate(first);
        track.onActivityCreate(latest);
        track.onEvent("level_up", "{\"lv\":3}");
        assertEquals(List.of("onActivityCreate " + first, "onEvent " + latest + " level_up lv=3 (String)"),
                logs("HuaweiDataTrack"));
    }

    @Test
    public void trackStateOffDropsResumePauseAndEvents() {
        // Set before the activity is built, so the lifecycle calls already see false; only resume,
        // pause and events are checked, not create.
        System.setProperty("jysdk.trackState", "false");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        TrackEvent.onEvent("login", "guest");
        List<String> logs = logs("UmengDataTrack");
        assertFalse(logs.contains("onResume " + activity));
        assertFalse(logs.contains("onPause " + activity));
        assertTrue(umengEvents().isEmpty());
    }

    @Test
    public void onlyFirstActivityIsForwardedWhileEventsUseLatest() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity latest = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackEvent.onEvent("login", "guest");
        List<String> logs = logs("UmengDataTrack");
        assertTrue(logs.contains("onActivityCreate " + first));
        assertFalse(logs.contains("onActivityCreate " + latest));
        assertEquals(List.of("onEvent " + latest + " login data=guest (String)"), umengEvents());
    }

    @Test
    public void brokenJsonIsDroppedAndMissingDataSendsEmptyMap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackEvent.onEvent("broken", "{lv");
        TrackEvent.onEvent("none", null);
        TrackEvent.onEvent("empty", "");
        assertEquals(List.of("onEvent " + activity + " none", "onEvent " + activity + " empty"), umengEvents());
    }
}
