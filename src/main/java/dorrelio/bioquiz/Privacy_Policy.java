/*
 * Shows the privacy policy layout, with the app font applied over the whole window and the status
 * bar tinted in the selected theme colour.
 */
package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the privacy policy text.
 */
public class Privacy_Policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        AppConfig.applyFont(this, getWindow().getDecorView());
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }
}
