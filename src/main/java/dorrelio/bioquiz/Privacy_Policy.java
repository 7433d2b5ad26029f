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
        AppConfig.s_f(this, getWindow().getDecorView());
        AppConfig.ch_s_(AppConfig.them_color_sel, getWindow());
    }
}
