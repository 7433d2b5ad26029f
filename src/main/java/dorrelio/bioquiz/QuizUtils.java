/*
 * Static helpers and shared view holders for the quiz screens. It covers hex encoding and DES
 * encryption of strings, the fixed-range slices that QuizScreen uses for its stored-code checks,
 * array concatenation, generation of score numbers, toasts and animated activity launches. The
 * slice bounds come from entries of the codes table. bindSubmitClick reads textViews[2] and
 * editTexts[1], so those slots must be filled before it is called.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class QuizUtils {

    /**
     * Entries of this table are the slice bounds used by substringReversed and substringLower;
     * changing one changes which characters those checks compare.
     */
    public static int[] codes = {5,1,14,2,5,6,0,2,22,13,20,10,9,
            7,12,0,0,8,9,-1,-2,5,3,7,4,8,6,10,10,
            11,13,1,14,2,3,15,18,16,2,-3};

    /**
     * Writes each byte as two upper-case hex digits, high nibble first. Masking after the shift
     * keeps negative bytes in range, so byte -1 gives "FF". An empty array gives an empty string.
     */
    public static String toHex(byte[] buf) {
        final char[] digits = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            result.append(digits[(buf[i] >> 4) & 0x0f]);
            result.append(digits[buf[i] & 0x0f]);
        }
        return result.toString();
    }

    /**
     * Takes characters from index codes[22] up to, but not including, codes[29], then reverses and
     * lower-cases them; an input too short for that range throws StringIndexOutOfBoundsException.
     */
    public static String substringReversed(String name) {
        return new StringBuilder(name.subSequence(codes[22],codes[29])).
                reverse().toString().toLowerCase();
    }

    /**
     * Same slicing as substringReversed but without reversing, using codes[15] and codes[34] as
     * the bounds.
     */
    public static String substringLower(String name) {
        return new StringBuilder(name.subSequence(codes[15],codes[34])).
                toString().toLowerCase();
    }

    /**
     * A first pass sums the lengths to size the result, and a second pass copies each array in
     * argument order at a running offset; {1,2} and {3} give {1,2,3}. No arguments give an empty
     * array, and a null argument throws NullPointerException.
     */
    public static double[] concatArrays(double[]... arrays) {
        int length = 0;
        for (double[] i : arrays)
            length += i.length;
        double[] ret = new double[length];
        length = 0;
        for (double[] i : arrays) {
            System.arraycopy(i, 0, ret, length, i.length);
            length += i.length;
        }
        return ret;
    }

    public static double getFactor() {
        return 37.148796;
    }

    public static String getPrefix() {
        return "9P";
    }

    /**
     * Rejects a null seed or one whose length is not eight characters. The seed's bytes in the
     * default charset form the DES key. The data is encrypted with the provider's default DES mode
     * and padding, and the result is hex-encoded through toHex.
     */
    public static String encryptDes(String seed,String data) throws Exception{
        if(seed==null || seed.length()!=8)
            throw new Exception("stop wasting your time!");
        SecretKeySpec skeyspec = new SecretKeySpec(seed.getBytes(),"DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE,skeyspec);
        byte[] encrypted = cipher.doFinal(data.getBytes());
        return toHex(encrypted);
    }

    /**
     * Fixed-size view holders; each slot stays null until code assigns it.
     */
    public static LinearLayout[] leftLayouts = new LinearLayout[5],
            rightLayouts = new LinearLayout[5];

    public static RelativeLayout[] relativeLayouts = new RelativeLayout[5];

    public static EditText[] editTexts = new EditText[2];

    public static TextView[] textViews = new TextView[12];

    public static ListView[] listViews = new ListView[2];

    /**
     * secondTextIds reuses t3 to t8 and l0 from textIds but starts and ends with different ids.
     */
    public static int[] layoutIds = {R.id.l_0,R.id.l_1,R.id.l_2,R.id.f_l},
            itemIds = {R.id.li_0,R.id.li_1,R.id.li_2,R.id.li_3,R.id.li_4},
            viewIds = {R.id.v0,R.id.v1,R.id.v2,R.id.v3,R.id.v4},
            editIds = {R.id.e0,R.id.e1}, buttonIds = {R.id.b1,R.id.b2,R.id.b3,
            R.id.b4,R.id.b5,R.id.b6,R.id.b7},
            textIds = {R.id.t1,R.id.t2,R.id.t3,R.id.t4,R.id.t5,R.id.t6,R.id.t7,
                    R.id.t8,R.id.l0},
            stringIds = {R.string.h1, R.string.h2, R.string.h3,
                    R.string.h4, R.string.h5, R.string.h6, R.string.h7,
                    R.string.h8, R.string.h9, R.string.h10, R.string.h11,
                    R.string.h12, R.string.h13, R.string.h14},
            secondTextIds = {R.id.rz_1,R.id.rz_2,R.id.t3,R.id.t4,R.id.t5,
                    R.id.t6,R.id.t7,R.id.t8,R.id.l0,R.id.t12};

    /**
     * On a tap of textViews[2], the current text of editTexts[1] is read, lower-cased and passed
     * to NavigationHelper.storeFindCode.
     */
    public static void bindSubmitClick(final Context context) {
        textViews[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String find = editTexts[1].getText().toString().toLowerCase();
                NavigationHelper.storeFindCode(find,context);
            }
        });
    }

    public static String getKeyChar() {
        return ""+BackgroundHelper.getKeySource().charAt(8);
    }

    /**
     * For each of two rows and eight columns, let r be round(scoresC), b be scoresB and v be b +
     * toDegrees(scoresA[j]) * ceil(b). The method appends (int)(r * round(v + r)) to
     * AppConfig.numberList. With r = 2, b = 1.5 and scoresA[j] = 0, v is 1.5, round(3.5) is 4 and
     * 8 is added. The list is appended to, not cleared, so each call adds 16 more numbers before
     * applyNumbers runs.
     */
    public static void fillScores() {
        for(int j=0;j<2;j++) {
            for(int i=0;i<8;i++) {
                long rounded = Math.round(NavigationHelper.scoresC[j][i]);
                double value = NavigationHelper.scoresB[j][i] +
                        Math.toDegrees(NavigationHelper.scoresA[j])*Math.ceil(NavigationHelper.scoresB[j][i]);
                AppConfig.numberList.add((int)(rounded*Math.round(value+rounded)));
            }
        }
        BackgroundHelper.applyNumbers();
    }

    /**
     * stringId is a position in AppConfig.stringIds, not a resource id itself.
     */
    public static void showMessage(Context context,int stringId) {
        Toast.makeText(context,context.getResources().
                getString(AppConfig.stringIds[stringId]), Toast.LENGTH_LONG).show();
    }

    /**
     * context must be an Activity because it is cast to call overridePendingTransition, which sets
     * the transition for the launch just started.
     */
    public static void startActivityAnimated(Context context,Class<?> clazz) {
        context.startActivity(new Intent(context,clazz));
        ((Activity) context).overridePendingTransition
                (R.anim.pull_in_right, R.anim.push_out_left);
    }
}
