/*
 * Drives one multiple-choice question on screen. showQuestion loads a row from the quiz database
 * into a question view and four answer views, and it stores the correct answer's text, its option
 * index and an id in static fields. checkAnswer, showRightOnTimeout, showRightAnswer,
 * removeTwoAnswers and fillProgressBars all read those fields, so showQuestion must run first for
 * each question. Each graded outcome builds a Question record, colors options, bumps counters in
 * AppConfig and cancels the shared timer. The remaining helpers run view animations, hide an image
 * when a stored code passes a check, copy text to the clipboard, and route section-list clicks
 * either to a quiz or to a content screen.
 */
package dorrelio.bioquiz;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import dorrelio.bioquiz.pdf.SectionAdapter;

public class QuizScreen {

    public static String zPrefix = "Z-";

    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads this class, so
     * that thread must have a Looper, which the UI thread normally does.
     */
    public static Handler mHandler = new Handler();

    /**
     * Animation resources chosen by the id argument of playAnimation; an id outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] animes = {R.anim.left_to_rightreza,R.anim.
            right_to_leftreza,R.anim.fade_in,R.anim.toups,R.anim.tobot};

    /**
     * Shared animation slots; in this class only left is assigned, by playAnimation, which
     * replaces it on every call.
     */
    public static Animation left,down,right,up;

    /**
     * Runs the query for the row whose quizCategory column equals AppConfig.list.get(questionId).
     * Column 0 is decoded with the R.string.st resource and shown with an Arabic question mark
     * appended, columns 1 to 4 fill the answers, and columns 5, 7 and 6 go into ans_right,
     * id_right and idn. If several rows match, the loop leaves the last row on screen. If none
     * match, the views and static fields keep the previous question's values.
     */
    public static void showQuestion(Context context,View view,View answer1,View answer2,View answer3,View answer4,
                              String tableName, String quizCategory, int questionId) {
        // Both counters advance before the query, so they move even when no row matches.
        AppConfig.t_current++;
        AppConfig._from++;
        // A fresh helper and readable database are opened for every question; quizData.close() at
        // the end also closes the database it opened.
        AppConfig.quizData=new QuizDatabase(context);
        AppConfig.database = AppConfig.quizData.getReadableDatabase();
        // The SQL text is built by concatenating the table name, the column name and the list
        // entry, so all three must form a valid statement.
        AppConfig.cursor=AppConfig.database.rawQuery("SELECT * FROM "+tableName+" Where "+
                quizCategory+"="+AppConfig.list.get(questionId),null);
        if(AppConfig.cursor.moveToFirst()){
            do{
                // A decode failure is only logged; the question view then keeps its old text while
                // the four answers still update.
                try{ ((TextView)view).setText(QuizHelper.decode(AppConfig.cursor.getString(0),
                        context.getString(R.string.st))+"؟");
                } catch (Exception e){
                    e.printStackTrace();
                }
                ((TextView)answer1).setText(AppConfig.cursor.getString(1));
                ((TextView)answer2).setText(AppConfig.cursor.getString(2));
                ((TextView)answer3).setText(AppConfig.cursor.getString(3));
                ((TextView)answer4).setText(AppConfig.cursor.getString(4));
                // checkAnswer compares the tapped text against column 5 exactly. Column 7 becomes
                // the right option's index, which later methods parse and use to index _titels,
                // _buts and objcts.
                ans_right = AppConfig.cursor.getString(5);
                id_right = AppConfig.cursor.getString(7);
                idn = AppConfig.cursor.getString(6);
            }while (AppConfig.cursor.moveToNext());
        }
        AppConfig.cursor.close();
        AppConfig.quizData.close();
    }

    /**
     * Per-question state written by showQuestion. Later methods parse id_right with
     * Integer.valueOf, which throws NumberFormatException while it is still null or if it is not
     * numeric.
     */
    public static String idn,ans_right,id_right;

