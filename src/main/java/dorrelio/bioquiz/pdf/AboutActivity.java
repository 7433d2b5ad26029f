/*
 * Shows the about screen with the app font, a theme tint on its back view and the status bar
 * colour applied.
 */
package dorrelio.bioquiz.pdf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dorrelio.bioquiz.R;
import dorrelio.bioquiz.AppConfig;
import dorrelio.bioquiz.PrefUtils;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);
        setTitle(null);
        AppConfig.applyFont(this,getWindow().getDecorView());
        PrefUtils.applyThemeToView(this, this.findViewById(R.id.back_1), "#990239", 0x131313);
        // Uses whatever AppConfig.them_color_sel currently holds, a shared value that
        // SectionAdapter.getView also overwrites from preferences.
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());

    }
}
