/*
 * Static helpers for the menu: they open store pages, social profiles and app screens, share the
 * installed package, and check or store a code kept under the "find" preference. The code check
 * appears in routeStart and storeFindCode. A value passes only when QuizUtils.substringReversed of
 * it equals BackgroundHelper.deriveCode(AppConfig.label) and its QuizUtils.substringLower part
 * matches a second reference. Several methods reload the shared AppConfig.prefs field before use,
 * and dispatchMenuItem relies on that field already being set when it handles exit.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import dorrelio.bioquiz.pdf.AboutActivity;

public class NavigationHelper {
    public static double[] scoresA = {8.2487, 0.3478, 1.2368778, 0.0021, 1.147596, 5.3215987};
    public static double[] scoresD = {6.2487, 0.3478, 1.0874, 1.0021, 1.147596, 3.3215987};
    public static double[] scoresE = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};
    public static double[] scoresF = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};

    /**
     * Rows have different lengths: the first row of each table holds nine values and the second
     * holds eight, so any index must be checked against its own row.
     */
    public static double[][] scoresB = {{2.0287d, 1.3478d, 1.2368778d, 2.0021d, 1.147596d, 8.236478d, 3.3215987d, 1.147596d, 3.236478d},
            {11.85412d, 3.4751d, 2.5748d, 5.14758d, 1.3547d, 1.5478d, 2.23145d, 0.14527d}};
    public static double[][] scoresC = {{5.3214d, 0.1487d, 2.2143587d, 0.55489d, 1.214597d, 5.487547d, 3.24578d, 5.21457d, 7.32424d},
            {1.145687d, 2.3654d, 5.35147d, 5.036578, 6.2147, 1.157, 4.001475, 2.95475}};


    /**
     * The market scheme opens the installed store app. When no app handles it,
     * ActivityNotFoundException triggers the web-page fallback for the same package id.
     */
    public static void openStoreListing(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void routeStart(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);
        // Only a stored code that passes both checks keeps the user here with message 3. A missing
        // key or either mismatch opens ContentActivity instead.
        if (AppConfig.prefs.contains("find")) {

            if (QuizUtils.substringReversed(AppConfig.prefs.getString("find", "")).equals(BackgroundHelper.deriveCode(AppConfig.label))) {

                if (QuizUtils.substringLower(AppConfig.prefs.getString("find", ""))
                        .equals(QuizUtils.substringLower(QuizUiUtils.readStoredValue(context, "find")))) {
                    QuizUiUtils.showToastById(context, 3);
                } else
                    AppConfig.openActivity(context, ContentActivity.class);

            } else
                AppConfig.openActivity(context, ContentActivity.class);
        } else
            AppConfig.openActivity(context, ContentActivity.class);


    }

    public static void shareApp(Context context) {
        // sourceDir is the path of the installed package file. It is attached as a file Uri under
        // a generic type so that any share target can accept it.
        String apkPath = context.getApplicationContext().getApplicationInfo().sourceDir;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apkPath)));
        context.startActivity(Intent.createChooser(share, PrefUtils.welcomeText));


    }

    public static void openFacebookProfile(Context context, String id, String pageName) {
        // Navigating the app if Facebook is installed in the phone

        try {
            // getPackageInfo throws when the app is not installed. The broad catch also covers a
            // failed start of the profile link, and both cases lead to the web profile.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + id)));

        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/" + pageName)));
        }
    }

    public static String storeFindCode(String subtitleType, Context context) {
        AppConfig.prefs = context.getSharedPreferences("", 0);
        // Unlike routeStart, the second check here compares against QuizUiUtils.computeKey()
        // rather than a previously stored value.
        if (QuizUtils.substringReversed(subtitleType).equals(BackgroundHelper.deriveCode(AppConfig.label))) {
            if (QuizUtils.substringLower(subtitleType).equals(QuizUiUtils.computeKey())) {

                QuizUtils.showMessage(context, 2);
                AppConfig.editor = AppConfig.prefs.edit();
                // commit writes synchronously, so the code is saved before the activity finishes.
                // The context must be an Activity, or the cast below throws.
                AppConfig.editor.putString("find", subtitleType.toString());
                AppConfig.editor.commit();
                ((Activity) context).finish();


            } else
                QuizUtils.showMessage(context, 1);
        } else
            QuizUtils.showMessage(context, 1);

        // The result is the empty string on every path; the outcome shows only through the
        // messages and the saved preference.
        return "";
    }

    public static void updateSpeakerIcon(Context context, View view, String voice) {

        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The stored value decides the speaker icon and AppConfig.chk. If the key is absent or
        // holds "yes", the speaker-on icon is shown and chk is set to 1. Any other non-empty value
        // shows speaker-off and sets chk to 0. An empty string leaves both the icon and chk
        // unchanged.
        if (AppConfig.prefs.contains(voice)) {
            if (!AppConfig.prefs.getString(voice, "").equals("")) {
                if (AppConfig.prefs.getString(voice, "").equals("yes")) {
                    ((ImageView) view.findViewById(AppConfig.obj[5])).setImageDrawable((context.getResources()
                            .getDrawable(R.drawable.spk_on)));
                    AppConfig.chk = 1;
                } else {
                    ((ImageView) view.findViewById(AppConfig.obj[5])).setImageDrawable((context.getResources()
                            .getDrawable(R.drawable.spk_off)));
                    AppConfig.chk = 0;
                }
            }
        } else {
            ((ImageView) view.findViewById(AppConfig.obj[5])).setImageDrawable((context.getResources()
                    .getDrawable(R.drawable.spk_on)));
            AppConfig.chk = 1;

        }
    }

    public static void dispatchMenuItem(int itemPosition, Context context) {
        // Positions 0 to 6 map to menu entries, and any other value does nothing.
        switch (itemPosition) {
            case 0:
                routeStart(context);
                break;
            case 1:
                openFacebookProfile(context, "100000000000001", "jane.sample");
                break;
            case 2:
                openFacebookProfile(context, "100000000000002", "john.sample");

                break;
            case 3:
                AppConfig.openActivity(context, SettingsActivity.class);
                break;
            case 4:
                AppConfig.openActivity(context, AboutActivity.class);
                break;

            case 5:

                Activity activity = (Activity) context;

                // This case uses AppConfig.prefs as earlier code left it, without reloading, so
                // that field must already be set. The exit rules match MenuActivity's Back
                // handling.
                if (AppConfig.prefs.contains("exite")) {

                    if (!AppConfig.prefs.getString("exite", "").equals("")) {
                        AppConfig.ask_exit = AppConfig.prefs.getString("exite", "");
                        if (AppConfig.ask_exit.equals("yes")) {
                            PrefUtils.showExitDialog(activity);
                        } else {
                            activity.finish();
                            ActivityCompat.finishAffinity(activity);

                        }
                    }

                } else {
                    PrefUtils.showExitDialog(activity);
                }



                break;
            case 6:
                AppConfig.openActivity(context, Privacy_Policy.class);

                break;


        }
    }

    public static void rateGeoquiz(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.geoquiz")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.geoquiz")));
        }
    }

    public static void rateHquiz(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hquiz")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.hquiz")));
        }
    }

    public static void rateKurdquiz(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.kurdquiz")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.kurdquiz")));
        }
    }

    public static String buildCodeString() {
        // Takes characters 0 to 2 from one mixWithRandom result and characters 4 to 6 from a
        // second, separate call, skipping index 3. For a mixed value "abcdefgh", the result is the
        // prefix plus "abcefg". Each mixed result must be at least seven characters long.
        String finalString = QuizUtils.getPrefix()
                + AppConfig.mixWithRandom(AppConfig.androidId).subSequence(0, 3)
                + AppConfig.mixWithRandom(AppConfig.androidId).subSequence(4, 7);
        return finalString;
    }

    public static String readLowerInput() {
        // Reads the first field of QuizUtils.editTexts, which must already be set, and lowercases
        // it with the default locale.
        return QuizUtils.editTexts[0].getText().toString().toLowerCase();
    }

    public static double getThreshold() {
        return 28.47514;
    }
}