    /**
     * Grades the tapped answerView against ans_right. On a match, option id turns green, t_right
     * increases and the record is stored in _result with set_r. On a miss, option id turns red and
     * showRightAnswer highlights the correct option, counts the wrong answer and adds its own
     * record. Both branches cancel the shared timer.
     */
    public static void checkAnswer(View view,View answerView,View titlesLayout, View buttonsLayout,int id,Context context) {
        AppConfig.c_q= new Question();
        // The question text is read from answerIds[0] inside view so that the stored record
        // carries it.
        AppConfig.c_q.set_q(((TextView)view.findViewById
                (AppConfig.answerIds[0])).getText().toString());
        TextView chosen = (TextView)answerView;
        if(chosen.getText().equals(ans_right)) {
            QuizHelper.setColors(titlesLayout.findViewById
                    (AppConfig._titels[id]),buttonsLayout.findViewById
                    (AppConfig._buts[id]),"#00796b",
                    "#ffffff");
            // Sound plays only when allow_M and just_answer both hold yes; the same condition is
            // used on the wrong-answer branch with the lose sound.
            if((AppConfig.allow_M.equals("yes") &&
                    AppConfig.just_answer == "yes"))
                QuizHelper.playSound(context,"win");
            AppConfig.t_right++;
            AppConfig._timer.cancel();
            AppConfig.c_q.set_r(ans_right);
            AppConfig._result.add(AppConfig.c_q);
        }else {
            QuizHelper.setColors(titlesLayout.findViewById(AppConfig._titels[id]),
                    buttonsLayout.findViewById(AppConfig._buts[id]),"#c62828",
                    "#ffffff");
            showRightAnswer(view);
            if((AppConfig.allow_M.equals("yes")&&
                    AppConfig.just_answer == "yes"))
                QuizHelper.playSound(context,"lose");
            AppConfig._timer.cancel();
            // AppConfig.c_q now refers to the Question that showRightAnswer created and already
            // added to _result, so the chosen wrong text is stored on that same record. The
            // Question created at the top of this method is dropped.
            AppConfig.c_q.set_e(chosen.getText().toString());
        } }

    /**
     * Follows the same steps as showRightAnswer: it highlights option id_right in green, increases
     * t_false, adds a new record to _result and cancels the timer. The only difference is that the
     * correct text is stored with set_p instead of set_r.
     */
    public static void showRightOnTimeout(View face) {
        AppConfig.c_q= new Question();
        AppConfig.c_q.set_q(((TextView)face.findViewById
                (AppConfig.answerIds[0])).getText().toString());
        // The parsed index picks the matching title and button ids; a value outside the bounds of
        // _titels or _buts throws ArrayIndexOutOfBoundsException.
        int id_pright = Integer.valueOf(id_right);
        QuizHelper.setColors(face.findViewById(AppConfig._titels[id_pright]),
        face.findViewById(AppConfig._buts[id_pright]),
                "#00796b", "#ffffff");
        AppConfig.t_false++;
        AppConfig.c_q.set_p(ans_right);
        AppConfig._result.add(AppConfig.c_q);
        AppConfig._timer.cancel();
    }

    /**
     * Builds a fresh Question from the question text, colors option id_right green, counts the
     * question in t_false and appends the record with the right answer. The record is left in
     * AppConfig.c_q so that checkAnswer can add the chosen answer to it.
     */
    public static void showRightAnswer(View face) {
        AppConfig.c_q= new Question();
        AppConfig.c_q.set_q(((TextView)face.findViewById
                (AppConfig.answerIds[0])).getText().toString());
        int id_right_now = Integer.valueOf(id_right);
        QuizHelper.setColors(face.findViewById(AppConfig._titels[id_right_now]),
        face.findViewById(AppConfig._buts[id_right_now]),
                "#00796b", "#ffffff");
        AppConfig.t_false++;
        AppConfig.c_q.set_r(ans_right);
        AppConfig._result.add(AppConfig.c_q);
        AppConfig._timer.cancel();
    }

    public static void disable(View view) {
        view.setEnabled(false);
    }

    /**
     * Dims two wrong options by coloring them #673AB7 and disabling their objcts views, selected
     * by id_right. For example, id_right 0 dims options 1 and 2, and id_right 2 dims options 0 and
     * 3. ch_tow is set to 1 before the switch, so it is set even when an index outside 0 to 3
     * matches no case and nothing is dimmed.
     */
    public static void removeTwoAnswers(View layout) {
        AppConfig.ch_tow = 1;
        switch (Integer.valueOf(id_right)) {
            case 0:
                QuizHelper.setColors(layout.findViewById(AppConfig._titels[1]),
                        layout.findViewById(AppConfig._buts[1]),
                                "#673AB7",
                        "#ffffff");
                QuizHelper.setColors(layout.findViewById(AppConfig._titels[2]),
                        layout.findViewById(AppConfig._buts[2]),
                                "#673AB7",
                        "#ffffff");
                disable(layout.findViewById(QuizHelper.objcts[1]));
                disable(layout.findViewById(QuizHelper.objcts[2]));
                break;
            case 1:
                QuizHelper.setColors(layout.findViewById
                        (AppConfig._titels[0]),
                        layout.findViewById(AppConfig._buts[0]),
                        "#673AB7",
                        "#ffffff");
                QuizHelper.setColors(layout.findViewById
                                (AppConfig._titels[2]),
                        layout.findViewById(AppConfig._buts[2]),
                        "#673AB7",
                        "#ffffff");
                disable(layout.findViewById(QuizHelper.objcts[0]));
                disable(layout.findViewById(QuizHelper.objcts[2]));
                break;
            case 2:
                QuizHelper.setColors(layout.findViewById
                                (AppConfig._titels[0]),
                        layout.findViewById(AppConfig._buts[0]),
                        "#673AB7",
                        "#ffffff");
                QuizHelper.setColors(layout.findViewById
                                (AppConfig._titels[3]),
                        layout.findViewById(AppConfig._buts[3]),
                        "#673AB7",
                        "#ffffff");
                disable(layout.findViewById(QuizHelper.objcts[0]));
                disable(layout.findViewById(QuizHelper.objcts[3]));
                break;
            case 3:
                QuizHelper.setColors(layout.findViewById
                                (AppConfig._titels[0]),
                        layout.findViewById(AppConfig._buts[0]),
                        "#673AB7", "#ffffff");
                QuizHelper.setColors(layout.findViewById
                                (AppConfig._titels[1]),
                        layout.findViewById(AppConfig._buts[1]),
                        "#673AB7", "#ffffff");
                disable(layout.findViewById(QuizHelper.objcts[0]));
                disable(layout.findViewById(QuizHelper.objcts[1]));
        }
    }

