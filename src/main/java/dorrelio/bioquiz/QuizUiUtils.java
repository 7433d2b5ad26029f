/*
 * Static helpers that wire up quiz screens: they read theme colors and values from the shared
 * preferences file, attach click listeners to views held in QuizUtils's static arrays, and build
 * confirmation dialogs that hand a dial or SMS intent to the system. State is shared through
 * static fields (AppConfig.prefs, QuizDatabase.dialogBuilder and the dialog field here), so each
 * dialog-building tap replaces the builder and dialog left by the previous one. The listener setup
 * methods need QuizUtils.textViews, editTexts and leftLayouts to be filled before they run. The
 * nested PackActivity lists entries from AppConfig's pack arrays and opens a store listing for the
 * tapped row.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class QuizUiUtils {

    /**
     * Holds the dialog most recently built by setupCallDialog or setupSmsDialog, so only the
     * latest one is reachable here.
     */
    public static AlertDialog dialog;
    /**
     * Ten copies of NavigationHelper.scoresA passed to QuizUtils.concatArrays, computed once when
     * the class is first loaded.
     */
    static double[] letterWeights = QuizUtils.concatArrays(NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA, NavigationHelper.scoresA);
    int sessionRound = 0;

    /**
     * msgIndex is an index into AppConfig.stringIds, not a resource id. An index outside that
     * array throws before any toast is shown.
     */
    public static void showToastById(Context context, int msgIndex) {
        String message = context.getResources().getString(AppConfig.stringIds[msgIndex]);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static String getFirstName(Context context) {
        return context.getString(R.string.nm1);
    }

    public static String getSecondName(Context context) {
        return context.getString(R.string.nm2);
    }

    // Cuts the segment for the given index out of the string and turns it into a character.
    public static String decodeSegment(String encoded, int pageIdx) {
        // Strings shorter than two characters come back unchanged. Otherwise offsetsB[pageIdx] is
        // the inclusive start and offsetsC[pageIdx] the exclusive end of the cut, so offsets 3 and
        // 6 take the characters at positions 3, 4 and 5.
        if (encoded.length() >= 2) return decodeChar(encoded.substring(ScreenUtils.offsetsB[pageIdx], ScreenUtils.offsetsC[pageIdx]));
        return encoded;
    }

    public static String decodeChar(String encoded) {
        // A string of two or more characters is read as a decimal code and cast to a char, so "65"
        // becomes "A". A non-numeric segment throws NumberFormatException. A single character such
        // as "7" is returned as it is, not as a char code.
        if (encoded.length() >= 2) return "" + (char) Integer.parseInt(encoded);
        return encoded;
    }

    public static String computeKey() {
        try {
            String seed = BackgroundHelper.getBackgroundKey(AppConfig.menuTitle);
            // The data is the background key for AppConfig.menuTitle followed by letters that
            // AppConfig.pickLetters takes from buildKeySeed. It goes to QuizUtils.encryptDes along
            // with the lowercased NavigationHelper input, and the result is cut by substringLower
            // and lowercased again.
            AppConfig.label = QuizUtils.substringLower(QuizUtils.encryptDes(seed + AppConfig.pickLetters(QuizUiUtils.buildKeySeed()), NavigationHelper.readLowerInput().toLowerCase())).toLowerCase();
        } catch (Exception ex) { ex.printStackTrace(); }
        // If any step throws, the exception is only printed and AppConfig.label keeps its earlier
        // value, which is then returned.
        return AppConfig.label;
    }

    public static String readStoredValue(Context context, String key) {
        // Opens the preferences file named by the empty string, the same file setupTopBar and
        // applyThemeColor open, and keeps the handle in AppConfig.prefs.
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // When the key is present and its value is non-empty, that stored string is the result.
        return (AppConfig.prefs.contains(key) && !AppConfig.prefs.getString(key, "").equals("") ? AppConfig.prefs.getString(key, "") : null).toString();
    }

    public static void loadStrings(Context context) {
        String keyString = context.getString(R.string.st);
    }

    public static String buildKeySeed() {
        // The QuizScreen part comes first and the AppConfig tag second. computeKey passes this
        // string to AppConfig.pickLetters.
        return QuizScreen.buildKey() + AppConfig.buildTag();
    }

    public static void setupSendButton(View layout, Context context) {
        // Each check compares the two edit-text lengths against thresholds in QuizUtils.codes.
        // They are separate ifs rather than an else chain, so a single tap can show more than one
        // toast.
        QuizUtils.textViews[2].setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // If either field is shorter than codes[1], message 0 is shown.
                if (QuizUtils.editTexts[1].getText().length() < QuizUtils.codes[1] || QuizUtils.editTexts[0].getText().length() < QuizUtils.codes[1]) {
                    QuizUiUtils.showToastById(context, 0);
                }
                // A first field strictly between codes[1] and codes[24], together with a second
                // field longer than codes[6], gives message 6.
                if (QuizUtils.editTexts[0].getText().length() > QuizUtils.codes[1] && QuizUtils.editTexts[0].getText().length() < QuizUtils.codes[24] && QuizUtils.editTexts[1].getText().length() > QuizUtils.codes[6]) {
                    QuizUiUtils.showToastById(context, 6);
                }
                if (QuizUtils.editTexts[0].getText().length() >= QuizUtils.codes[24] && QuizUtils.editTexts[1].getText().length() > QuizUtils.codes[15] && QuizUtils.editTexts[1].getText().length() < QuizUtils.codes[29]) {
                    QuizUiUtils.showToastById(context, 1);
                }
                if (QuizUtils.editTexts[0].getText().length() >= QuizUtils.codes[24] && QuizUtils.editTexts[1].getText().length() > QuizUtils.codes[15] && QuizUtils.editTexts[1].getText().length() < QuizUtils.codes[29]) {
                    QuizUiUtils.showToastById(context, 1);
                }
                // The submit handler is bound only when the first field reaches codes[24] and the
                // second reaches codes[29].
                if (QuizUtils.editTexts[0].getText().length() >= QuizUtils.codes[24] && QuizUtils.editTexts[1].getText().length() >= QuizUtils.codes[29]) {
                    QuizUtils.bindSubmitClick(context);
                }
            }
        });
    }

    public static void setupCallDialog(final Context context, TextView button, final String number, final String message) {
        // Each tap builds a new cancelable dialog. Nothing is dialed unless the user presses the
        // positive button; the negative button only cancels.
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                QuizDatabase.dialogBuilder = new AlertDialog.Builder(context);
                QuizDatabase.dialogBuilder.setMessage(message);
                QuizDatabase.dialogBuilder.setCancelable(true);
                QuizDatabase.dialogBuilder.setPositiveButton(context.getString(R.string.balle), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Uri.encode turns "#" into "%23", so it stays part of the
                        // number rather than starting a URI fragment.
                        context.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse(Uri.parse(number) + Uri.encode("#"))));
                    }
                });
                QuizDatabase.dialogBuilder.setNegativeButton(context.getString(R.string.labrden), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
                });
                dialog = QuizDatabase.dialogBuilder.create();
                dialog.show();
            }
        });
    }

    public static void setupTopBar(final Context cn) {
        AppConfig.prefs = cn.getSharedPreferences("", Context.MODE_PRIVATE);
        // The first child of leftLayouts[3] must be a LinearLayout whose children at positions 1
        // and 2 are ImageViews. Otherwise the casts below throw ClassCastException.
        PrefUtils.applyThemeColors(cn, QuizUtils.leftLayouts[3].getChildAt(0), "#990239");
        LinearLayout bar = (LinearLayout) QuizUtils.leftLayouts[3].getChildAt(0);
        // The bar and both icons get ids from QuizUtils.secondTextIds in place of their layout
        // ids.
        bar.setId(QuizUtils.secondTextIds[0]);
        ImageView icon = (ImageView) bar.getChildAt(1);
        icon.setId(QuizUtils.secondTextIds[9]);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { QuizUtils.startActivityAnimated(cn, VideoActivity.class); }
        });
        ImageView logo = (ImageView) bar.getChildAt(2);
        logo.setId(QuizUtils.secondTextIds[1]);
        // cn must be an Activity for this cast. Tapping the logo closes the current screen.
        logo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { ((Activity) cn).finish(); } });
    }

    public static void applyThemeColor(Context context, String key) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // There are three cases. A stored non-empty value is used. A stored empty value changes
        // nothing. A missing key falls back to AppConfig.them_color_sel. Color.parseColor throws
        // IllegalArgumentException on an unparseable string.
        if (AppConfig.prefs.contains(key)) {
            if (!AppConfig.prefs.getString(key, "").equals("")) {
                // SRC_ATOP tints only the pixels the background already draws, so the drawable
                // keeps its shape. Text views 4 and 9 get a text color instead.
                QuizUtils.textViews[5].getBackground().setColorFilter(Color.parseColor(AppConfig.prefs.getString(key, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.textViews[6].getBackground().setColorFilter(Color.parseColor(AppConfig.prefs.getString(key, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.textViews[7].getBackground().setColorFilter(Color.parseColor(AppConfig.prefs.getString(key, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.textViews[2].getBackground().setColorFilter(Color.parseColor(AppConfig.prefs.getString(key, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.textViews[4].setTextColor(Color.parseColor(AppConfig.prefs.getString(key, "")));
                QuizUtils.textViews[9].setTextColor(Color.parseColor(AppConfig.prefs.getString(key, "")));
            }
        } else {
            QuizUtils.textViews[5].getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.textViews[6].getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.textViews[7].getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.textViews[2].getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.textViews[4].setTextColor(Color.parseColor(AppConfig.them_color_sel));
            QuizUtils.textViews[9].setTextColor(Color.parseColor(AppConfig.them_color_sel));
        }
    }

    public static void setupSmsDialog(final Context context, final String msg, final String num) {
        QuizUtils.textViews[5].setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Fewer than four characters in the first field gives a short toast instead of the
                // dialog.
                if (QuizUtils.editTexts[0].getText().length() >= 4) {
                    QuizDatabase.dialogBuilder = new AlertDialog.Builder(context);
                    QuizDatabase.dialogBuilder.setMessage(msg);
                    QuizDatabase.dialogBuilder.setCancelable(true);
                    QuizDatabase.dialogBuilder.setPositiveButton(context.getString(R.string.balle), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int id) {
                            // The sms: URI opens a messaging app with the number filled in. The
                            // body is the first field, a newline, then the text of textViews[4],
                            // read when the user confirms, so edits made while the dialog is open
                            // are included.
                            context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("sms:" + num))
                                    .putExtra("sms_body", QuizUtils.editTexts[0].getText().toString() + "\n" + QuizUtils.textViews[4].getText().toString()));
                        }
                    });
                    QuizDatabase.dialogBuilder.setNegativeButton(context.getString(R.string.labrden), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
                    });
                    dialog = QuizDatabase.dialogBuilder.create();
                    dialog.show();
                } else {
                    Toast.makeText(context, context.getString(R.string.nawek), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static class PackActivity extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pack);
            // The action bar is hidden only when one exists.
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            ((ListView) findViewById(R.id._lst_pu)).setAdapter(new PackAdapter());
            ((ListView) findViewById(R.id._lst_pu)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // The row position indexes AppConfig.pack_, while the list length comes from
                    // pack_k, so pack_ must have at least as many entries as pack_k.
                    NavigationHelper.openStoreListing(PackActivity.this, AppConfig.pack_[pos]);
                }
            });
            AppConfig.applyFont(this, getWindow().getDecorView());
            AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
        }

        public class PackAdapter extends BaseAdapter {
            /**
             * pack_k supplies the row count and titles, and pack_i supplies the icon file name at
             * the same position.
             */
            @Override public int getCount() { return AppConfig.pack_k.length; }
            @Override public Object getItem(int pos) { return AppConfig.pack_k[pos]; }
            @Override public long getItemId(int pos) { return 0; }

            @Override public View getView(int pos, View v, ViewGroup parent) {
                // A new row is inflated on every call; the recycled view passed in is not reused.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack, parent, false);
                ((TextView) v.findViewById(R.id.pu_t)).setText(AppConfig.pack_k[pos]);
                try {
                    // If the icon fails to load, the row is still shown, just without an image.
                    // The stream is kept in the static AppConfig.ipk and closed once decoded.
                    AppConfig.ipk = PackActivity.this.getAssets().open("imags/apps_/" + AppConfig.pack_i[pos] + ".png");
                    Bitmap bmp = BitmapFactory.decodeStream(AppConfig.ipk);
                    AppConfig.ipk.close();
                    ((ImageView) v.findViewById(R.id.img_p)).setImageBitmap(bmp);
                } catch (Exception ex) { ex.printStackTrace(); }
                ((TextView) v.findViewById(R.id.pu_t)).setTypeface(Typeface.createFromAsset(PackActivity.this.getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
                // The typeface comes from "fonts/" plus AppConfig.fontName in lower case plus
                // ".ttf". It is loaded outside the try, so a missing font file throws instead of
                // being logged.
                return v;
            }
        }
    }
}
