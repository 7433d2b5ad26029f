/*
 * Drives the home menu and the screens it reaches. Each menu button either starts one of the app's
 * own screens or an implicit VIEW intent, and each is read from the shadow's started-intent queue.
 * Back on the menu obeys the stored "exite" preference, which SettingsActivity writes. The PDF
 * buttons hand the asset name to the viewer through static fields in QuizData. The other-apps list
 * opens store links that only resolve when a resolver is registered with the shadow package
 * manager. The last test checks the selective list's rows and the reveal animation of mesqal.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import dorrelio.bioquiz.pdf.PdfViewerActivity;
import dorrelio.bioquiz.pdf.QuizData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home menu (job 4), the PDF viewer behind it (9), the other-apps list (10) and the two
 * stand-alone screens (14).
 */
public class MenuTest extends AppTestBase {

    /**
     * Runs every task already posted to the main looper, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void menuButtonsLeadToTheirScreensAndBackAsksBeforeClosing() {
        MenuActivity menu = open(MenuActivity.class);

        // The first button opens the section list and sets AppConfig.pageIndex to 0.
        menu.findViewById(R.id.first).performClick();
        Activity sections = follow(menu);
        assertEquals(MainActivity.class, sections.getClass());
        assertEquals(0, AppConfig.pageIndex);

        // Button four shows the toast for AppConfig.stringIds[8] and also starts ContentActivity.
        menu.findViewById(R.id.four).performClick();
        assertEquals(text(AppConfig.stringIds[8]), ShadowToast.getTextOfLatestToast());
        assertEquals(ContentActivity.class.getName(), started(menu));

        menu.findViewById(R.id.five).performClick();
        // getNextStartedActivity is read directly here, because nextOwnActivity would skip these
        // implicit VIEW intents, which carry no component.
        Intent youtube = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("www.youtube.com", youtube.getData().getHost());
        menu.findViewById(R.id.six).performClick();
        Intent messenger = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, messenger.getAction());
        assertEquals("m.me", messenger.getData().getHost());

        menu.findViewById(R.id.seven).performClick();
        assertEquals(QuizUiUtils.PackActivity.class.getName(), started(menu));

        // With no stored choice, Back only shows the exit dialog; the menu closes only after
        // "yes".
        menu.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(menu.isFinishing());
        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitRuleFollowsTheStoredChoice() {
        // No stored choice: the dialog; "no" there keeps the menu open.
        MenuActivity menu = open(MenuActivity.class);
        // Four stored states are checked in turn: no value, "no", "yes" and an empty string.
        menu.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btnno).performClick();
        assertFalse(first.isShowing());
        assertFalse(menu.isFinishing());

        // The exit question switched off in Settings: Back closes at once, no dialog.
        SettingsActivity settings = open(SettingsActivity.class);
        // The exit switch starts on, so one tap turns it off; Save then writes "no" under "exite".
        settings.findViewById(R.id.sw_exit).performClick();
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("no", AppConfig.prefs.getString("exite", null));
        MenuActivity quick = open(MenuActivity.class);
        quick.onBackPressed();
        assertTrue(quick.isFinishing());
        // The latest dialog is still the first one, which proves the quick close created no new
        // dialog.
        assertSame(first, ShadowDialog.getLatestDialog());

        // Switched on again: the dialog is back.
        settings.findViewById(R.id.sw_exit).performClick();
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("yes", AppConfig.prefs.getString("exite", null));
        MenuActivity asks = open(MenuActivity.class);
        asks.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        again.dismiss();
        assertFalse(asks.isFinishing());

        // An empty stored value: Back does nothing.
        AppConfig.prefs.edit().putString("exite", "").commit();
        MenuActivity stays = open(MenuActivity.class);
        stays.onBackPressed();
        assertFalse(stays.isFinishing());
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pdfButtonsOpenTheirDocumentAndReportTheMissingRenderer() throws Exception {
        MenuActivity menu = open(MenuActivity.class);
        checkPdf(menu, R.id.second, "helb.pdf");
        checkPdf(menu, R.id.third, "wene.pdf");
    }

    private void checkPdf(MenuActivity menu, int button, String asset) throws Exception {
        // Clearing toasts first makes null mean "no toast yet" in the wait loop below.
        ShadowToast.reset();
        menu.findViewById(button).performClick();
        // The button names the asset in QuizData.pd_name before the viewer starts. The viewer then
        // registers its PDF view and loading dialog in QuizData, which is how the test reaches
        // them.
        assertEquals(asset, QuizData.pd_name);
        Activity viewer = follow(menu);
        assertEquals(PdfViewerActivity.class, viewer.getClass());
        assertSame(viewer.findViewById(R.id.pdfView), QuizData.pd);
        ProgressDialog loading = QuizData.dg_s;
        assertEquals(asset, shadowOf(loading).getMessage());
        // Waits up to 100 rounds of looper idling and 50 ms sleeps, about five seconds, for the
        // viewer's failure toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        // The failure is reported with the R.string.cant toast and the loading dialog dismissed,
        // while the viewer stays open.
        assertEquals(text(R.string.cant), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(viewer.isFinishing());
        // The view took the named asset: a copy of exactly that file was made before the renderer failed.
        byte[] expected;
        try (InputStream in = viewer.getAssets().open(asset)) {
            expected = in.readAllBytes();
        }
        // Any file in the cache directory counts as the copy if its bytes equal the asset's.
        boolean copied = false;
        for (File f : viewer.getCacheDir().listFiles())
            copied |= Arrays.equals(expected, Files.readAllBytes(f.toPath()));
        assertTrue(asset, copied);
    }

    private QuizUiUtils.PackActivity openPacks() {
        MenuActivity menu = open(MenuActivity.class);
        menu.findViewById(R.id.seven).performClick();
        // Button seven starts QuizUiUtils.PackActivity, which follow returns.
        return (QuizUiUtils.PackActivity) follow(menu);
    }

    /**
     * Loads the icon asset for one app name from imags/apps_, for comparison with the row's
     * bitmap.
     */
    private static Bitmap appIcon(Activity a, String name) throws Exception {
        try (InputStream in = a.getAssets().open("imags/apps_/" + name + ".png")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void tap(ListView list, int pos) {
        // The same fresh row view is passed as the clicked view, and the position doubles as the
        // item id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static void answer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store." + Uri.parse(uri).getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void otherAppsListShowsSevenAppsAndOpensTheStoreListing() throws Exception {
        QuizUiUtils.PackActivity packs = openPacks();
        ListView list = packs.findViewById(R.id._lst_pu);
        // Row i shows title pack_k[i] and icon pack_i[i].
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(AppConfig.pack_k[i], ((TextView) row.findViewById(R.id.pu_t)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.img_p)).getDrawable();
            assertTrue(AppConfig.pack_i[i], icon.getBitmap().sameAs(appIcon(packs, AppConfig.pack_i[i])));
            // Comparing with the next row's icon, wrapping from 6 back to 0, shows each row's icon
            // differs from its neighbour's.
            assertFalse(icon.getBitmap().sameAs(appIcon(packs, AppConfig.pack_i[(i + 1) % 7])));
        }

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the market link for row 3 resolves, and it is the intent started.
        answer("market://details?id=dorrelio.geoquiz");
        tap(list, 3);
        Intent store = shadowOf(packs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=dorrelio.geoquiz", store.getDataString());
    }

    @Test
    public void withoutAStoreAppTheTapOpensTheWebPage() {
        QuizUiUtils.PackActivity packs = openPacks();
        ListView list = packs.findViewById(R.id._lst_pu);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web link for row 6 resolves here. It is the one start recorded, and no second
        // intent follows.
        answer("http://play.google.com/store/apps/details?id=rkurd.state");
        tap(list, 6);
        Intent web = shadowOf(packs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=rkurd.state", web.getDataString());
        assertNull(shadowOf(packs).getNextStartedActivity());
    }

    @Test
    public void selectiveListAndRevealScreenShowTheirContent() {
        SelectiveActivity selective = open(SelectiveActivity.class);
        ListView rows = selective.findViewById(R.id.lst_ko);
        // Six rows, labelled "Alex0" to "Alex5".
        assertEquals(6, rows.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals("Alex" + i, ((TextView) row.findViewById(R.id.btn_item)).getText().toString());
        }

        // The controller is only created, so the reveal's starting state can be checked before the
        // activity starts.
        ActivityController<mesqal> controller = Robolectric.buildActivity(mesqal.class).create();
        mesqal reveal = controller.get();
        View content = reveal.findViewById(R.id.simple_reveal);
        assertNotNull(reveal.findViewById(R.id.fab));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(content.getClipToOutline());
        // Before start the content is visible but fully transparent. After start, resume and two
        // seconds of looper time its alpha reaches 1.
        assertEquals(0f, content.getAlpha(), 0.001f);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, content.getAlpha(), 0.001f);
    }
}
