/*
 * Runs one quiz round. onCreate zeroes the shared counters in AppConfig, fills AppConfig.list with
 * the question indexes, loads the timing and sound settings and shows the first question with its
 * countdown. A tap on an answer disables all four rows and checks the choice. After _Ntime seconds
 * the next Runnable shows the following question, and QuizHelper.resetOptions opens ResultActivity
 * once t_quation questions have been asked. Each helper button works once per round, back goes
 * through a dialog, and onDestroy stops both the pending step and the timer.
 */
package dorrelio.bioquiz;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Collections;

/**
 * Asks t_quation questions of the table b_sh: a page's questions in order when the select screen
 * set a page (_end above 0), else questions of the whole section in random order.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The quiz layout's root. It is handed to every helper, which look up the rows, texts and
     * counters beneath it.
     */
    View root;
    /**
     * Created while the activity is built on the main thread, so next runs on the UI thread and
     * may touch views.
     */
    Handler handler = new Handler();
    /**
     * Runs _Ntime seconds after an answer: the next question and a new countdown.
     */
    Runnable next = new Runnable() {
        @Override
        public void run() {
            QuizHelper.resetOptions(root);
            QuizHelper.updateScore(QuizActivity.this, root);
            // resetOptions may already have opened ResultActivity and finished this screen, so no
            // countdown is started for a closing activity.
            if (!isFinishing())
                PrefUtils.startCountdown(root, AppConfig._time, (TextView) findViewById(QuizHelper.objcts[6]), QuizActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils.loadLanguage(this);
        setContentView(R.layout.activity_quiz);
        root = findViewById(R.id.back_pg6);
        // The round's state lives in static AppConfig fields that outlive earlier rounds. Each
        // field is zeroed here, or the score, helper use and result list would carry over.
        AppConfig._result.clear();
        AppConfig.t_current = 0;
        AppConfig.t_right = 0;
        AppConfig.t_false = 0;
        AppConfig.as_tow = 0;
        AppConfig.as_friend = 0;
        AppConfig.ch_tow = 0;
        AppConfig.ch_assist = 0;
        AppConfig.list.clear();
        // With a page chosen the order is fixed: _from 20 and _end 30 give indexes 20 to 29.
        // Otherwise all s_t[besh_id] indexes are shuffled: a count of 50 gives 0 to 49 in random
        // order, with _from reset to 0.
        if (AppConfig._end > 0) {
            for (int i = AppConfig._from; i < AppConfig._end; i++) AppConfig.list.add(i);
        } else {
            AppConfig._from = 0;
            for (int i = 0; i < AppConfig.s_t[AppConfig.besh_id]; i++) AppConfig.list.add(i);
            Collections.shuffle(AppConfig.list);
        }
        // _end is cleared after use, so a later start with no page chosen falls back to the whole
        // section.
        AppConfig._end = 0;
        PrefUtils.loadQuestionTime(this, (TextView) findViewById(QuizHelper.objcts[6]), AppConfig.QTime);
        PrefUtils.loadNextDelay(this, AppConfig.NTime);
        PrefUtils.loadAllSound(this, AppConfig.SOU);
        PrefUtils.loadAnswerSound(this, AppConfig.ENS);
        PrefUtils.applyBackMusic(this, AppConfig.BKM);
        PrefUtils.applyThemeToView(this, root, "#990239", 0x131313);
        PrefUtils.setQuizTitle(this, root);
        // Rows 0 to 3 are the answers, and 7 and 8 are the two helpers. All of them share onClick.
        for (int i = 0; i < 4; i++) findViewById(QuizHelper.objcts[i]).setOnClickListener(this);
        findViewById(QuizHelper.objcts[7]).setOnClickListener(this);
        findViewById(QuizHelper.objcts[8]).setOnClickListener(this);
        // Shows the first question; t_current is 0 at this point.
        QuizHelper.resetOptions(root);
        QuizHelper.updateScore(this, root);
        PrefUtils.startCountdown(root, AppConfig._time, (TextView) findViewById(QuizHelper.objcts[6]), this);
        AppConfig.applyFont(this, getWindow().getDecorView());
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }

    @Override
    public void onClick(View v) {
        // Remove-two helper: it drops two answers, marks its use in as_tow and disables its button
        // so it cannot be tapped again.
        if (v.getId() == QuizHelper.objcts[7]) {
            if (AppConfig.ch_tow == 0) {
                QuizScreen.removeTwoAnswers(root);
                AppConfig.as_tow = 1;
                v.setEnabled(false);
            }
            return;
        }
        if (v.getId() == QuizHelper.objcts[8]) {
            // Audience helper: ch_assist is set at once, so a second tap does nothing. Its dialog
            // shows the bars that fillProgressBars fills, and the close button only dismisses it.
            if (AppConfig.ch_assist == 0) {
                AppConfig.ch_assist = 1;
                AppConfig.as_friend = 1;
                v.setEnabled(false);
                AppConfig.dig = new Dialog(this);
                AppConfig.dig.requestWindowFeature(Window.FEATURE_NO_TITLE);
                AppConfig.dig.setContentView(R.layout.assist_dg);
                QuizScreen.fillProgressBars();
                AppConfig.dig.findViewById(AppConfig.a_s[4]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View b) {
                        AppConfig.dig.dismiss();
                    }
                });
                AppConfig.dig.show();
                // The font is applied after show, once the dialog's window holds its views.
                AppConfig.applyFont(this, AppConfig.dig.getWindow().getDecorView());
            }
            return;
        }
        // All four rows are disabled before the check, so no second answer is taken while next is
        // pending. The tapped row's index i goes to checkAnswer with answerIds[i + 1], because
        // index 0 there is the question text.
        for (int i = 0; i < 4; i++) {
            findViewById(QuizHelper.objcts[i]).setEnabled(false);
            if (v.getId() == QuizHelper.objcts[i])
                QuizScreen.checkAnswer(root, findViewById(AppConfig.answerIds[i + 1]), root, root, i, this);
        }
        QuizHelper.updateScore(this, root);
        // _Ntime is in seconds: a value of 2 waits 2000 ms before the next question.
        handler.postDelayed(next, AppConfig._Ntime * 1000);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly but shows the action dialog instead.
        PrefUtils.showActionDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback keeps next from touching views of a destroyed screen. The
        // countdown is cancelled before super.onDestroy.
        handler.removeCallbacks(next);
        AppConfig._timer.cancel();
        super.onDestroy();
    }
}