    /**
     * Loads animes[id] into the static field left and starts it on layout; delay becomes the
     * animation's duration, not a start offset.
     */
    public static void playAnimation(Context context,View layout,int id,long delay) {
        left = AnimationUtils.loadAnimation(context,
                animes[id]);
        layout.startAnimation(left);
        left.setDuration(delay);
    }

    public static int mProgressStatus;

    /**
     * Reads ANDROID_ID from the secure settings, caches it in AppConfig.androidId and returns it;
     * setupList calls this before it builds the list.
     */
    @SuppressLint("HardwareIds") public static String
    getAndroidId(Context context) {
        return AppConfig.androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Concatenates, in this order, the character at index 2 of BackgroundHelper.getKeySource(),
     * PrefUtils.getSubtitle() and QuizHelper.getKeyPart(); any other order gives a different
     * string.
     */
    public static String buildKey() {
        return getCharAt2() +
                PrefUtils.getSubtitle()+ QuizHelper.getKeyPart(); }

    /**
     * Throws StringIndexOutOfBoundsException if the key source is shorter than three characters.
     */
    public static String getCharAt2() {
        return BackgroundHelper.getKeySource().charAt(2)+""; }

    /**
     * Two checks must both pass on the value stored under key. Its reversed, lower-cased slice
     * must equal BackgroundHelper.deriveCode(AppConfig.label), and its lower-cased slice must
     * equal the same slice of QuizUiUtils.readStoredValue(context, "find"). A missing key or any
     * failed check leaves the image visible. A stored value too short for the QuizUtils slice
     * bounds throws instead.
     */
    public static void updateHintVisibility(Context context,String key,ImageView imageView) {
        AppConfig.prefs = context.getSharedPreferences("",
                Context.MODE_PRIVATE);
        // Hide the image only when the stored code matches
        if (AppConfig.prefs.contains(key)){
            if (QuizUtils.substringReversed(AppConfig.prefs.getString
                    (key,"")).equals(BackgroundHelper.deriveCode(AppConfig.label))
                    && QuizUtils.substringLower(AppConfig.prefs.getString
                    (key,"")).equals(QuizUtils.substringLower(QuizUiUtils.
                            readStoredValue(context,"find")))){
                // In setImageVisibility, code 1 means GONE and code 0 means VISIBLE.
                setImageVisibility(imageView,1);
            }else {
                setImageVisibility(imageView,0);
            }
        }else{
            setImageVisibility(imageView,0);
        }
    }

    /**
     * Fills four text and progress-bar pairs in the dialog AppConfig.dig: a_s[0] to a_s[3] are the
     * texts and a_s[5] to a_s[8] their bars. One random entry of rn_num becomes a shared index
     * into rn_one, rn_tow, rn_there and rn_four, and the switch assigns those four values to
     * options by id_right. For id_right 1, options 0 to 3 get rn_four, rn_one, rn_tow and
     * rn_there.
     */
    public static void fillProgressBars() {
        // The chosen rn_num entry is used directly as an array index, so every rn_num value must
        // be within the length of all four rn_ arrays.
        int index = AppConfig.rn_num[new Random().nextInt(AppConfig.rn_num.length)];
        // The right answer always gets the rn_one value
        switch (Integer.valueOf(id_right)) {
            case 0:
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[0]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[5]), AppConfig.rn_one[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[1]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[6]), AppConfig.rn_tow[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[2]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[7]), AppConfig.rn_there[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[3]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[8]), AppConfig.rn_four[index]);
                break;
            case 1:
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[0]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[5]), AppConfig.rn_four[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[1]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[6]), AppConfig.rn_one[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[2]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[7]), AppConfig.rn_tow[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[3]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[8]), AppConfig.rn_there[index]);
                break;
            case 2:
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[0]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[5]), AppConfig.rn_tow[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[1]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[6]), AppConfig.rn_there[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[2]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[7]), AppConfig.rn_one[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[3]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[8]), AppConfig.rn_four[index]);
                break;
            case 3:
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[0]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[5]), AppConfig.rn_there[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[1]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[6]), AppConfig.rn_four[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[2]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[7]), AppConfig.rn_tow[index]);
                QuizHelper.setProgressValue((TextView) AppConfig.dig.findViewById(AppConfig.a_s[3]),
                        (ProgressBar) AppConfig.dig.findViewById(AppConfig.a_s[8]), AppConfig.rn_one[index]);
        }
    }

    /**
     * Codes other than 0 and 1 leave the visibility unchanged.
     */
    public static void setImageVisibility(ImageView imageView, int visibleCode) {
        switch (visibleCode) {
            case 0:
                imageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listener reads the text at click time, so later edits are the ones copied. The text is
     * used as both the clip label and its content, and a short R.string.copy toast confirms the
     * copy. textView must be a TextView, or the click throws ClassCastException.
     */
    protected static void setCopyOnClick(final Context context,final View textView) {
        textView.setOnClickListener(new View.OnClickListener()
        {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.
                        getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(((TextView) textView).getText(),
                        ((TextView) textView).getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getString(R.string.
                        copy), Toast.LENGTH_SHORT).show(); }
        });
    }

    /**
     * Caches the Android ID, runs QuizUtils.fillScores and then attaches a SectionAdapter to
     * R.id.lst_b. Position 0 always opens SelectActivity for the first section. Any other position
     * opens it only when the stored "find" value passes the same two slice checks used in
     * updateHintVisibility. Otherwise the method shows toast message 8 and opens ContentActivity.
     */
    public static void setupList(final Context context,final View view) {
        getAndroidId(context);
        QuizUtils.fillScores();
        AppConfig.ab_c=new SectionAdapter(context);
        ((ListView)view.findViewById(R.id.lst_b)).
                setAdapter(AppConfig.ab_c);
        ((ListView)view.findViewById(R.id.lst_b)).
                setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        AppConfig.prefs = context.
                                getSharedPreferences("",
                                        Context.MODE_PRIVATE);
                        // The position is saved in PrefUtils._n before any check, and q_t before
                        // the code check, so both are set even when access is refused.
                        PrefUtils._n = position;
                        if(position >0) {
                            AppConfig.q_t =position;
                            if (AppConfig.prefs.
                                    contains("find")) {
                                if (QuizUtils.substringReversed(
                                        AppConfig.prefs.
                                                getString("find", "")).
                                        equals(BackgroundHelper.deriveCode(
                                                AppConfig.label)) &&
                                        QuizUtils.substringLower(
                                                AppConfig.prefs.
                                                        getString("find", ""))
                                                .equals(QuizUtils.
                                                        substringLower(
                                                                QuizUiUtils.
                                                                        readStoredValue(context,"find")))){
                                    // Section setup for position p: besh_id is p, dvd_name is p +
                                    // 1 as text, b_sh is rez_db[p], and _t_quation is s_t[p] - 1.
                                    // For example, position 2 gives dvd_name "3" and s_t[2] - 1
                                    // questions.
                                    AppConfig.besh_id =position;
                                    AppConfig.dvd_name=String.valueOf(position+1);
                                    AppConfig.b_sh =AppConfig.rez_db[position];
                                    int _t_questions =AppConfig.s_t[position]-1;
                                    AppConfig._t_quation =_t_questions;
                                    AppConfig.openActivity(context,
                                            SelectActivity.class);
                                }else{
                                    QuizUiUtils.showToastById(context,8);
                                    AppConfig.openActivity(context,
                                            ContentActivity.class);
                                }
                            }else {
                                QuizUiUtils.showToastById(context,8);
                                AppConfig.openActivity(context,
                                        ContentActivity.class);
                            }
                        }else{
                            // Position 0 skips the stored-code check and gets the same setup a
                            // cleared position 0 would, with q_t reset to 0.
                            AppConfig.q_t = 0;
                            AppConfig.besh_id  =0;
                            AppConfig.dvd_name=String.
                                    valueOf(1);
                            AppConfig.b_sh =AppConfig.rez_db[position];
                            int _t_questions =AppConfig.s_t[0]-1;
                            AppConfig._t_quation =_t_questions;
                            AppConfig.openActivity(context, SelectActivity.class);
                        } }});
    }
}
