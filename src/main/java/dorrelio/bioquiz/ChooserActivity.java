package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First run: the user picks Sorani or Badini. The choice is stored under "soran" and the int "0"
 * is set to 1, so the next start opens the menu directly.
 */
public class ChooserActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        setContentView(R.layout.activity_chooser);
        findViewById(AppConfig.viewIds[0]).setOnClickListener(this);
        findViewById(AppConfig.viewIds[1]).setOnClickListener(this);
        AppConfig.applyFont(this, getWindow().getDecorView());
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }

    @Override
    public void onClick(View v) {
        PrefUtils.saveString(AppConfig.LNG, v.getId() == AppConfig.viewIds[0] ? AppConfig.su : AppConfig.ba);
        PrefUtils.saveInt(AppConfig.First, 1);
        AppConfig.openActivity(this, MenuActivity.class);
        finish();
    }
}
