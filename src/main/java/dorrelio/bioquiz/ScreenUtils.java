/*
 * Converts density-independent values to pixels with a display density cached by initScale;
 * initScale must run first, or every conversion returns 0. It also reads the status-bar height and
 * the real screen size. buildString appends characters to a shared static builder.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    public static float density;
    /**
     * Shared by every buildString call and never cleared, so each result also contains everything
     * appended earlier.
     */
    public static StringBuilder builder = new StringBuilder();
    public static int[]
            offsetsA = {1, 0, 1, 2, 2},
    offsetsB = {1, 3, 0, 1, 1},
    offsetsC = {3, 4, 2, 3, 3};

    /**
     * scaleFloat and scaleInt return the unrounded product. toPxInt and toPxFloat truncate toward
     * zero, so at density 1.5 a value of 10 gives 15 and a value of 1 gives 1.
     */
    public static float scaleFloat(float value) {
        return density * value;
    }

    public static float scaleInt(int value) {
        return value * density;
    }

    public static int toPxInt(int value) {
        return (int)(value * density);
    }

    public static int toPxFloat(float value) {
        return (int)(density * value);
    }

    public static void initScale(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Loops i from ceil(a * threshold) up to, but not including, round(getFactor() * b). Each
     * letterWeights[i] is converted from radians to degrees and rounded to a character code. An
     * empty range appends nothing but still returns the builder's whole content.
     */
    public static String buildString(double a,double b) {
        for(int i= (int)Math.
                ceil(a* NavigationHelper.getThreshold());
                i<(int)Math.round(QuizUtils.getFactor()*b);i++) {
            builder.append((char)(int)Math.
                    round(Math.toDegrees(QuizUiUtils.letterWeights[i])));
        }
        return builder.toString();
    }

    /**
     * Returns 0 when the platform defines no status_bar_height dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().
                    getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns the full display size from getRealMetrics, including system-bar areas; any exception
     * is logged and a 0 by 0 Point is returned.
     */
    public static Point getRealScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE);
            assert windowManager != null;
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point size = new Point();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(metrics);
            size.x = metrics.widthPixels;
            size.y = metrics.heightPixels;
            return size;
        }catch (Exception ex) {
            ex.printStackTrace();
            return new Point();
        } }
}
