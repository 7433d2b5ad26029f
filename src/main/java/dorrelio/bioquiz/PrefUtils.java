/*
 * Turns entries from one private preference store into shared AppConfig state, view colours,
 * backgrounds, text, music choices and locale. It also drives quiz flow through a self-restarting
 * countdown and two dialogs. Each timeout reveals the answer, scores it and starts a new countdown
 * until the question counter passes its limit, and then the results screen opens. Most readers act
 * only when the key exists and its string is non-empty, so an empty stored value leaves the
 * current state as it is. The dialogs clear the shared result list and help counters before they
 * recreate or leave the activity.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.abdularis.civ.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import dorrelio.bioquiz.pdf.QuizData;

/**
 * Static helpers that read stored preferences and apply them to views and shared state. Most
 * readers reopen the file into AppConfig.prefs; saveString, saveInt, loadQuestionTime,
 * loadNextDelay and applyBackMusic rely on it already being open.
 */
public class PrefUtils  {


    /**
     * Attaches a fresh MenuAdapter to the list. Unlike setupDrawerMenu, it does not store the
     * adapter and installs no click listener.
     */
    public static void bindMenuAdapter(Context con , ListView ls ) {

        ls.setAdapter(new MenuAdapter(con));
    }

    /**
     * Runs a countdown of low seconds that ticks once a second, kept in AppConfig._timer.
     * Example: low = 30 gives 30000 ms, and integer division shows 29999 ms as "29".
     */
    public static  void startCountdown(final View v,  int low,final TextView tv , final Context con) {

        // The timer is kept in the shared AppConfig._timer field so it can be cancelled from
        // outside this method, as onFinish does below.
        AppConfig._timer =new CountDownTimer(low * 1000, 1000) {
            @Override
            public void onTick(long msUntilDone) {
                tv.setText(String.valueOf(msUntilDone / 1000));
                // Each tick re-syncs the two help buttons, objcts[7] and objcts[8], with their
                // flags. A flag of 0 enables the button and any other value disables it, so a
                // change to as_tow or as_friend shows up within a second.
                if(AppConfig.as_tow==0){
                    v.findViewById(QuizHelper.objcts[7]).setEnabled(true);
                }
                else{
                    v.findViewById(QuizHelper.objcts[7]).setEnabled(false);
                }
                if(AppConfig.as_friend==0){
                    v.findViewById(QuizHelper.objcts[8]).setEnabled(true);
                }
                else{
                    v.findViewById(QuizHelper.objcts[8]).setEnabled(false);
                }
            }
            @Override
            public void onFinish() {
                // The quiz continues while _from is at most _t_quation + 1. For example, with
                // _t_quation = 10, a timeout at _from = 11 still restarts, and only _from = 12
                // opens the results.
                if(AppConfig._from<=AppConfig._t_quation+1){
                    tv.setText("0");
                    Toast.makeText(con,"fddf",Toast.LENGTH_SHORT).show();

                    // After a timeout the right answer is shown and both help buttons are disabled
                    // before the options reset and the score updates.
                    QuizScreen.showRightOnTimeout(v);
                    v.findViewById(QuizHelper.objcts[7]).setEnabled(false);
                    v.findViewById(QuizHelper.objcts[8]).setEnabled(false);
                    // The lose sound needs allow_M to equal "yes" and just_answer to be the same
                    // "yes" literal. just_answer is compared by reference, which holds when it was
                    // set from that literal, as in loadAnswerSound.
                    if(AppConfig.allow_M.equals("yes")&&AppConfig.just_answer=="yes")
                    {
                        QuizHelper.playSound(con,"lose");
                    }
                    QuizHelper.resetOptions(v);
                    QuizHelper.updateScore(con,v);
                    // The next line replaces AppConfig._timer with a new countdown.
                    AppConfig._timer.cancel();
                    // The new countdown gets the full stored question time _time and the timer
                    // label objcts[6]. The next question is therefore timed without any user
                    // action.
                    startCountdown(v,AppConfig._time,(TextView) v.findViewById(QuizHelper.objcts[6]),con);
                    // Closes the dialog held in AppConfig.dig. Any exception, for example when dig
                    // is null, is swallowed so the countdown keeps running.
                    try{AppConfig.dig.dismiss();}catch(Exception e1){}
                }
                else{
                    // Past the last question the countdown is not restarted, and ResultActivity
                    // opens instead.
                    AppConfig.openActivity(con,ResultActivity.class);
                }

            }
        }.start();
    }
    public static Intent  intent;

