package dorrelio.bioquiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Sounds, colours and score texts of the quiz screen.
 */
public class QuizHelper {

    /**
     * Background music, or the track previewed on the settings screen.
     */
    public static MediaPlayer mp1;
    /**
     * The answer sound.
     */
    public static MediaPlayer mp2;

    /**
     * Quiz view ids: 0 to 3 the answer rows, 4 the question, 5 the title, 6 the countdown text,
     * 7 the remove-two helper and 8 the audience helper.
     */
    public static int[] objcts = {R.id.one, R.id.tow, R.id.there, R.id.f_our, R.id.quations, R.id.id_ti,
            R.id.tx_time, R.id.help_two, R.id.help_friend};

    /**
     * Plays the track "one", "tow" or "there" from res/raw in mp1, looping.
     */
    public static void playMusic(Context con, String track) {
        stopMusic();
        mp1 = MediaPlayer.create(con, con.getResources().getIdentifier(track, "raw", con.getPackageName()));
        mp1.setLooping(true);
        mp1.start();
    }

    /**
     * Plays the answer sound "win" or "lose" once.
     */
    public static void playSound(Context con, String sound) {
        stopSound();
        mp2 = MediaPlayer.create(con, con.getResources().getIdentifier(sound, "raw", con.getPackageName()));
        mp2.start();
    }

    public static void stopMusic() {
        if (mp1 != null) {
            mp1.stop();
            mp1.release();
            mp1 = null;
        }
    }

    public static void stopSound() {
        if (mp2 != null) {
            mp2.stop();
            mp2.release();
            mp2 = null;
        }
    }

    // Paints the view's background from the first colour to the second
    public static void setGradient(View v, int colorA, int colorB) {
        v.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorA, colorB}));
    }

    // Gives both views the background colour, and their texts the text colour
    public static void setColors(View titleView, View buttonView, String bg, String text) {
        for (View v : new View[]{titleView, buttonView}) {
            v.setBackgroundColor(Color.parseColor(bg));
            if (v instanceof TextView) ((TextView) v).setTextColor(Color.parseColor(text));
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    if (((ViewGroup) v).getChildAt(i) instanceof TextView)
                        ((TextView) ((ViewGroup) v).getChildAt(i)).setTextColor(Color.parseColor(text));
        }
    }

    public static void setProgressValue(TextView tv, ProgressBar bar, int percent) {
        tv.setText(percent + "%");
        bar.setProgress(percent);
    }

    /**
     * Puts the answer rows back to their colours and enables them, then asks the next question,
     * or opens ResultActivity once t_quation questions have been asked.
     */
    public static void resetOptions(View root) {
        Context con = root.getContext();
        for (int i = 0; i < 4; i++) {
            setColors(root.findViewById(AppConfig._titels[i]), root.findViewById(AppConfig._buts[i]), "#f5f5f5", "#212121");
            root.findViewById(objcts[i]).setEnabled(true);
        }
        if (AppConfig.t_current < AppConfig.t_quation) {
            QuizScreen.showQuestion(con, root.findViewById(AppConfig.answerIds[0]), root.findViewById(AppConfig.answerIds[1]),
                    root.findViewById(AppConfig.answerIds[2]), root.findViewById(AppConfig.answerIds[3]),
                    root.findViewById(AppConfig.answerIds[4]), AppConfig.b_sh, "id", AppConfig.t_current);
        } else {
            AppConfig.openActivity(con, ResultActivity.class);
            ((Activity) con).finish();
        }
    }

    /**
     * Shows the question number, the count, the right and wrong counts, the progress and the name.
     */
    public static void updateScore(Context con, View root) {
        ((TextView) root.findViewById(AppConfig.textIds[0])).setText(String.valueOf(AppConfig.t_current));
        ((TextView) root.findViewById(AppConfig.textIds[1])).setText(String.valueOf(AppConfig.t_quation));
        ((TextView) root.findViewById(AppConfig.textIds[2])).setText(String.valueOf(AppConfig.t_right));
        ((TextView) root.findViewById(AppConfig.textIds[3])).setText(String.valueOf(AppConfig.t_false));
        ProgressBar bar = (ProgressBar) root.findViewById(AppConfig.textIds[4]);
        bar.setMax(AppConfig.t_quation);
        bar.setProgress(AppConfig.t_current);
        PrefUtils.setTextFromPref(con, "userName", root.findViewById(AppConfig.textIds[5]));
    }

    /**
     * The stored text is plain, so it comes back as it is.
     */
    public static String decode(String text, String key) {
        return text;
    }

    public static String getKeyPart() {
        return AppConfig.keyText.substring(0, 5);
    }
}
