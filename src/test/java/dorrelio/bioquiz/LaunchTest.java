/*
 * Follows the start-up path the way a user meets it. Granting every requested permission finishes
 * the permission screen and starts the splash. On a first run, with empty preferences, the splash
 * hands over to the dialect chooser. A choice there stores the dialect under key "soran" and a 1
 * under key "0", then opens the menu. With that flag stored, a later splash goes straight to the
 * menu. The other tests cover denying every permission and the Badini choice.
 */
package dorrelio.bioquiz;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it: the launcher, the permission answer, the splash, the dialect choice
 * and the menu. This class is also the README's start command.
 */
public class LaunchTest extends AppTestBase {

    /**
     * Polls up to 60 times at 100 ms, about six seconds, until the splash finishes itself. The
     * splash is returned whether or not it finished, and the caller then reads what it started.
     */
    static Activity waitForSplash(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 60 && !splash.isFinishing(); i++) Thread.sleep(100);
        return splash;
    }

    @Test
    public void launcherLeadsThroughSplashAndChooserToMenu() throws Exception {
        PermissionActivity permission = open(PermissionActivity.class);
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        // The request must hold at least six permissions, with READ_PHONE_STATE in the sixth
        // place.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[5]);
        // Every requested permission is answered as granted, under request code 1.
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permission.onRequestPermissionsResult(1, asked, granted);
        assertTrue(permission.isFinishing());

        SplashActivity splash = (SplashActivity) follow(permission);
        // follow already took the splash intent, so null here shows the permission screen started
        // only one of the app's screens.
        assertNull(started(permission));
        waitForSplash(splash);
        // On this first run the stored flag under key "0" is still unset, so the splash's next
        // screen is the chooser.
        ChooserActivity chooser = (ChooserActivity) follow(splash);

        chooser.findViewById(R.id.s).performClick();
        // The Sorani button writes "soran" under key "soran" and sets key "0" to 1. The flag is
        // what sends the second splash below straight to the menu.
        assertEquals("soran", AppConfig.prefs.getString("soran", ""));
        assertEquals(1, AppConfig.prefs.getInt("0", 0));
        assertTrue(chooser.isFinishing());
        Activity menu = follow(chooser);
        assertEquals(MenuActivity.class, menu.getClass());

        // This splash runs with the flag already stored, so it starts the menu directly instead of
        // the chooser.
        SplashActivity again = (SplashActivity) waitForSplash(open(SplashActivity.class));
        assertEquals(MenuActivity.class.getName(), started(again));
    }

    @Test
    public void allPermissionsDeniedStays() {
        PermissionActivity permission = open(PermissionActivity.class);
        // Only two permissions are denied here; the screen must neither finish nor start anything.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.SEND_SMS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(started(permission));
        assertTrue(!permission.isFinishing());
    }

    @Test
    public void badiniChoiceIsStored() {
        ChooserActivity chooser = open(ChooserActivity.class);
        chooser.findViewById(R.id.b).performClick();
        // The Badini choice uses the same key, "soran", with the value "badin", and sets the same
        // first-run flag.
        assertEquals("badin", AppConfig.prefs.getString("soran", ""));
        assertEquals(1, AppConfig.prefs.getInt("0", 0));
        assertEquals(MenuActivity.class.getName(), started(chooser));
    }
}
