package dorrelio.bioquiz;

import android.content.Context;
import android.view.View;

/**
 * Joins the activation screen's views to the QuizUtils arrays and the QuizUiUtils helpers, and
 * holds the device-bound parts that the "find" check compares.
 */
public class BackgroundHelper {

    /**
     * Fills QuizUtils' view arrays from the st_act layout, shows the device code, applies the
     * stored background and theme colour, and sets up the top bar, SMS, call and copy actions.
     */
    public static void applyBackground(Context context, View root) {
        QuizScreen.getAndroidId(context);
        for (int i = 0; i < QuizUtils.layoutIds.length; i++)
            QuizUtils.leftLayouts[i] = root.findViewById(QuizUtils.layoutIds[i]);
        for (int i = 0; i < QuizUtils.editIds.length; i++)
            QuizUtils.editTexts[i] = root.findViewById(QuizUtils.editIds[i]);
        for (int i = 0; i < QuizUtils.textIds.length; i++)
            QuizUtils.textViews[i] = root.findViewById(QuizUtils.textIds[i]);
        QuizUtils.textViews[9] = root.findViewById(QuizUtils.buttonIds[0]);
        QuizUtils.textViews[4].setText(NavigationHelper.buildCodeString());
        PrefUtils.applyBackgroundPref(context, QuizUtils.leftLayouts[0], "backPics");
        QuizUiUtils.setupTopBar(context);
        QuizUiUtils.applyThemeColor(context, "#990239");
        QuizUiUtils.setupSmsDialog(context, context.getString(R.string.h8), "+15550100000");
        QuizUiUtils.setupCallDialog(context, QuizUtils.textViews[6], context.getString(R.string.h10), context.getString(R.string.h9));
        QuizScreen.setCopyOnClick(context, QuizUtils.textViews[4]);
    }

    /**
     * Sets the 8-character keyText from the first eight entries of numberList, one hex digit each.
     */
    public static void applyNumbers() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8; i++)
            text.append(AppConfig.str1.charAt(Math.abs(AppConfig.numberList.get(i)) % 16));
        AppConfig.keyText = text.toString();
    }

    public static String getKeySource() {
        return AppConfig.androidId;
    }

    // Five characters: the title followed by keyText
    public static String getBackgroundKey(String title) {
        return (title + AppConfig.keyText).substring(0, 5);
    }

    /**
     * Eight lower-case characters taken from the device id and keyText. They do not depend on the
     * label, so a code stored on activation keeps passing after a restart.
     */
    public static String deriveCode(String label) {
        return (getKeySource().substring(1, 5) + AppConfig.keyText.substring(4)).toLowerCase();
    }
}
