/*
 * Tests the Settings screen. Every control stages a value and shows the Save button. Save writes
 * all the staged values to the shared preferences, under keys used exactly as they appear
 * ("#990239", "45", "3", "one", "amozhgary" and others), and hides the button again. A test then
 * opens the screens that read those keys: the menu, the section list, the content screen, the
 * select screen and the quiz, or Settings itself, and checks what they show. Pictures are compared
 * by their centre pixel, tracks by the data source of the player, and time-based behaviour by
 * moving the main looper's clock.
 */
package dorrelio.bioquiz;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: each Settings control stages its value, Save writes them all, the screens that read them show them. */
public class SettingsTest extends AppTestBase {
    /**
     * These static fields are also read by Settings, so they are reset to the same start in every
     * test.
     */
    @Before
    public void settingsState() { AppConfig.cat = 0; AppConfig.selected_music = "one"; AppConfig.catagory = "soran"; }

    static Application app() { return RuntimeEnvironment.getApplication(); }
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    /**
     * The raw stored value as text; a missing key reads as "null".
     */
    static String pref(String k) { return app().getSharedPreferences("", 0).getAll().get(k) + ""; }
    /**
     * Each tap is followed by running the looper's pending tasks, so posted updates are visible at
     * once.
     */
    static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(0); }
    static boolean saveShown(Activity a) { return a.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE; }
    /**
     * Save must be visible before the tap, showing changes are staged, and hidden after it.
     */
    static void save(Activity a) { assertTrue(saveShown(a)); tap(a, R.id.btn_save); assertFalse(saveShown(a)); }
    static boolean on(Activity a, int id) { return ((CompoundButton) a.findViewById(id)).isChecked(); }
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    /**
     * The first colour of the view's gradient background, which is where the theme colour shows.
     */
    static int top(Activity a, int id) { return ((GradientDrawable) a.findViewById(id).getBackground()).getColors()[0]; }
    static AlertDialog alert() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    static View row(Activity a, int list, int p) { ListView l = a.findViewById(list); return l.getAdapter().getView(p, null, l); }
    static void tapRow(Activity a, int list, int p) { ((ListView) a.findViewById(list)).performItemClick(row(a, list, p), p, p); }
    static View item(Activity a, int list, int p) { return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(p).itemView; }
    /**
     * Comparing only the centre pixel keeps the check independent of how the bitmap was scaled.
     */
    static int centre(Bitmap b) { return b.getPixel(b.getWidth() / 2, b.getHeight() / 2); }
    static int centre(Drawable d) { return centre(((BitmapDrawable) d).getBitmap()); }
    static int image(Activity a, int id) { return centre(((ImageView) a.findViewById(id)).getDrawable()); }
    static int asset(String path) throws Exception { return centre(BitmapFactory.decodeStream(app().getAssets().open(path))); }
    static SettingsActivity settings() { SettingsActivity s = open(SettingsActivity.class); idle(0); return s; }
    static View swatchView(Activity a, int p) { return item(a, R.id.back_color_cl, p).findViewById(R.id.circleView); }
    /**
     * The colour of the cir_color layer in the circle of palette item p.
     */
    static int swatch(Activity a, int p) {
        return ((GradientDrawable) ((LayerDrawable) swatchView(a, p).getBackground()).findDrawableByLayerId(R.id.cir_color)).getColor().getDefaultColor();
    }

    static void playing(String track) {
        int raw = app().getResources().getIdentifier(track, "raw", app().getPackageName());
        // A fresh player for the raw resource named by track must have the same data source as
        // QuizHelper.mp1, and mp1 must be playing.
        assertEquals(shadowOf(MediaPlayer.create(app(), raw)).getDataSource(), shadowOf(QuizHelper.mp1).getDataSource());
        assertTrue(QuizHelper.mp1.isPlaying());
    }

    /** Main screen, section row 1, then the select screen's "10 questions" button. */
    static Activity select() { Activity m = open(MainActivity.class); tapRow(m, R.id.lst_b, 0); return follow(m); }
    /**
     * Opens a quiz through the select screen's "10 questions" button, then runs the pending tasks.
     */
    static QuizActivity quiz() { Activity sel = select(); tap(sel, R.id.deh); Activity q = follow(sel); idle(0); return (QuizActivity) q; }

    static void musicControls(Activity a, boolean enabled) {
        // The three track radios, the play button and the seek bar must all share the given
        // enabled state.
        for (int id : new int[]{R.id.m_one, R.id.m_tow, R.id.m_there, R.id.play_btn, R.id.seek_bar}) assertEquals(enabled, a.findViewById(id).isEnabled());
    }

    /** Item "which" of the btn_img dialog; the request it starts has that request code and the action. */
    static Intent source(SettingsActivity s, int which, String action) {
        tap(s, R.id.btn_img);
        alert().getListView().performItemClick(null, which, which);
        IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
        // Request code and action are joined into one string, for example
        // "1android.intent.action.PICK".
        assertEquals(which + action, r.requestCode + r.intent.getAction());
        return r.intent;
    }

    @Test
    public void paletteFromDrawerSavesThemeColourShownOnMenuAndSections() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.btn_setting);
        // Row 3 of the drawer list opens Settings.
        tapRow(main, R.id.mn, 3);
        SettingsActivity s = (SettingsActivity) follow(main);
        idle(0);
        // Palette items 1 to 6 show the colours of cl_id.
        for (int i = 1; i < 7; i++) assertEquals(Color.parseColor("#" + AppConfig.cl_id[i]), swatch(s, i));
        // Item 0 shows the current theme colour. Picking it leaves "#990239" and stages nothing;
        // item 2 then stages teal.
        swatchView(s, 0).performClick();
        assertEquals(Color.parseColor("#990239"), top(s, R.id.set_trans));
        assertFalse(saveShown(s));
        swatchView(s, 2).performClick();
        int teal = Color.parseColor("#009688");
        assertEquals(teal, top(s, R.id.set_trans));
        save(s);
        // The theme colour is stored under the key "#990239".
        assertEquals("#009688", pref("#990239"));

        // The static is put back, so the screens below can only get teal from the stored value.
        AppConfig.them_color_sel = "#990239";
        SettingsActivity again = settings();
        assertEquals(teal, top(again, R.id.set_trans));
        assertEquals(teal, swatch(again, 0));
        MainActivity m = open(MainActivity.class);
        assertEquals(teal, top(m, R.id.back_pg4));
        ImageView icon = row(m, R.id.mn, 3).findViewById(R.id.lg_itm);
        // The drawer icon is tinted with the theme colour in SRC_ATOP mode, and the section
        // subtitle takes it as its text colour.
        assertEquals(new PorterDuffColorFilter(teal, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        assertEquals(teal, ((TextView) row(m, R.id.lst_b, 1).findViewById(R.id.subtitle_band)).getCurrentTextColor());
    }

    @Test
    public void colourPickerSwatchReachesPositiveButtonAndPreview() {
        SettingsActivity s = settings();
        tap(s, R.id.btn_color);
        ArrayList<View> found = new ArrayList<>();
        // The swatch is found by its content description, "swatch 4".
        alert().getWindow().getDecorView().findViewsWithText(found, "swatch 4", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        int picked = ((GradientDrawable) found.get(0).getBackground()).getColor().getDefaultColor();
        assertNotEquals(Color.parseColor("#990239"), picked);
        alert().getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(picked, top(s, R.id.set_trans));
        assertEquals(picked, swatch(s, 0));
        save(s);
        // The colour is stored as "#RRGGBB" from its low 24 bits, so 0xFF009688 becomes "#009688".
        assertEquals(String.format("#%06X", picked & 0xFFFFFF), pref("#990239"));
    }

    @Test
    public void backgroundFromAssetsGalleryAndCamera() throws Exception {
        SettingsActivity s = settings();
        // Asset background 3 is saved as "there", and ContentActivity paints leftLayouts[0] with
        // imags/background/there.jpg.
        item(s, R.id.back_imag_cl, 3).findViewById(R.id.img_back).performClick();
        save(s);
        assertEquals("there", pref("backPics"));
        open(ContentActivity.class);
        assertEquals(asset("imags/background/there.jpg"), centre(QuizUtils.leftLayouts[0].getBackground()));

        File saved = new File(Environment.getExternalStorageDirectory(), "IHistory/RHistory.jpg");
        // A gallery result is copied to IHistory/RHistory.jpg in external storage and stages a
        // change.
        Intent pick = source(s, 1, Intent.ACTION_PICK);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(s.getContentResolver()).registerInputStream(uri, s.getAssets().open("imags/background/one.jpg"));
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(saved.exists() && saveShown(s));

        Intent camera = source(s, 2, MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap red = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A camera result takes the small "data" bitmap, 7 by 5 red pixels, into the same file.
        // The cancelled result after it leaves the file red.
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", red));
        shadowOf(s).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle(0);
        int file = centre(BitmapFactory.decodeFile(saved.getPath()));
        // Colour ranges rather than exact red allow for small shifts in the stored pixels.
        assertTrue(Color.red(file) > 240 && Color.green(file) < 15 && Color.blue(file) < 15);
        // Background item 0 shows the saved file. Picking it stores "Rsl/IHistory/RHistory.jpg",
        // and ContentActivity then shows a 7 by 5 bitmap.
        ImageView thumb = item(s, R.id.back_imag_cl, 0).findViewById(R.id.img_back);
        assertEquals(file, centre(thumb.getDrawable()));
        thumb.performClick();
        save(s);
        assertEquals("Rsl/IHistory/RHistory.jpg", pref("backPics"));
        open(ContentActivity.class);
        Bitmap shown = ((BitmapDrawable) QuizUtils.leftLayouts[0].getBackground()).getBitmap();
        assertEquals("7x5", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void nameDialogRefusesShortNamesAndAvatarGridSetsTheAvatar() throws Exception {
        SettingsActivity s = settings();
        for (String name : new String[]{"Abc", "Sara"}) {
            tap(s, R.id.s_user_name);
            ((EditText) shadowOf(alert()).getView()).setText(name);
            alert().getButton(BUTTON_POSITIVE).performClick();
            idle(0);
            // Names under four letters get this toast; the label and Save stay unchanged. "Sara"
            // is accepted.
            if (name.length() < 4) {
                assertEquals("تکایە ناوێک داخل بکە کە کەمتر لە چوار پیت نەبێت.", ShadowToast.getTextOfLatestToast());
                assertEquals("ناو", text(s, R.id.s_user_name));
                assertFalse(saveShown(s));
            }
        }
        assertEquals("Sara", text(s, R.id.s_user_name));
        tap(s, R.id.simg_login);
        Dialog avatars = ShadowDialog.getLatestDialog();
        // After kch is tapped, grid item 2 is imags/girl/girl_2.png. Choosing it closes the dialog
        // and sets the avatar.
        avatars.findViewById(R.id.kch).performClick();
        GridView grid = avatars.findViewById(R.id.gr_img);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertFalse(avatars.isShowing());
        int girl = asset("imags/girl/girl_2.png");
        assertEquals(girl, image(s, R.id.simg_login));
        save(s);
        // The avatar path and the name are stored under "UserLogo" and "userName"; Settings
        // reopened and the select screen both show them.
        assertEquals("imags/girl/girl_2.png Sara", pref("UserLogo") + " " + pref("userName"));

        SettingsActivity again = settings();
        assertEquals("Sara", text(again, R.id.s_user_name));
        assertEquals(girl, image(again, R.id.simg_login));
        Activity sel = select();
        assertEquals("Sara", text(sel, R.id.sel_name));
        assertEquals(girl, image(sel, R.id.us_img));
    }

    @Test
    public void soundSwitchesFollowTheirRulesAndTheQuizObeysThem() {
        SettingsActivity s = settings();
        // Turning the master sound off unchecks and disables both sound switches, disables the
        // music controls and hides lay_best.
        tap(s, R.id.sw_sound);
        assertFalse(on(s, R.id.sw_janswer) || on(s, R.id.sw_jmusic));
        musicControls(s, false);
        assertEquals(View.GONE, s.findViewById(R.id.lay_best).getVisibility());
        tap(s, R.id.sw_exit);
        save(s);
        assertEquals("no no no no", pref("allsound") + " " + pref("yes") + " " + pref("backMus") + " " + pref("exite"));

        SettingsActivity again = settings();
        assertFalse(on(again, R.id.sw_sound) || on(again, R.id.sw_exit));
        assertEquals(View.GONE, again.findViewById(R.id.lay_best).getVisibility());
        musicControls(again, false);
        // The statics are set back to "yes", so the quiz can only take "no" from the stored
        // values. It starts no player, sets ch_mu to 1, and changes all_music and just_answer to
        // "no".
        AppConfig.all_music = AppConfig.just_answer = AppConfig.back_music = "yes";
        quiz();
        assertNull(QuizHelper.mp1);
        assertEquals("1 no no", AppConfig.ch_mu + " " + AppConfig.all_music + " " + AppConfig.just_answer);
        MenuActivity menu = open(MenuActivity.class);
        // With "exite" stored as "no", Back on the menu closes it without a dialog.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());

        // With sound on again, lay_best shows, but the music controls stay disabled until the
        // background music switch is on.
        tap(again, R.id.sw_sound);
        assertEquals(View.VISIBLE, again.findViewById(R.id.lay_best).getVisibility());
        musicControls(again, false);
        tap(again, R.id.sw_jmusic);
        musicControls(again, true);
        tap(again, R.id.sw_janswer);
        save(again);
        assertEquals("yes yes yes", pref("allsound") + " " + pref("yes") + " " + pref("backMus"));
    }

    @Test
    public void trackRadioPlayPauseAndSeekBarDriveThePreview() {
        SettingsActivity s = settings();
        SeekBar seek = s.findViewById(R.id.seek_bar);
        // The first play tap starts track "one"; the seek bar's maximum takes the provider's 60000
        // ms, and the button shows the pause icon.
        tap(s, R.id.play_btn);
        playing("one");
        assertEquals(60000, seek.getMax());
        assertEquals(R.drawable.ic_pause, shadowOf(s.findViewById(R.id.play_btn).getBackground()).getCreatedFromResId());
        idle(2000);
        // After two seconds of looper time the bar has moved at least 2000 ms.
        assertTrue(seek.getProgress() >= 2000);

        tap(s, R.id.m_tow);
        // Track "tow" gives a seek bar maximum of 87000.
        playing("tow");
        assertEquals(87000, seek.getMax());
        long t = SystemClock.uptimeMillis();
        // A tap at mid-width seeks to the middle, past 30000 of 87000, and the player's position
        // matches the bar.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, seek.getWidth() / 2f, 5, 0));
        idle(0);
        assertTrue(seek.getProgress() > 30000);
        assertEquals(seek.getProgress(), QuizHelper.mp1.getCurrentPosition());

        // A second play tap stops the preview and clears mp1. Saving stores "tow" under the key
        // "one", and the quiz then plays it with ch_mu 0.
        tap(s, R.id.play_btn);
        assertNull(QuizHelper.mp1);
        save(s);
        assertEquals("tow", pref("one"));
        quiz();
        playing("tow");
        assertEquals(0, AppConfig.ch_mu);
    }

    @Test
    public void withSoundSavedTheFirstPlayTapStartsThePreviewAndClosingTheScreenStopsItsRefresh() {
        // With sound stored as "yes", the first play tap starts the preview.
        AppConfig.prefs.edit().putString("allsound", "yes").commit();
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle(0);
        tap(c.get(), R.id.play_btn);
        playing("one");
        c.get().onBackPressed();
        // After Back and destruction, a select screen and two seconds of looper time follow. These
        // steps assert nothing: they pass as long as no task left by the closed screen throws.
        c.pause().stop().destroy();
        select();
        idle(2000);
    }

    @Test
    public void questionTimeAndNextDelayAreSavedAndRestored() {
        SettingsActivity s = settings();
        tap(s, R.id.kort);
        tap(s, R.id.penj);
        save(s);
        // kort is stored as "30" under "45", and penj as "5" under "3".
        assertEquals("30 5", pref("45") + " " + pref("3"));
        SettingsActivity again = settings();
        assertTrue(on(again, R.id.kort) && on(again, R.id.penj));
    }

    @Test
    public void fontDialogOffersTheSixFontsAndSavesTheChoice() throws Exception {
        SettingsActivity s = settings();
        assertEquals("AMOZHGARY", text(s, R.id.fnt));
        tap(s, R.id.fnt);
        AlertDialog d = alert();
        ListView fonts = d.getListView();
        assertEquals(6, fonts.getAdapter().getCount());
        assertEquals(0, fonts.getCheckedItemPosition());
        // Every name in AppConfig.e_fnts must have a matching lower-case .ttf asset, or open
        // throws.
        for (String font : AppConfig.e_fnts) s.getAssets().open("fonts/" + font.toLowerCase() + ".ttf").close();
        // Picking item 4 closes the dialog, shows "RUDAW" and sets fontName to "rudaw", which Save
        // stores under "amozhgary".
        fonts.performItemClick(null, 4, 4);
        idle(0);
        assertFalse(d.isShowing());
        assertEquals("RUDAW rudaw", text(s, R.id.fnt) + " " + AppConfig.fontName);
        save(s);
        assertEquals("rudaw", pref("amozhgary"));

        // With the static reset, reopening Settings loads "rudaw" from the stored value and checks
        // item 4 in the dialog.
        AppConfig.fontName = "amozhgary";
        SettingsActivity again = settings();
        assertEquals("rudaw", AppConfig.fontName);
        tap(again, R.id.fnt);
        assertEquals(4, alert().getListView().getCheckedItemPosition());
    }

    @Test
    public void dialectRadioSetsTheLocale() {
        SettingsActivity s = settings();
        for (int id : new int[]{R.id.badin, R.id.soran}) {
            tap(s, id);
            save(s);
            s = settings();
            assertTrue(on(s, id));
            // Badini stores "badin" and gives the locale language "ku"; Sorani stores "soran" and
            // gives "en". Settings is reopened after each save.
            assertEquals(id == R.id.badin ? "badin ku" : "soran en",
                    pref("soran") + " " + s.getResources().getConfiguration().locale.getLanguage());
        }
    }

    @Test
    public void emptyStoredValuesKeepOrFallBack() {
        // Every key Settings reads is stored as an empty string.
        android.content.SharedPreferences.Editor e = app().getSharedPreferences("", 0).edit();
        for (String k : new String[]{"#990239", "backPics", "one", "userName", "UserLogo", "exite", "yes", "backMus", "allsound", "amozhgary", "soran"})
            e.putString(k, "");
        e.commit();
        AppConfig.img_Background_selected = "tow";
        AppConfig.selected_music = "there";
        AppConfig.fontName = "speda";
        SettingsActivity s = settings();
        // With empty values, the background falls back to circle_i_name[0] and the track to "one",
        // the sound switch is on, the font keeps the "speda" already in the static, and the name
        // shows its default label.
        assertEquals(AppConfig.circle_i_name[0] + " one", AppConfig.img_Background_selected + " " + AppConfig.selected_music);
        assertTrue(on(s, R.id.m_one) && on(s, R.id.sw_sound));
        assertEquals("SPEDA ناو", text(s, R.id.fnt) + " " + text(s, R.id.s_user_name));

        AppConfig.selected_music = "there";
        AppConfig.all_music = AppConfig.just_answer = "no";
        // Called directly on empty stored values, these loaders leave the statics as they were:
        // "there", "no" and "no".
        PrefUtils.loadSelectedMusic(s, "one");
        PrefUtils.loadAllSound(s, "allsound");
        PrefUtils.loadAnswerSound(s, "yes");
        assertEquals("there no no", AppConfig.selected_music + " " + AppConfig.all_music + " " + AppConfig.just_answer);
    }
}
