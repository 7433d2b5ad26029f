/*
 * Main menu screen: it builds the layout, theme and click wiring, and sends each of seven buttons
 * to a quiz page, a document viewer, a pack screen or an external link. A stored preference
 * decides whether leaving the screen asks first. onResume rebuilds the whole layout through
 * onConfigurationChanged, so language, theme, fonts and listeners are reapplied each time the
 * screen returns to the front.
 */
package dorrelio.bioquiz;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    String language = "en";
    public static ArrayList<chech_see_this> check_array;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        PrefUtils.loadLanguage(MenuActivity.this);
        setContentView(R.layout.activity_part);
        setTitle(null);
        QuizUtils.fillScores();
        PrefUtils.applyThemeToView(MenuActivity.this, findViewById(R.id.back_pg5), "#990239", 0x131313);
        // AppConfig.object_p holds view ids, and each one must exist in activity_part, or
        // findViewById returns null and the call fails.
        for (int i : AppConfig.object_p)
            findViewById(i).setOnClickListener(this);

        check_array = new ArrayList<chech_see_this>();

        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

             case R.id.first:
                // This entry sets both page index and list length to 0, whereas the gated starters
                // in QuizDatabase set the same pair to 1 or 2 before opening their page.
                AppConfig.pageIndex = 0;
                AppConfig.sel_list_lengeth = 0;
                AppConfig.openActivity(MenuActivity.this, MainActivity.class);
                break;
            case R.id.second:
                QuizDatabase.startPracticeTwo(MenuActivity.this);
                break;
             case R.id.third:
                QuizDatabase.startPracticeOne(MenuActivity.this);
                break;
            case R.id.four:
                QuizDatabase.startLevelFour(MenuActivity.this);
                break;
             case R.id.five:
                QuizDatabase.openYoutube(MenuActivity.this);
                break;
            case R.id.six:
               QuizDatabase.openMessenger(MenuActivity.this);
                break;

            case R.id.seven:
                AppConfig.openActivity(MenuActivity.this, QuizUiUtils.PackActivity.class);
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // The "exite" preference decides what Back does. If it is absent or "yes", the exit dialog
        // is shown. Any other non-empty value closes this activity and the rest of its task at
        // once. An empty stored string makes Back do nothing.
        if (AppConfig.prefs.contains("exite")) {
            if (!AppConfig.prefs.getString("exite", "").equals("")) {
                AppConfig.ask_exit = AppConfig.prefs.getString("exite", "");
                if (AppConfig.ask_exit.equals("yes")) {
                    PrefUtils.showExitDialog(MenuActivity.this);
                } else {
                    finish();
                    ActivityCompat.finishAffinity(MenuActivity.this);
                }
            }

        } else {
            PrefUtils.showExitDialog(MenuActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A blank Configuration pushes the current resources back through onConfigurationChanged,
        // which re-inflates the whole layout.
        onConfigurationChanged(new Configuration());
        // The font is applied after the rebuild above, because the views it styles are the ones
        // just inflated.
        AppConfig.applyFont(MenuActivity.this, MenuActivity.this.getWindow().getDecorView());

        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //refresh your views here
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());


        PrefUtils.loadLanguage(MenuActivity.this);
        // setContentView replaces every view, so the click listeners below must be attached again
        // or the buttons stop responding.
        setContentView(R.layout.activity_part);
        setTitle(null);
        QuizUtils.fillScores();
        PrefUtils.applyThemeToView(MenuActivity.this, findViewById(R.id.back_pg5), "#990239", 0x131313);
        for (int i : AppConfig.object_p)
            findViewById(i).setOnClickListener(this);


    }

    /**
     * This is an inner, non-static class, so creating one needs a MenuActivity instance; id_row
     * defaults to -1 and see_ to false.
     */
    public class chech_see_this {
        public int id_row = -1;
        public Boolean see_ = false;

        public chech_see_this(int id_row, Boolean see_) {
            this.id_row = id_row;
            this.see_ = see_;
        }
    }

}
