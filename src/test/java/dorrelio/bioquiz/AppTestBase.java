/*
 * Prepares each Robolectric test so screens start from the same state. Before every test it sets a
 * fixed ANDROID_ID, gives every MediaPlayer source a playable duration, and resets the static
 * fields of QuizHelper and AppConfig that the screens read and write, so one test's state cannot
 * reach the next. Subclasses open a screen with open, then reach the screen it started with
 * follow, started or nextOwnActivity. These three consume the same queue of started intents on the
 * shadow activity, so each intent is seen by only one of them and a later call gets the one after
 * it.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Gives each test a device id, playable media and the app's static state as a fresh start has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshStart() {
        // Any code that reads the device id gets this same non-null value in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The provider answers for any data source with a 60000 ms duration and no preparation
        // delay. Without a provider or registered info, the shadow player treats a source as
        // unknown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Both players are static and outlive an activity, so they are cleared here; the null and
        // isPlaying checks in the tests then see only players made during the current test.
        QuizHelper.mp1 = null;
        QuizHelper.mp2 = null;
        // The file name is "", the same file that SettingsTest.pref reads through
        // getSharedPreferences("", 0).
        AppConfig.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        AppConfig.label = "";
        // Tests compare against these values as the defaults: "#990239" as the theme colour and
        // "amozhgary" as the font.
        AppConfig.them_color_sel = "#990239";
        AppConfig.fontName = "amozhgary";
        AppConfig.just_answer = "yes";
        AppConfig.back_music = "yes";
        AppConfig.all_music = "yes";
        AppConfig.ask_exit = "yes";
        AppConfig.ch_mu = 0;
        AppConfig._from = 0;
        AppConfig._end = 0;
        // QuizFlowTest idles 47 seconds, one more than this value, to let a question run out
        // unanswered.
        AppConfig._time = 46;
        AppConfig._Ntime = 3;
        AppConfig.sel_list_lengeth = 0;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity has its
     * views laid out and its onResume work done.
     */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static Activity follow(Activity from) {
        // This consumes the intent, so a later started(from) reports the next one; LaunchTest
        // relies on this when it expects null after following the permission screen.
        Intent next = nextOwnActivity(from);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(next), next);
        return c.setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent i) {
        try {
            // The component's class name is loaded by reflection, and the unchecked cast assumes
            // it names an Activity. A missing class becomes an AssertionError, so callers need not
            // declare a checked exception.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the class name of the next screen the activity started, or null when none is queued.
     * Either way, that intent is consumed.
     */
    static String started(Activity from) {
        Intent next = nextOwnActivity(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next started intent that names one of the app's screens (the permission prompt does not). */
    static Intent nextOwnActivity(Activity from) {
        // getNextStartedActivity removes the intent it returns. The loop drops intents without a
        // component, such as implicit VIEW intents and the permission request, until one names a
        // class or the queue is empty.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        return next;
    }
}
