/*
 * Robolectric tests that drive the app by taps, using open, follow and started from AppTestBase.
 * The helpers reach the section screen either directly or through the first-run chooser and menu,
 * tap list rows through their adapters, and advance the main looper so animations and posted work
 * finish. The tests cover the drawer and its seven entries and the activation screen's device
 * code, copy, SMS, call and send checks. They also check that a wrong code is not stored and
 * locked rows stay locked, plus the exit, About, Privacy and help video paths.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import dorrelio.bioquiz.pdf.AboutActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The section screen's drawer (job 5), the activation screen (job 12), About, Privacy policy and
 * the help video (job 13), driven by taps.
 */
public class ActivationTest extends AppTestBase {

    /** The code the screen must show for the base class's device id "a1b2c3d4e5f60718". */
    static final String DEVICE_CODE = "9P5f63d4";

    /**
     * Runs every task now due on the main looper, so work posted by clicks and dialogs happens
     * before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide finish: time passes, and drawing runs its scroller. */
    static void settle(Activity a) {
        // Advancing the clock lets animation time pass, but DrawerLayout's scroller only moves
        // when the view is drawn. So the decor is drawn three times, idling in between. The bitmap
        // is at least 1x1, because a view that was never laid out has zero size and createBitmap
        // rejects that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            decor.draw(new Canvas(bmp));
            idle();
        }
    }

    static MainActivity sections() {
        return open(MainActivity.class);
    }

    /** First run as a user does it: Sorani chosen, menu, first button: the section screen. */
    static MainActivity sectionsFromFirstRun() {
        // Tapping Sorani stores the language and the first-run flag. follow then opens the
        // activity the chooser started, which is the menu.
        ChooserActivity chooser = open(ChooserActivity.class);
        chooser.findViewById(R.id.s).performClick();
        Activity menu = follow(chooser);
        menu.findViewById(R.id.first).performClick();
        return (MainActivity) follow(menu);
    }

    static void tapRow(Activity a, int listId, int pos) {
        ListView list = a.findViewById(listId);
        // performItemClick needs a row view, so one is built from the adapter. pos is passed as
        // both the position and the id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    static ContentActivity activationScreen(MainActivity main) {
        // Drawer row 0 is the activation entry. The target class is checked on the pending intent
        // before follow starts it.
        tapRow(main, R.id.mn, 0);
        assertEquals(ContentActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        return (ContentActivity) follow(main);
    }

    /**
     * e0 takes the name and e1 the code; each call replaces both texts.
     */
    static void type(Activity a, String name, String code) {
        ((EditText) a.findViewById(R.id.e0)).setText(name);
        ((EditText) a.findViewById(R.id.e1)).setText(code);
    }

    /**
     * The latest toast's text, or null when none was shown since the last reset.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * getNextStartedActivity consumes the intent, so each call returns the next one started.
     */
    static Intent nextIntent(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    @Test
    public void settingButtonOpensDrawerAndActivationEntryOpensActivationScreen() {
        // The first-run path is used here so the preferences are set as a user's tap would set
        // them.
        MainActivity main = sectionsFromFirstRun();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.btn_setting).performClick();
        // Without settle the slide would not have finished, and isDrawerOpen would still be false.
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        ListView menu = main.findViewById(R.id.mn);
        assertEquals(7, menu.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            assertEquals(PrefUtils.mn_string[i], ((TextView) row.findViewById(R.id.m_itm)).getText().toString());
        }

        // Reset so only toasts raised by opening the activation screen count; none is expected.
        ShadowToast.reset();
        ContentActivity act = activationScreen(main);
        // Picking the entry also closes the drawer.
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(toast());
        assertEquals(DEVICE_CODE, ((TextView) act.findViewById(R.id.t5)).getText().toString());
    }

    @Test
    public void facebookEntriesOpenWebPageElseTheApp() {
        MainActivity main = sections();
        // Without the Facebook app installed, rows 1 and 2 open web profile pages through
        // ACTION_VIEW.
        tapRow(main, R.id.mn, 1);
        Intent i = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://facebook.com/jane.sample", i.getDataString());
        tapRow(main, R.id.mn, 2);
        assertEquals("http://facebook.com/john.sample", nextIntent(main).getDataString());

        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(fb);
        tapRow(main, R.id.mn, 1);
        i = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("fb://profile/100000000000001", i.getDataString());
        tapRow(main, R.id.mn, 2);
        assertEquals("fb://profile/100000000000002", nextIntent(main).getDataString());
    }

    @Test
    public void aboutAndPrivacyEntriesOpenWithTheirText() {
        MainActivity main = sections();
        tapRow(main, R.id.mn, 4);
        Activity about = follow(main);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_text)).getText().toString());

        tapRow(main, R.id.mn, 6);
        Activity privacy = follow(main);
        assertEquals(Privacy_Policy.class, privacy.getClass());
        TextView text = privacy.findViewById(R.id.privacy);
        assertEquals(privacy.getString(R.string.privacy_text), text.getText().toString());
        // Beyond matching the resource, the text must run longer than 50 characters.
        assertTrue(text.getText().length() > 50);
    }

    @Test
    public void exitEntryAsksFirstAndClosesAtOnceWhenTurnedOffInSettings() {
        MainActivity main = sections();
        // Row 5 is Exit. Its dialog's No button only closes the dialog; a second tap builds a new
        // dialog, whose Yes button finishes the screen.
        tapRow(main, R.id.mn, 5);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnno).performClick();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());

        tapRow(main, R.id.mn, 5);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != d && again.isShowing());
        again.findViewById(R.id.btnyes).performClick();
        assertTrue(main.isFinishing());

        // Turn the exit question off where the user does: Settings, from the drawer, then Save.
        MainActivity main2 = sections();
        // Row 3 opens Settings, where the exit switch starts on. Turning it off and saving stores
        // "no" under "exite".
        tapRow(main2, R.id.mn, 3);
        Activity settings = follow(main2);
        assertEquals(SettingsActivity.class, settings.getClass());
        Switch exitSwitch = settings.findViewById(R.id.sw_exit);
        assertTrue(exitSwitch.isChecked());
        exitSwitch.performClick();
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("no", AppConfig.prefs.getString("exite", ""));

        // With the question turned off, Exit finishes at once. No new dialog appears, so the
        // latest dialog is still the same object as before.
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(main2, R.id.mn, 5);
        assertTrue(main2.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void deviceCodeIsCopiedOnTap() {
        ContentActivity act = activationScreen(sections());
        TextView code = act.findViewById(R.id.t5);
        assertEquals(DEVICE_CODE, code.getText().toString());
        // A tap copies the shown code to the clipboard and confirms with the copy toast.
        code.performClick();
        ClipboardManager cb = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DEVICE_CODE, cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(act.getString(R.string.copy), toast());
    }

    @Test
    public void sendButtonShowsTheLengthToasts() {
        ContentActivity act = activationScreen(sections());
        View send = act.findViewById(R.id.t3);
        // Each case is a name, a code and the name of the expected string resource, looked up by
        // name. For example, "Sara" with an empty code expects b1, and "abc" with an 11-digit code
        // expects b7.
        String[][] cases = {
                {"Sara", "", "b1"}, {"", "12345678901", "b1"},
                {"abc", "12345678901", "b7"}, {"Sara", "1234567890", "b2"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            type(act, c[0], c[1]);
            send.performClick();
            int id = act.getResources().getIdentifier(c[2], "string", act.getPackageName());
            // The message names the failing case as name/code.
            assertEquals(c[0] + "/" + c[1], act.getString(id), toast());
        }
        assertFalse(act.isFinishing());
        // None of these inputs closes the screen or stores "find".
        assertFalse(AppConfig.prefs.contains("find"));
    }

    @Test
    public void smsAndCallDialogsOpenMessagingAndDialer() {
        ContentActivity act = activationScreen(sections());
        // With the name "abc", the SMS button only shows the nawek toast and opens no dialog. With
        // "Sara", the dialog appears.
        type(act, "abc", "");
        act.findViewById(R.id.t6).performClick();
        assertEquals(act.getString(R.string.nawek), toast());
        assertNull(ShadowDialog.getLatestDialog());

        type(act, "Sara", "");
        act.findViewById(R.id.t6).performClick();
        AlertDialog sms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sms.isShowing());
        assertEquals(act.getString(R.string.h8), ((TextView) sms.findViewById(android.R.id.message)).getText().toString());
        sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent i = nextIntent(act);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("sms:+15550100000", i.getDataString());
        // The SMS body is the typed name, a newline and the device code.
        assertEquals("Sara\n" + DEVICE_CODE, i.getStringExtra("sms_body"));

        act.findViewById(R.id.t7).performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(call != sms && call.isShowing());
        assertEquals(act.getString(R.string.h9), ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        i = nextIntent(act);
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // The dial URI is built from the number, with its trailing '#' encoded as %23.
        assertEquals("tel:*123*15550100000%23", i.getDataString());

        // Binding the SMS dialog again with a different number shows that the intent uses the
        // number passed in, not a fixed one.
        QuizUiUtils.setupSmsDialog(act, act.getString(R.string.h8), "+15550100001");
        act.findViewById(R.id.t6).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("the number handed in", "sms:+15550100001", nextIntent(act).getDataString());
    }

    @Test
    public void wrongCodeIsRefusedNotStoredAndLockedPathsStayLocked() {
        MainActivity main = sections();
        ContentActivity act = activationScreen(main);
        // A code that does not match: the first send shows no toast and the second shows b2, and
        // neither stores "find" nor finishes the screen.
        type(act, "Sara", "9p1234567890ab");
        ShadowToast.reset();
        act.findViewById(R.id.t3).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        act.findViewById(R.id.t3).performClick();
        assertEquals(act.getString(R.string.b2), toast());
        assertFalse(act.getSharedPreferences("", 0).contains("find"));
        assertFalse(act.isFinishing());

        String locked = main.getString(R.string.b9);
        // Rows 1 to 9 of the section list each show the b9 toast and send the user to
        // ContentActivity instead of opening; row 0 is not tapped.
        for (int pos = 1; pos < 10; pos++) {
            ShadowToast.reset();
            tapRow(main, R.id.lst_b, pos);
            assertEquals("row " + pos, locked, toast());
            assertEquals("row " + pos, ContentActivity.class.getName(), started(main));
        }
        // The menu's fourth button is locked the same way.
        MenuActivity menu = open(MenuActivity.class);
        ShadowToast.reset();
        menu.findViewById(R.id.four).performClick();
        assertEquals(locked, toast());
        assertEquals(ContentActivity.class.getName(), started(menu));
    }

    @Test
    public void topBarLogoClosesAndIconPlaysHelpVideo() {
        ContentActivity act = activationScreen(sections());
        // The top bar is the first child of f_l. Child 1 opens the help video and child 2 finishes
        // the screen.
        LinearLayout bar = (LinearLayout) ((LinearLayout) act.findViewById(R.id.f_l)).getChildAt(0);
        bar.getChildAt(1).performClick();
        Activity video = follow(act);
        assertEquals(VideoActivity.class, video.getClass());
        ShadowVideoView sv = shadowOf((VideoView) video.findViewById(R.id.video));
        // The URI must point at the raw help resource, and playback must already be started.
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.help, sv.getVideoURIString());
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
        assertFalse(act.isFinishing());

        bar.getChildAt(2).performClick();
        assertTrue(act.isFinishing());
    }
}
