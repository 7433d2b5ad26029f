/*
 * Drives the quiz from the section list through the select screen and the quiz to the result list.
 * Each question reads "Section 1 question N؟", its answers read "Answer A N" to "Answer D N", and
 * the right answer is row N % 4. That lets a test tap right or wrong without knowing the order of
 * the questions. The countdown, the delay before the next question, the sound and the helpers are
 * all stepped by moving the main looper's clock with idle. Settings toggles are saved first
 * through SettingsActivity when a test needs them.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 (section list), 6 (select), 7 (quiz) and 8 (result), driven from the section list. */
public class QuizFlowTest extends AppTestBase {
    /**
     * The answer-button backgrounds: a right answer, a wrong tap, an untouched button, and a
     * button removed by the half helper.
     */
    static final int GREEN = Color.parseColor("#00796b"), RED = Color.parseColor("#c62828"),
            PLAIN = Color.parseColor("#f5f5f5"), PURPLE = Color.parseColor("#673AB7");

    static void idle(int s) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); }
    static View row(ListView l, int i) { return l.getAdapter().getView(i, null, l); }
    static void tapRow(ListView l, int i) { l.performItemClick(row(l, i), i, i); }
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }
    /**
     * Answer button i, taken from AppConfig._buts, must have a ColorDrawable background for the
     * cast to work.
     */
    static int bg(Activity a, int i) { return ((ColorDrawable) a.findViewById(AppConfig._buts[i]).getBackground()).getColor(); }
    /**
     * The resource id the speaker image was created from, so spk_on and spk_off can be told apart.
     */
    static int icon(Activity a) { return shadowOf(((ImageView) a.findViewById(R.id.su_logo)).getDrawable()).getCreatedFromResId(); }
    /** N of the question on screen, "Section 1 question N؟"; its right answer is row N % 4. */
    static int number(Activity q) { return Integer.parseInt(text(q, R.id.quations).replaceAll(".*question (\\d+).*", "$1")); }
    /**
     * For example answer(2, 31) gives "Answer C 31".
     */
    static String answer(int i, int n) { return "Answer " + "ABCD".charAt(i) + " " + n; }
    /**
     * Enabled means the answer in QuizHelper.objcts[i] can still be tapped.
     */
    static boolean on(Activity q, int i) { return q.findViewById(QuizHelper.objcts[i]).isEnabled(); }
    static int secs(Activity q) { return Integer.parseInt(text(q, R.id.tx_time)); }
    static void tapAnswer(Activity q, int i) { q.findViewById(QuizHelper.objcts[i]).performClick(); }

    /**
     * The select screen for section 1 is reached by opening the section list and tapping its first
     * row.
     */
    static SelectActivity select() {
        MainActivity main = open(MainActivity.class);
        tapRow(main.findViewById(R.id.lst_b), 0);
        return (SelectActivity) follow(main);
    }

    /**
     * The controller is returned rather than the activity, so a caller can pause, stop and destroy
     * one quiz before starting another.
     */
    static ActivityController<QuizActivity> quiz(SelectActivity s, int buttonId) {
        s.findViewById(buttonId).performClick();
        return Robolectric.buildActivity(QuizActivity.class, nextOwnActivity(s)).setup();
    }

    /**
     * Taps each control in turn, then Save, so the values are in the preferences before the next
     * screen opens.
     */
    static void settings(int... ids) {
        SettingsActivity s = open(SettingsActivity.class);
        for (int id : ids) s.findViewById(id).performClick();
        s.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void sectionListShowsCountsAndFirstRowOpensSelect() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.lst_b);
        // Ten sections; row i shows the number i + 1, and its subtitle ends with the count s_t[i].
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), text(row(list, i), R.id.n_band));
            assertTrue(text(row(list, i), R.id.subtitle).endsWith(" - " + AppConfig.s_t[i] + " پرسیار."));
        }
        tapRow(list, 0);
        assertEquals(SelectActivity.class.getName(), started(main));
        // Opening section 1 sets AppConfig.b_sh to "h_1".
        assertEquals("h_1", AppConfig.b_sh);
    }

    @Test
    public void lockedSectionsRefuseWithoutAValidCode() {
        MainActivity main = open(MainActivity.class);
        String refusal = main.getString(R.string.b9);
        // Row 3 is refused with the b9 toast, and ContentActivity is started instead.
        tapRow(main.findViewById(R.id.lst_b), 3);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertEquals(ContentActivity.class.getName(), started(main));
        // With this code stored under "find", row 9 is still refused in the same way.
        AppConfig.prefs.edit().putString("find", "XY0000000000ZZ").commit();
        ShadowToast.reset();
        tapRow(main.findViewById(R.id.lst_b), 9);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertEquals(ContentActivity.class.getName(), started(main));
    }

    @Test
    public void selectButtonsAskTenTwentyOrAllQuestions() {
        SelectActivity s = select();
        // The "all" button's total is s_t[0], the question count of section 1.
        int[] buttons = {R.id.deh, R.id.bist, R.id.gsht}, totals = {10, 20, AppConfig.s_t[0]};
        for (int i = 0; i < 3; i++) {
            ActivityController<QuizActivity> c = quiz(s, buttons[i]);
            assertEquals(String.valueOf(totals[i]), text(c.get(), R.id.tx_total));
            assertEquals("1", text(c.get(), R.id.q_curent));
            assertTrue(text(c.get(), R.id.quations).startsWith("Section 1 question "));
            // Each quiz is torn down before the next button builds another.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void pageRowsAskThatPageInOrder() {
        SelectActivity s = select();
        ListView pages = s.findViewById(R.id.lst_k);
        // Five page rows; the first covers questions 1 to 31 and the last 125 to 155.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals("[ 1 تا 31 ]", text(row(pages, 0), R.id.btn_item).trim());
        assertEquals("[ 125 تا 155 ]", text(row(pages, 4), R.id.btn_item).trim());
        // Page row 1 starts at question 31 with 31 questions in total. 31 % 4 = 3 is the right
        // answer; three seconds later question 32 shows, with "Answer A 32" in the first answer
        // slot.
        tapRow(pages, 1);
        QuizActivity q = (QuizActivity) follow(s);
        assertEquals("31", text(q, R.id.tx_total));
        assertEquals("Section 1 question 31؟", text(q, R.id.quations));
        tapAnswer(q, 31 % 4);
        idle(3);
        assertEquals("Section 1 question 32؟", text(q, R.id.quations));
        assertEquals(answer(0, 32), text(q, R.id.text_a));
    }

    static void assertSound(String v) {
        // The one speaker toggle writes the same value under all three keys.
        for (String key : new String[]{"allsound", "yes", "backMus"}) assertEquals(v, AppConfig.prefs.getString(key, ""));
    }

    @Test
    public void speakerToggleFlipsIconSavesPrefsAndSilencesQuiz() {
        SelectActivity s = select();
        assertEquals(R.drawable.spk_on, icon(s));
        s.findViewById(R.id.su_logo).performClick();
        assertEquals(R.drawable.spk_off, icon(s));
        assertSound("no");
        QuizActivity q = quiz(select(), R.id.deh).get();
        // With sound off, the quiz starts no background player, and a right tap plays no answer
        // sound.
        assertNull(QuizHelper.mp1);
        tapAnswer(q, number(q) % 4);
        assertNull(QuizHelper.mp2);
        SelectActivity again = select();
        assertEquals(R.drawable.spk_off, icon(again));
        again.findViewById(R.id.su_logo).performClick();
        assertEquals(R.drawable.spk_on, icon(again));
        assertSound("yes");
        quiz(again, R.id.deh);
        // After the toggle is back on, a new quiz starts the background player again.
        assertTrue(QuizHelper.mp1.isPlaying());
    }

    @Test
    public void speakerToggleFlipsAfterMusicWasSwitchedOffInSettings() {
        // Switching only background music off is enough for the select screen to show the off
        // icon. One tap then turns all three sound keys back on.
        settings(R.id.sw_jmusic);
        assertEquals("no", AppConfig.prefs.getString("backMus", ""));
        SelectActivity s = select();
        assertEquals(R.drawable.spk_off, icon(s));
        s.findViewById(R.id.su_logo).performClick();
        assertEquals(R.drawable.spk_on, icon(s));
        assertSound("yes");
    }

    @Test
    public void rightAndWrongTapsAreMarkedAndTheNextQuestionFollows() {
        QuizActivity q = quiz(select(), R.id.deh).get();
        int n = number(q), right = n % 4;
        tapAnswer(q, right);
        // A right tap colours its button green with white text. answerIds is offset by one, so
        // answer i is at i + 1. The tap also disables all four buttons, counts a right answer and
        // plays the answer sound.
        assertEquals(GREEN, bg(q, right));
        assertEquals(Color.WHITE, ((TextView) q.findViewById(AppConfig.answerIds[right + 1])).getCurrentTextColor());
        for (int i = 0; i < 4; i++) assertFalse(on(q, i));
        assertEquals("1", text(q, R.id.tx_right));
        assertTrue(QuizHelper.mp2.isPlaying());
        // The same question is still showing two seconds after the tap, and the next one shows by
        // the third second.
        idle(2);
        assertEquals(n, number(q));
        idle(1);
        int m = number(q), mRight = m % 4, wrong = (mRight + 1) % 4;
        assertNotEquals(n, m);
        assertEquals("2", text(q, R.id.q_curent));
        // The new question starts with all four buttons enabled and plain.
        for (int i = 0; i < 4; i++) assertTrue(on(q, i) && bg(q, i) == PLAIN);
        // A wrong tap turns that button red and marks the right one green, and counts one false
        // answer.
        tapAnswer(q, wrong);
        assertEquals(RED, bg(q, wrong));
        assertEquals(GREEN, bg(q, mRight));
        assertEquals("1", text(q, R.id.tx_false));
    }

    @Test
    public void storedTimesDriveCountdownTimeoutAndNextDelay() {
        // kort sets a 30-second countdown, and yek a short delay before the next question.
        settings(R.id.kort, R.id.yek);
        QuizActivity q = quiz(select(), R.id.deh).get();
        assertEquals(30, secs(q), 1);
        idle(10);
        assertEquals(20, secs(q), 1);
        // The question is still showing at 29 s and gone by 31 s. The timeout counts as a false
        // answer and moves to question 2.
        idle(19);
        assertEquals("1", text(q, R.id.q_curent));
        idle(2);
        assertEquals("2", text(q, R.id.q_curent));
        assertEquals("1", text(q, R.id.tx_false));
        idle(5);
        // About 24 s remain five seconds later, so question 2 began its own full countdown.
        assertEquals(24, secs(q), 1);
        tapAnswer(q, number(q) % 4);
        // After a right tap one second is enough to reach question 3.
        idle(1);
        assertEquals("3", text(q, R.id.q_curent));
    }

    @Test
    public void eachHelperWorksOnce() {
        QuizActivity q = quiz(select(), R.id.deh).get();
        int right = number(q) % 4;
        View two = q.findViewById(R.id.help_two);
        two.performClick();
        int off = 0;
        // The half helper disables exactly two answers, both wrong and coloured purple, then
        // disables itself.
        for (int i = 0; i < 4; i++) if (!on(q, i)) { off++; assertTrue(i != right && bg(q, i) == PURPLE); }
        assertEquals(2, off);
        assertFalse(two.isEnabled());
        q.findViewById(R.id.help_friend).performClick();
        // The audience helper shows the dialog held in AppConfig.dig. Its four percentages add up
        // to 100, and the highest belongs to the right answer.
        Dialog audience = AppConfig.dig;
        assertSame(audience, ShadowDialog.getLatestDialog());
        assertTrue(audience.isShowing());
        int[] ids = {R.id.all_a, R.id.all_b, R.id.all_c, R.id.all_d};
        int sum = 0, best = -1, top = -1;
        for (int i = 0; i < 4; i++) {
            // Each label is read as a percentage: the "%" is removed and the rest parsed as an
            // int.
            int p = Integer.parseInt(text(audience.getWindow().getDecorView(), ids[i]).replace("%", ""));
            sum += p;
            if (p > top) { top = p; best = i; }
        }
        assertEquals(100, sum);
        assertEquals(right, best);
        audience.findViewById(R.id.apply).performClick();
        assertFalse(audience.isShowing());
        tapAnswer(q, right);
        idle(4);
        assertEquals("2", text(q, R.id.q_curent));
        // Both helpers stay disabled on the next question. Tapping them again changes nothing: all
        // answers stay enabled and no new dialog opens.
        assertFalse(two.isEnabled());
        assertFalse(q.findViewById(R.id.help_friend).isEnabled());
        two.performClick();
        q.findViewById(R.id.help_friend).performClick();
        for (int i = 0; i < 4; i++) assertTrue(on(q, i));
        assertSame(audience, AppConfig.dig);
        assertFalse(audience.isShowing());
    }

    static View dialogButton(Activity q, int id) {
        // Back on the quiz shows its dialog; the requested button is then taken from that latest
        // dialog.
        q.onBackPressed();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void backDialogOffersNewExitAndBack() {
        SelectActivity s = select();
        ActivityController<QuizActivity> c = quiz(s, R.id.deh);
        tapAnswer(c.get(), number(c.get()) % 4);
        // "New" restarts the quiz in the same activity, resetting the question counter to 1 and
        // the right count to 0.
        dialogButton(c.get(), R.id.nw_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuizActivity fresh = c.get();
        assertEquals("1", text(fresh, R.id.q_curent));
        assertEquals("0", text(fresh, R.id.tx_right));
        tapAnswer(fresh, number(fresh) % 4);
        // "Back" finishes the quiz, clears AppConfig.t_right and _result, and releases the
        // background player.
        dialogButton(fresh, R.id.bk_btn).performClick();
        assertTrue(fresh.isFinishing());
        assertEquals(0, AppConfig.t_right);
        assertTrue(AppConfig._result.isEmpty());
        assertNull(QuizHelper.mp1);
        QuizActivity other = quiz(s, R.id.deh).get();
        assertTrue(QuizHelper.mp1.isPlaying());
        // "Exit" also finishes the quiz and clears the background player.
        dialogButton(other, R.id.ex_btn).performClick();
        assertTrue(other.isFinishing());
        assertNull(QuizHelper.mp1);
    }

    @Test
    public void resultListsEveryQuestionWithItsOutcome() {
        QuizActivity q = quiz(select(), R.id.deh).get();
        int[] asked = new int[10];
        // Of ten questions, the second is answered with the wrong row and the third left
        // unanswered. idle(47) outlasts the 46 set in AppTestBase, so it times out. The rest are
        // answered right, and three seconds after each answer the next question shows.
        for (int i = 0; i < 10; i++) {
            int n = asked[i] = number(q);
            if (i == 1) tapAnswer(q, (n + 1) % 4);
            else if (i == 2) { idle(47); continue; }
            else tapAnswer(q, n % 4);
            idle(3);
        }
        // After the tenth question the quiz finishes and starts ResultActivity, showing 8 right
        // and 2 false.
        assertTrue(q.isFinishing());
        Activity result = follow(q);
        assertEquals(ResultActivity.class, result.getClass());
        assertEquals(result.getString(R.string.tt2) + ": 8", text(result, R.id.tx_right));
        assertEquals(result.getString(R.string.tt3) + ": 2", text(result, R.id.tx_false));
        ListView list = result.findViewById(R.id.r_lst);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View r = row(list, i);
            int n = asked[i];
            // Each result row shows the question, its right answer, and then the wrong choice, the
            // no-answer text, or nothing (the line hidden).
            assertEquals(result.getString(R.string.persyar) + " " + (i + 1) + ": Section 1 question " + n + "؟", text(r, R.id.res_q));
            assertEquals(result.getString(R.string.rast) + ": " + answer(n % 4, n), text(r, R.id.res_r));
            if (i == 1) assertEquals(result.getString(R.string.chewt) + ": " + answer((n + 1) % 4, n), text(r, R.id.res_e));
            else if (i == 2) assertEquals(result.getString(R.string.noanswer), text(r, R.id.res_e));
            else assertEquals(View.GONE, r.findViewById(R.id.res_e).getVisibility());
        }
    }
}
