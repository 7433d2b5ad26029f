/*
 * Reads the bundled SQLite file zin.db through SQLiteAssetHelper, which copies it out of the app's
 * assets when it is first opened. Its raw-SQL readers each run one query and return a typed value,
 * a list of rows or a count. Each gated static starter reloads AppConfig.prefs and checks the code
 * stored under "find" against BackgroundHelper.deriveCode and QuizUiUtils.readStoredValue. It then
 * either opens its page or shows message 8 and opens ContentActivity. Starters pass choices to the
 * next screen only through shared static fields, set before the activity starts.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import dorrelio.bioquiz.pdf.PdfViewerActivity;
import dorrelio.bioquiz.pdf.QuizData;

/**
 * QuizDatabase - access to the SQLite database shipped in the assets,
 * plus helpers that open the quiz pages and external links.
 */
public class QuizDatabase extends SQLiteAssetHelper {
    /**
     * Passed to SQLiteAssetHelper as the version of the bundled database file.
     */
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "zin.db";
    public static AlertDialog.Builder dialogBuilder;

    public QuizDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }



    // -- Directly Call quary by your self
    public List<String> getListOfRow(String varQuaryString, String varColomName) {
        Cursor cursor;
        SQLiteDatabase db;
        // Every reader takes the writable handle, even for SELECT queries. Queries run with no
        // bind arguments, so the SQL string must already contain any values it needs.
        db = this.getWritableDatabase();

        cursor = db.rawQuery(varQuaryString, null);
        List<String> varList;
        try {
            varList = new ArrayList<String>();
            // The loop adds one entry per row, and the finally block closes the cursor even if
            // reading throws. A query with no rows gives an empty list.
            while (cursor.moveToNext()) {
                varList.add(cursor.getString(cursor.getColumnIndex(varColomName)));
            }
        } finally {
            cursor.close();
        }
        return varList;
    }

    public String getString(String query, String columnName) {
        SQLiteDatabase db;
        Cursor c;
        db = this.getWritableDatabase();
        c = db.rawQuery(query, null);
        // The first row is read without checking moveToFirst's result, so the query must return at
        // least one row that contains columnName.
        c.moveToFirst();
        String value = c.getString(c.getColumnIndex(columnName));
        c.close();
        return value;
    }

    public int getInt(String query, String coulmnName) {
        SQLiteDatabase db;
        Cursor c;
        db = this.getWritableDatabase();
        c = db.rawQuery(query, null);
        c.moveToFirst();
        // The same one-row rule as getString applies here.
        int value = c.getInt(c.getColumnIndex(coulmnName));
        c.close();
        return value;
    }

    public void execute(String query) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        // Runs a statement that returns no rows; any SQL error reaches the caller as an exception.
        db.execSQL(query);
    }

    public byte[] getBlob(String query, String columnName) {

        SQLiteDatabase db;
        Cursor c;
        db = this.getWritableDatabase();
        c = db.rawQuery(query, null);
        c.moveToFirst();
        // The same one-row rule as getString applies, and the whole blob is loaded into one array.
        byte[] value = c.getBlob(c.getColumnIndex(columnName));
        c.close();
        return value;
    }

    public int getRowCount(String query) {
        SQLiteDatabase db;
        Cursor c;
        db = this.getWritableDatabase();
        c = db.rawQuery(query, null);
        // Returns the number of rows the query produced, and 0 when nothing matches.
        int count = c.getCount();
        c.close();
        return count;

    }

    public int getColumnCount(String query) {
        SQLiteDatabase db;
        Cursor c;
        db = this.getWritableDatabase();
        c = db.rawQuery(query, null);
        // The column count comes from the shape of the query, so it is available even when no rows
        // match.
        int count = c.getColumnCount();
        c.close();
        return count;
    }

    /**
     * QuizData.pd_name must be set before the viewer starts, because the viewer opens that file.
     */
    public static void startPracticeOne(Context context) {
        QuizData.pd_name = QuizData.weneFile();
        AppConfig.openActivity(context, PdfViewerActivity.class);
    }

    public static void startPracticeTwo(Context context) {
        QuizData.pd_name = QuizData.helbFile();
        AppConfig.openActivity(context, PdfViewerActivity.class);
    }

    /**
     * The gate passes only when the stored code satisfies both checks, and then page 1 opens. A
     * missing key or any mismatch leads to message 8 and ContentActivity.
     */
    public static void startLevelOne(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);
        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {
                    AppConfig.pageIndex = 1;
                    AppConfig.sel_list_lengeth = 1;
                    AppConfig.openActivity(context, MainActivity.class);
                } else {
                    QuizUiUtils.showToastById(context, 8);
                    AppConfig.openActivity(context, ContentActivity.class);
                }
            } else {
                QuizUiUtils.showToastById(context, 8);
                AppConfig.openActivity(context, ContentActivity.class);
            }
        } else {
            QuizUiUtils.showToastById(context, 8);
            AppConfig.openActivity(context, ContentActivity.class);
        }


    }

    /**
     * Same gate as startLevelOne, but it opens page 2 instead.
     */
    public static void startLevelTwo(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);

        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {
                    AppConfig.pageIndex = 2;
                    AppConfig.sel_list_lengeth = 2;
                    AppConfig.openActivity(context, MainActivity.class);

                } else {
                    QuizUiUtils.showToastById(context, 8);
                    AppConfig.openActivity(context, ContentActivity.class);
                }

            } else {
                QuizUiUtils.showToastById(context, 8);
                AppConfig.openActivity(context, ContentActivity.class);
            }
        } else {
            QuizUiUtils.showToastById(context, 8);
            AppConfig.openActivity(context, ContentActivity.class);
        }

    }

    /**
     * Same gate and the same page values of 2 as startLevelTwo, but on success it opens the
     * caller's class cls.
     */
    public static void openGuarded(Context context, Class cls) {

        AppConfig.prefs = context.getSharedPreferences("", 0);

        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {
                    AppConfig.pageIndex = 2;
                    AppConfig.sel_list_lengeth = 2;
                    AppConfig.openActivity(context, cls);

                } else {
                    QuizUiUtils.showToastById(context, 8);
                    AppConfig.openActivity(context, ContentActivity.class);
                }

            } else {
                QuizUiUtils.showToastById(context, 8);
                AppConfig.openActivity(context, ContentActivity.class);
            }
        } else {
            QuizUiUtils.showToastById(context, 8);
            AppConfig.openActivity(context, ContentActivity.class);
        }

    }

    /**
     * On success, selects the malFile document before starting the viewer; startLevelFive repeats
     * this gate and picks the same file.
     */
    public static void startLevelFour(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);
        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {

                    QuizData.pd_name = QuizData.malFile();
                    AppConfig.openActivity(context, PdfViewerActivity.class);

                } else {
                    QuizUiUtils.showToastById(context, 8);
                    AppConfig.openActivity(context, ContentActivity.class);
                }

            } else {
                QuizUiUtils.showToastById(context, 8);
                AppConfig.openActivity(context, ContentActivity.class);
            }
        } else {
            QuizUiUtils.showToastById(context, 8);
            AppConfig.openActivity(context, ContentActivity.class);
        }
    }


    public static void startLevelFive(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);
        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {

                    QuizData.pd_name = QuizData.malFile();
                    AppConfig.openActivity(context, PdfViewerActivity.class);
                } else {
                    QuizUiUtils.showToastById(context, 8);
                    AppConfig.openActivity(context, ContentActivity.class);
                }

            } else {
                QuizUiUtils.showToastById(context, 8);
                AppConfig.openActivity(context, ContentActivity.class);
            }
        } else {
            QuizUiUtils.showToastById(context, 8);
            AppConfig.openActivity(context, ContentActivity.class);
        }

    }

    /**
     * There is no fallback: when nothing can open the link, ActivityNotFoundException reaches the
     * caller. The same holds for the two fixed links below.
     */
    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void openYoutube(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/UC0000000000000000000000")));

    }

    public static void openMessenger(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/100000000000003")));
    }
}
