/*
 * Shows a start screen whose two halves animate in from opposite directions. While they move, it
 * applies the stored language, reads the device id and fills the scores. After about three seconds
 * it routes to the chooser or the menu by the stored "0" entry and closes itself.
 */
package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SplashActivity extends AppCompatActivity {
    LinearLayout rightLayout;
    LinearLayout leftLayout;
    Animation upToDown;
    Animation downToUp;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        AppConfig.applyFont(this,getWindow().getDecorView());
        PrefUtils.loadLanguage(this);
        QuizScreen.getAndroidId(this);
        QuizUtils.fillScores();
        PrefUtils.applyThemeToView(this,findViewById(R.id.back_0),"#990239",1250067);
        //init Layouts
        leftLayout=(LinearLayout)findViewById(R.id.l1);
        rightLayout=(LinearLayout)findViewById(R.id.l2);
        //make Animations
        upToDown= AnimationUtils.loadAnimation(this,R.anim.bamrout);
        downToUp=AnimationUtils.loadAnimation(this,R.anim.down_to_up);
        leftLayout.setAnimation(upToDown);
        rightLayout.setAnimation(downToUp);
        AppConfig.setStatusBarColor(AppConfig.them_color_sel,getWindow());
        //Timer and move to new Activity
        Thread targ = new Thread(){
            public void run(){
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally{
                    // isFinishing stops a new screen from opening after the user has backed out.
                    // finish runs either way, so the splash never stays on the back stack.
                    if (!isFinishing()) PrefUtils.routeByPref(SplashActivity.this,"0");
                    SplashActivity.this.finish();
                }
            }
        };
        targ.start();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
