/*
 * Sets up the screen for layout st_act. It applies the stored language before inflating, so the
 * layout's text uses that locale. It then applies the font, background, send button and status bar
 * colour.
 */
package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ContentActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils.loadLanguage(this);
        setContentView(R.layout.st_act);
        AppConfig.applyFont(this,getWindow().getDecorView());
        BackgroundHelper.applyBackground(this,getWindow().getDecorView());
        QuizUiUtils.setupSendButton(QuizUtils.editTexts[0],this);
        AppConfig.setStatusBarColor(AppConfig.them_color_sel,getWindow());
    }
}