    /**
     * Fills the drawer list from a new MenuAdapter kept in AppConfig.ab_m. Tapping an item closes
     * the drawer if it is open and runs that entry.
     */
    public static void setupDrawerMenu(View v, Context con,final DrawerLayout dr)
    {
        // The adapter is stored in AppConfig.ab_m as well as set on the list.
        AppConfig.ab_m=new MenuAdapter(con);
        ((ListView)v.findViewById(R.id.mn)).setAdapter(AppConfig.ab_m);
        ((ListView)v.findViewById(R.id.mn)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg)
            {
                // The drawer closes before the entry runs. The tapped position goes unchanged to
                // NavigationHelper.dispatchMenuItem, so the list order must match that method's
                // indexes.
                if(dr.isDrawerOpen(Gravity.START))
                {
                    dr.closeDrawer(Gravity.START);
                }
                NavigationHelper.dispatchMenuItem(position, con);



            }
        });
    }
    /**
     * mn_item and mn_string are parallel arrays, with seven icons and seven labels at matching
     * indexes.
     */
    public static int[] mn_item={R.drawable.lock ,R.drawable.fbc,R.drawable.fbc,R.drawable.settings,
            R.drawable.about,R.drawable.exit,R.drawable.lock};
    public static String [] mn_string={"چالاک کردن", "فەیسووکی ئامادەکار", "فەیسبووکی دارێژەر", "ڕێکخستن",
            "دەربارە", "داخستن", "پەیرەو - Privacy Policy"};
    public static String [] mn_string_b={"مێژوویا پۆلا 12", "جوگرافیا پۆلا 12", "ئابوریا پۆلا 12","شێوازێ چالاک کرنێ","چالاک کرن","فێسبوکا بەرهەڤکەری","فێسبوکا دارشتی","ڕێکخستن", "دەربارە", "گرتن"};
    public static int[] str_item={R.string.persyar, R.string.rast, R.string.chewt};
    public static int[] cam_item={R.string.helb, R.string.h_cam, R.string.h_gal};

    /**
     * The stored value is an asset path. It is copied to img_selected before the asset is opened
     * and decoded into the image. If the open or decode fails, the error is printed and the image
     * stays unchanged, but img_selected already holds the new path.
     */
    public static void loadImagePref(final Context con, String keyName, final CircleImageView c) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);

        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            { AppConfig.img_selected=AppConfig.prefs.getString(keyName,"");
            try{
                AppConfig.ims=con.getAssets().open(AppConfig.prefs.getString(keyName,""));
                c.setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                AppConfig.ims.close();
            }catch(Exception e1){e1.printStackTrace();}}

        }
    }

    public static String welcomeText="هاوبەشی بکە لە رێگەی:";
    /**
     * v must be a TextView. A missing or empty value leaves its text unchanged.
     */
    public static void setTextFromPref(final Context c, String keyName, View v) {
        AppConfig.prefs=c.getSharedPreferences("",Context.MODE_PRIVATE);

        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            {
                ((TextView)v).setText(AppConfig.prefs.getString(keyName,""));
            }

        }

    }
    /**
     * _n is the level index into QuizData's per-level arrays used by setQuizTitle. It starts at 1.
     */
    public static  int _n=1;
    public static void setQuizTitle(final Context c, View v) {
        TextView ti=(TextView)v.findViewById(R.id.id_ti);
        // The prefix of AppConfig.b_sh picks the title. Hint indexes 0 to 3 go with label 0 for
        // the s_ and sz_ prefixes and label 1 for b_ and bz_. The prefixes don't overlap: "sz_x"
        // does not start with "s_", so at most one branch runs. If none matches, the title is left
        // unchanged.
        if(AppConfig.b_sh.startsWith("s_"))
        {
            ti.setText(QuizData.answerHints[0]+QuizData.answerLabels[0]+" "+ QuizData.levelNames[_n]+" - "+  QuizData.so[_n]+" :");
        }
        if(AppConfig.b_sh.startsWith("sz_"))
        {  ti.setText(QuizData.answerHints[1]+QuizData.answerLabels[0]+" - "+ QuizData.levelNames[_n]+" :");
        }
        if(AppConfig.b_sh.startsWith("b_"))
        {ti.setText(QuizData.answerHints[2]+QuizData.answerLabels[1]+" "+ QuizData.levelShortNames[_n]+" - "+  QuizData.ba[_n]+" :");
        }
        if(AppConfig.b_sh.startsWith("bz_"))
        { ti.setText(QuizData.answerHints[3]+QuizData.answerLabels[1]+" - "+ QuizData.levelShortNames[_n]+" :");
        }

    }
    /**
     * A missing key falls back to "one". An empty stored value keeps whatever selected_music
     * already held.
     */
    public static void loadSelectedMusic(Context con, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);

        if(AppConfig.prefs.contains(keyName))
        {   if(!AppConfig.prefs.getString(keyName,"").equals("")){
            AppConfig.selected_music=AppConfig.prefs.getString(keyName,"");

        }}
        else{
            AppConfig.selected_music="one";
        }

    }

    /**
     * Unlike loadSelectedMusic there is no default, so a missing or empty key leaves all_music
     * unchanged.
     */
    public static void loadAllSound(Context con, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals("")){
                AppConfig.all_music=AppConfig.prefs.getString(keyName,"");
            }
        }

    }

    /**
     * Any stored value other than "yes" sets just_answer to "no" and calls QuizHelper.stopSound. A
     * missing key defaults to "yes", and an empty value changes nothing.
     */
    public static void loadAnswerSound(Context con, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);

        if(AppConfig.prefs.contains(keyName))
        {   if(!AppConfig.prefs.getString(keyName,"").equals("")){
            if(AppConfig.prefs.getString(keyName,"").equals("yes"))
            {AppConfig.just_answer="yes";
            }
            else{AppConfig.just_answer="no";QuizHelper.stopSound();}

        }}
        else{
            AppConfig.just_answer="yes";
        }

    }

    /**
     * Reads "backMus" from the already opened prefs, whatever keyName is. "yes" or a missing key
     * plays the selected music and sets ch_mu to 0. Any other non-empty value sets ch_mu to 1
     * without playing, and an empty value plays without calling stopMusic.
     */
    public static void applyBackMusic(Context con, String keyName) {
        if(AppConfig.prefs.contains("backMus")){
            if(!AppConfig.prefs.getString("backMus","").equals("")){
                AppConfig.back_music=AppConfig.prefs.getString("backMus","");
                if(AppConfig.back_music.equals("yes")){
                    QuizHelper.stopMusic();
                    // The key passed is "one", so selected_music comes from that entry and falls
                    // back to "one" when the entry is absent.
                    loadSelectedMusic(con,"one");
                    QuizHelper.playMusic(con,AppConfig.selected_music);
                    // ch_mu records the outcome: 0 when music was started, 1 when it was turned
                    // off.
                    AppConfig.ch_mu=0;
                }
                else{
                    // Any value other than "yes" is stored back into back_music as "no".
                    AppConfig.back_music="no";
                    QuizHelper.stopMusic();
                    AppConfig.ch_mu=1;
                }

            }
            else{

                QuizHelper.playMusic(con,AppConfig.selected_music);
            }
        }
        else{
            QuizHelper.stopMusic();
            loadSelectedMusic(con,"one");
            QuizHelper.playMusic(con,AppConfig.selected_music);
            AppConfig.ch_mu=0;
        }
    }

    /**
     * Yes finishes this activity and, through finishAffinity, every activity below it in the task,
     * while No only dismisses the dialog. The title and status views take the colour stored under
     * the key "#990239".
     */
    public static  void showExitDialog(final Activity act) {
        final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dg);
        applyColorPref(act.getBaseContext(),(d.findViewById(R.id.exd_title)),"#990239");
        applyColorPref(act.getBaseContext(),(d.findViewById(R.id.exd_stuts)),"#990239");
        d.show();
        AppConfig.applyFont(act,d.getWindow().getDecorView());
        d.findViewById(R.id.btnyes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
                ActivityCompat.finishAffinity(act);
            }

        });
        d.findViewById(R.id.btnno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

    }
    /**
     * Applies two locales in turn. The first is built from the R.string.direc resource value and
     * also becomes Locale's default. The second, built from lang, overwrites the resources'
     * locale. Resources end up in lang, while Locale.getDefault keeps the first.
     */
    protected static void setLocale(String lang, Context context)
    {
        String pop = context.getString(R.string.direc);
        Locale sLocale = new Locale(pop);
        Locale.setDefault(sLocale);
        Configuration config = new Configuration();
        config.locale = sLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        AppConfig.lc = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = AppConfig.lc;
        res.updateConfiguration(conf, dm);
    }
    /**
     * Stored "soran" maps to locale "en" and "badin" to "ku". Any other value, or a missing key,
     * leaves the locale unchanged. Views inflated after this call get text in the chosen locale.
     */
    protected static void loadLanguage(Context c) {

        AppConfig.prefs=c.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains("soran"))
        {
            if(AppConfig.prefs.getString("soran","").equals("soran"))
            {
                setLocale("en",c);
            }
            if(AppConfig.prefs.getString("soran","").equals("badin"))
            {
                setLocale("ku",c);
            }

        }
    }
    /**
     * Returns AppConfig.su for "soran", AppConfig.ba for "badin", kuKey for any other stored
     * value, and the literal "soran" when nothing is stored.
     */
    protected static String getDialect(Context con,String kuKey) {

        String result="soran";

        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains("soran"))
        {
            if(AppConfig.prefs.getString("soran","").equals("soran"))
            {
                result=AppConfig.su;
            }
            else{result=kuKey;}
            // This check runs after the soran/else pair. For "badin", the else branch first sets
            // kuKey, and this branch then replaces it with AppConfig.ba.
            if(AppConfig.prefs.getString("soran","").equals("badin"))
            {
                result=AppConfig.ba;
            }


        }

        return result;
    }
    /**
     * Only 30, 45 or 60 are accepted. Any other stored int, or a missing key, leaves
     * AppConfig._time and the label unchanged.
     */
    public static void loadQuestionTime(Context con, final TextView showT ,String keyName) {
        if(AppConfig.prefs.contains(keyName))
        {
            int loadedVal=AppConfig.prefs.getInt(keyName,0);
            switch(loadedVal)
            {
                case 30: AppConfig._time=30;showT.setText(String.valueOf(AppConfig._time));
                    break;
                case 45:  AppConfig._time=45;showT.setText(String.valueOf(AppConfig._time));
                    break;
                case 60: AppConfig._time=60;showT.setText(String.valueOf(AppConfig._time));
                    break;
            }

        }


    }

    /**
     * Only 1, 3 or 5 are accepted. Any other stored value keeps the previous _Ntime.
     */
    public static void loadNextDelay(Context con,String keyName) {
        if(AppConfig.prefs.contains(keyName))
        {
            int loadedVal=AppConfig.prefs.getInt(keyName,0);
            switch(loadedVal)
            {
                case 1: AppConfig._Ntime=1;
                    break;
                case 3: AppConfig._Ntime=3;
                    break;
                case 5: AppConfig._Ntime=5;
                    break;
            }

        }
    }
    /**
     * The stored string must be a colour Color.parseColor accepts, such as "#RRGGBB". An
     * unparseable value throws IllegalArgumentException out of this method.
     */
    public static void applyColorPref(Context con, View v, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            { v.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(keyName,""))); }

        }
    }




    /**
     * Returns the two characters at indexes 3 and 4 of keyText. For example, "abcdefg" gives "de".
     * keyText must have at least five characters, or subSequence throws.
     */
    public static String getSubtitle()
    {
        return AppConfig.keyText.subSequence(3,5)+"";
    }

    /**
     * commit writes synchronously and returns only once the value is stored. The editor is left in
     * AppConfig.editor.
     */
    public static void saveString(String keyName,String value)
    {
        AppConfig.editor = AppConfig.prefs.edit();
        AppConfig.editor.putString(keyName,value);
        AppConfig.editor.commit();
    }
    public static void saveInt(String keyName,int value)
    {
        AppConfig.editor = AppConfig.prefs.edit();
        AppConfig.editor.putInt(keyName,value);
        AppConfig.editor.commit();
    }


    /**
     * The text always comes from the "f" entry. It is shown only when "f" exists and the keyName
     * entry is non-empty, so both conditions must hold.
     */
    public static void applyFieldPref(Context con, String keyName, View v) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);

        if(AppConfig.prefs.contains("f"))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            {
                ((TextView)v).setText(AppConfig.prefs.getString("f",""));
            }

        }
    }

    /**
     * A stored 0 or a missing key opens ChooserActivity, and 1 opens MenuActivity. Any other int
     * opens nothing.
     */
    public static void routeByPref(Context con,String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(AppConfig.prefs.getInt(keyName,0)==0)
            {
                AppConfig.openActivity(con,ChooserActivity.class);
            }

            if(AppConfig.prefs.getInt(keyName,0)==1)
            {
                AppConfig.openActivity(con,MenuActivity.class);
            }
        }
        else{
            AppConfig.openActivity(con,ChooserActivity.class);
        }
    }

    /**
     * id indexes AppConfig.messageIds.
     */
    public static void showToast(Context con,int id) {
        Toast.makeText(con,con.getResources().getString(AppConfig.messageIds[id]),Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the same rule as applyColorPref: a missing or empty key keeps the current
     * background.
     */
    public static void applyViewColorPref(Context con, View v, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            { v.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(keyName,""))); }

        }
    }

    /**
     * Follows the same rule as applyColorPref, applied to the top bar view passed in.
     */
    public static void applyTopBarColor(Context con, View v, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            { v.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(keyName,""))); }

        }
    }
    /**
     * A value starting with "Rsl" selects the user image in external storage. If that file is
     * absent, the bundled one.jpg is used instead. Any other value names a jpg in
     * imags/background. Asset errors are swallowed and leave the background as it was.
     */
    public static void applyBackgroundPref(Context con, View v, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {   if(!AppConfig.prefs.getString(keyName,"").equals(""))
        {
            if(AppConfig.prefs.getString(keyName,"").startsWith("Rsl"))
            {
                // The path is joined by plain concatenation, so History_folder must begin with a
                // path separator to sit under the storage root.
                File img=new File(Environment.getExternalStorageDirectory()+AppConfig.History_folder+AppConfig.HIMG_Name);
                if(img.exists())
                {
                    try{  FileInputStream in=new FileInputStream(img);
                        v.setBackground(Drawable.createFromStream(in,null));
                        in.close();}
                    catch(IOException e){e.printStackTrace();}

                }
                else{
                    try{
                        AppConfig.ims_back= con.getAssets().open("imags/background/one.jpg");
                        v.setBackground(Drawable.createFromStream(AppConfig.ims_back,null));
                        AppConfig.ims_back.close();
                    }catch(Exception e){}
                }

            }
            else{
                // For example, a stored "two" loads imags/background/two.jpg.
                try{AppConfig.ims_back= con.getAssets().open("imags/background/"+AppConfig.prefs.getString(keyName,"")+".jpg");
                    v.setBackground(Drawable.createFromStream(AppConfig.ims_back,null));
                    AppConfig.ims_back.close();
                }catch(Exception e){}
            }

        }}
    }
    /**
     * Passes the stored colour and Elevation to QuizHelper.setGradient. A missing or empty value
     * does nothing.
     */
    public static void applyThemeToView(Context con, View v, String keyName,int Elevation) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            {
                QuizHelper.setGradient(v,Color.parseColor(AppConfig.prefs.getString(keyName,"")),Elevation);

            }}
    }



    /**
     * Uses the stored colour for both arguments, or AppConfig.them_color_sel when the key is
     * missing. An empty stored value does nothing.
     */
    public static void applyThemeColors(Context con, View v, String keyName) {
        AppConfig.prefs=con.getSharedPreferences("",Context.MODE_PRIVATE);
        if(AppConfig.prefs.contains(keyName))
        {
            if(!AppConfig.prefs.getString(keyName,"").equals(""))
            {
                QuizHelper.setGradient(v,Color.parseColor(AppConfig.prefs.getString(keyName,"")),Color.parseColor(AppConfig.prefs.getString(keyName,"")));

            }}
        else{

            QuizHelper.setGradient(v,Color.parseColor(AppConfig.them_color_sel),Color.parseColor(AppConfig.them_color_sel));
        }
    }

    /**
     * New resets the counters and recreates the activity. Exit calls stopMusic and stopSound and
     * closes the whole task. Back resets the counters and finishes only this activity.
     */
    public static void showActionDialog(final Activity act) {

        final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.ask_action_dg);
        applyColorPref(act.getBaseContext(),(d.findViewById(R.id.dg_title)),"#990239");
        applyColorPref(act.getBaseContext(),(d.findViewById(R.id.dg_stuts)),"#990239");
        d.show();
        Window window = d.getWindow();
        // Stretches the dialog to the full screen width, with its height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppConfig.applyFont(act,window.getDecorView());
        d.findViewById(R.id.nw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results and counters are cleared before recreate so the restarted quiz begins
                // from zero.
                AppConfig._result.clear();
                AppConfig.t_right=0;
                AppConfig.t_false=0;
                AppConfig.ch_tow=0;
                AppConfig.ch_assist=0;
                act.recreate();
                d.dismiss();
            }
        });
        d.findViewById(R.id.ex_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.stopMusic();
                QuizHelper.stopSound();
                AppConfig._result.clear();
                AppConfig.ch_tow=0;
                AppConfig.ch_assist=0;
                act.finish();
                ActivityCompat.finishAffinity(act);
            }

        });
        d.findViewById(R.id.bk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    QuizHelper.stopMusic();
                    QuizHelper.stopSound();
                    AppConfig._result.clear();
                    AppConfig.t_right=0;
                    AppConfig.t_false=0;
                    AppConfig.ch_tow=0;
                    AppConfig.ch_assist=0;
                    act.finish();

                }catch(Exception e){e.printStackTrace();}
            }
        });
    }
}
