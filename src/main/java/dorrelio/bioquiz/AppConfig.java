/*
 * Holds the app's shared state as public static fields, plus a few static helpers. Other classes
 * read and write these fields directly: AvatarAdapter reads cat and fills img_list and ims,
 * ColorPaletteAdapter paints view2, shows save_view and updates them_color_sel, and MenuAdapter
 * reads prefs with the LNG and COLR keys. Any field that a caller dereferences, such as prefs,
 * view2 or save_view, must be assigned before that caller runs, because nothing in this class
 * assigns them. The helpers color the status bar, start an activity with a slide transition, apply
 * the chosen font through a view tree, and build short strings from fixed character positions.
 */
package dorrelio.bioquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import dorrelio.bioquiz.pdf.SectionAdapter;

/**
 * Config is a tool setting keys
 * Will contains all configuration in the application
 */
public class AppConfig {


    public static final String LGO = "UserLogo";

    public static final String USR = "userName";
    /**
     * Preferences key whose stored value MenuAdapter compares with "soran" and "badin" to pick the
     * label array; any other value leaves the layout's own text in place.
     */
    public static final String LNG = "soran";
    public static final String SOU = "allsound";
    public static final String MUS = "m";
    public static final String EXIT = "exite";
    public static final String PIC = "backPics";
    public static final String FIND_KEY = "find";
    public static final String BKM = "backMus";
    public static final String FLAG_F = "f";
    public static final String EMPTY = "";
    public static final String ENS = "yes";
    public static final String First = "0";
    /**
     * MenuAdapter uses this as the preferences key for the saved theme color, not as a color
     * itself; its text is the same as the default color MenuAdapter falls back to.
     */
    public static final String COLR = "#990239";
    public static final String QTime = "45";
    public static final String NTime = "3";
    public static final String SelFonts = "amozhgary";
    public static final String SelMus = "one";
    public static final int Gal = 1;
    public static final int Cam = 2;

    public static final String HIMG_Name = "/RHistory.jpg";
    public static final String History_folder = "/IHistory";

    /**
     * Must be assigned before any MenuAdapter row is built, because getView calls contains and
     * getString on it directly.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static SectionAdapter ab_c;
    public static MenuAdapter ab_m;

    public static ListView l1;
    public static ListView l2;
    public static ListView l3;

    public static TextView t1;
    public static TextView t2;
    public static TextView t3;
    public static TextView t4;

    public static ListView _ls;

    public static  LinearLayout l_1;
    public static  LinearLayout l_2;
    public static  LinearLayout l_3;
    public static  LinearLayout l_4;

    public static Switch sw1;
    public static Switch sw2;
    public static Switch sw3;
    public static Switch sw4;
    public static Switch sw5;
    public static RecyclerView rc_1;
    public static RecyclerView rc_2;
    public static ImageView img1;
    public static ImageView img2;
    public static TextView save_view;
    public static Dialog dig;
    public static Dialog edig;
    public static View view1;
    public static View view2;

//Ídnentify the user avatar resource
    public static InputStream ims;
    public static InputStream ims2;

    public static InputStream ims_back;
    public static InputStream ipk;
    /**
     * The AvatarAdapter constructor fills this with the file names under imags/boy or imags/girl,
     * and its length is that grid's item count. When cat is neither 0 nor 1, the constructor
     * leaves the previous value here, which starts as null.
     */
    public static String[] img_list;
    public static String img_selected;
    /**
     * applyFont lowercases this before building the asset path, so "Amozhgary" and "amozhgary" both
     * load fonts/amozhgary.ttf.
     */
    public static String fontName = "amozhgary";
    public static String menuTitle = "";
    /**
     * Current theme color as text for Color.parseColor, such as "#990239". MenuAdapter overwrites
     * it from the saved COLR preference and ColorPaletteAdapter overwrites it from a tapped
     * swatch, so it holds whichever of them ran last.
     */
    public static String them_color_sel= "#990239";
    public static String img_Background_selected  ="one";
    public static String selected_music = "one";
    public static String ask_exit = "yes";
    public static String allow_M = "yes";
    public static String back_music = "yes";
    public static String just_answer = "yes";
    public static String all_music = "yes";
    public static int currentColor = -16742021;


    /**
     * pack_k, pack_, pack_i, circle_i_name and cl_id each have seven entries, so one index from 0
     * to 6 addresses all of them.
     */
    public static String[] pack_k = {
            "\u0641\u06cc\u0632\u06cc\u0627\u06cc \u067e\u06c6\u0644\u06cc \u062f\u0648\u0627\u0646\u0632\u06d5",
            "\u0626\u0627\u0628\u0648\u0631\u06cc \u067e\u06c6\u0644\u06cc \u062f\u0648\u0627\u0646\u0632\u06d5",
            "\u06a9\u0648\u0631\u062f\u06cc \u067e\u06c6\u0644\u06cc \u062f\u0648\u0627\u0646\u0632\u06d5",
            "\u062c\u0648\u06af\u0631\u0627\u0641\u06cc\u0627\u06cc \u067e\u06c6\u0644\u06cc \u062f\u0648\u0627\u0646\u0632\u06d5"
    ,"\u0645\u06ce\u0698\u0648\u0648\u06cc \u067e\u06c6\u0644\u06cc \u062f\u0648\u0627\u0646\u0632\u06d5",
            "\u06a9\u06c6\u0645\u06d5\u0644\u0627\u06cc\u06d5\u062a\u06cc \u067e\u06c6\u0644\u06cc \u0646\u06c6",
            "\u0642\u06d5\u0632\u0627\u06a9\u0627\u0646\u06cc \u0647\u06d5\u0631\u06ce\u0645\u06cc \u06a9\u0648\u0631\u062f\u0633\u062a\u0627\u0646"};



    public static  String[] pack_ = {"dorrelio.fizquiz","dorrelio.ecoquiz","dorrelio.kurdquiz","dorrelio.geoquiz","rdev.hquiz"
    ,"rezaduskii.komlayetiq","rkurd.state"};


    public static String[] pack_i  ={"fiz","abor","kurd","geo","meju","coml","kurdish"};

    public static String[]  circle_i_name = {"zero",  "one",  "tow","there","four","five","six"};



    /**
     * Six-digit hex values without a leading '#'. A '#' must be prepended before Color.parseColor,
     * which rejects the bare form.
     */
    public static String[] cl_id = {"990239","2196F3","009688","2E7D32","4A148C","263238","F57F17"};





    public static int [] object_s = {
                                        R.id.btn_color, R.id.btn_img,
                                        R.id.back_color_cl,R.id.back_imag_cl
                                    };

    public static int [] object_str = {
                                        R.id.sw_sound, R.id.sw_exit,   R.id.m_one,
                                        R.id.m_tow,R.id.m_there
                                    };
    public static int [] object_s2 = {
                                        R.id.btn_color, R.id.btn_img,    R.id.sw_sound, R.id.sw_exit,
                                        R.id.play_btn, R.id.seek_bar, R.id.r_group, R.id.m_one,
                                        R.id.m_tow,R.id.m_there,R.id.lay_best, R.id.sw_janswer,
                                        R.id.sw_jmusic,R.id.set_trans, R.id.s_user_name, R.id.simg_login,
                                        R.id.btn_save, R.id.r_group2, R.id.r_group3, R.id.kort,
                                        R.id.nawend, R.id.drezh, R.id.yek, R.id.se,
                                        R.id.penj, R.id.fnt, R.id.soran, R.id.badin
                                       };

    public static String[] k_fnts   = {"\u0626\u0627\u0645\u06c6\u0698\u06af\u0627\u0631\u06cc",
            "\u0633\u067e\u06ce\u062f\u06d5","\u0695\u0627\u0628\u06d5\u0631",
            "\u0626\u06d5\u0645\u06cc\u0631\u06cc","\u0695\u0648\u062f\u0627\u0648",
            "\u0633\u06d5\u0631\u0686\u06cc\u0627"};

    /**
     * Six entries, the same count as k_fnts. After applyFont lowercases a name, "Speda" becomes
     * fonts/speda.ttf, so each entry needs a matching lowercase asset file.
     */
    public static String[] e_fnts ={"Amozhgary","Speda","Rabar","K24","Rudaw","Sarchia"};


    public static String ch_mu_only = "on";

    public static Locale lc;

    public static int lang = 0;
    public static int part = 0;
    public static int quation =0;
    public static int besh_id =0;
    public static int cat = 0;
    public static int ch_mu = 0;

    public static String s_lang = "s";
    public static String s_part = "s_1";
    public static String b_sh = null;
    public static String dvd_name = null;

    public static int[] stringIds = {R.string.b1,R.string.b2,R.string.b3,R.string.b4,R.string.b5
    ,R.string.b6,R.string.b7,R.string.b8,R.string.b9};


    public static  int[] s2 = {R.string.tt1,R.string.tt2,R.string.tt3,R.string.tt5,R.string.tt6};

    public static int ch_assist  = 0;
    public static int ch_tow  = 0;

    public static String ba  = "badin";
    public static String su  = "soran";
    public static String keyText  = "";
    public static String label  = "";
    public static String fileName  = "";

    /**
     * All the catalogues for ever book
     */
    public static String[] rez_db = {"h_1","h_2","h_3","h_4","h_5","h_6","h_7","h_8","h_9","h_10"};

    /**
     * All the catalogues for ever book
     * Adab
     */
    public static  String[] adb_db = {"shir","rexne","pexshan","chirok","roman"};

    /**
     * All the catalogues for ever book
     * Rw
     */
    public static String[] rw_db = {"r_1","r_2"};

    /**
     * All the components such as pages
     */
    public static int pageIndex =0;
    public static int []object_p = {R.id.first,R.id.second,R.id.third,R.id.four,R.id.five,R.id.six,R.id.seven};
    public static int pu =30;

    public static int[] messageIds ={R.string.tewaw,R.string.bashe,R.string.nawek,R.string.noanswer,R.string.cant
    };

    public static int[] viewIds = {R.id.s,R.id.b,R.id.ed_name,R.id.user_name,R.id.sel_name,R.id.back_pg4,R.id.back_pg6,R.id.r_lst};

    public static int[] textIds = {R.id.q_curent,R.id.tx_total,R.id.tx_right,R.id.tx_false,R.id.activeProgress,R.id.tv_name};

    public static int[] oneIds = {R.id.one,R.id.tow,R.id.there,R.id.f_our};

    public static int[] answerIds = {R.id.quations,R.id.text_a,R.id.text_b,R.id.text_c,R.id.text_d};

    public static int[] a_s = {R.id.all_a,R.id.all_b,R.id.all_c,R.id.all_d,R.id.apply,R.id.prg_1
    ,R.id.prg_2,R.id.prg_3,R.id.prg_4};

    public static int[] spl ={R.id.kur,R.id.kch,R.id.apply_s,R.id.ed_name};

    public static int[] obj ={R.id.deh,R.id.bist,R.id.gsht,R.id.back_pg3,R.id.btn_sou,R.id.su_logo,R.id.us_img};

    public static int t_quation = 10;
    public static int t_right = 0;
    public static int t_false = 0;
    public static int t_current = 0;
    public static Integer right_is;
    /**
     * numbers[i] equals i + 1, so each value mixWithRandom reads is one more than its position:
     * numbers[8] is 9 and numbers[11] is 12.
     */
    public static int[] numbers = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};

    public static int[]  rn_num ={0,1,2,3,5,5,6};

    /**
     * The sixteen hex digits in order, so charAt(v) gives the digit for any value v from 0 to 15.
     */
    public static String str1 = "0123456789ABCDEF";
    public static String kl ="";
    public static ArrayList<Integer> numberList = new ArrayList<Integer>();

    public static int[] rn_one = {33,29,40,42,28,53,44};
    public static int[] rn_tow= {27,23,21,18,23,17,23};
    public static int[] rn_there= {19,27,19,21,27,15,17};
    public static int[] rn_four= {21,21,20,19,22,15,16};
    public static int[] qu_all_shel= {100,130,140,130,110,99,100,100,100};
    public static int[] qu_all_bhel= {100,130,140,130,110,99,100,100,100};
    /**
     * qu_all_rz, s_t and rz_d have ten entries like rez_db; qu_all_adb, ad_s_t and adb_d have five
     * like adb_db; qu_all_rw, rw_s_t and rw_d have two like rw_db. One index therefore fits every
     * array in a group.
     */
    public static int[] qu_all_rz= {190,170,170,190,150,140,120,170,160,50};
    public static int[] qu_all_adb= {150,120,50,100,70};
    public static int[] qu_all_rw= {50,50};
    public static int[] qu_all_wez= {80,80,80,20,50,100,60};

    public static int sel_list_lengeth = 0;

    public static int[] s_t= {155,145,145,175,130,125,110,135,145,50};
    public static int[] ad_s_t= {150,120,50,100,70};
    public static int[] rw_s_t= {50,50};
    public static int[] b_t= {110,120,70,100,220,100};
    public static int[] rz_d= {31,29,29,35,26,25,22,27,29,25};
    public static int[] b_s_wez={80,80,20,50,100,60} ;
    /**
     * b_t_q, rz_d_ and bz_d each have sixteen entries, so indices 0 to 15 are valid in all three.
     */
    public static int[] b_t_q = {50,50,40,30,50,50,50,50,50,40,30,40,30,40,30,50};
    public static int[] ad_b_t = {100,80,50,80,40};
    public static int[] rw_b_t = {50,50};
    public static int[] rz_d_ = {25,26,35,26,25,22,33,25,25,25,30,30,20,20,30,20};
    public static int[] adb_d = {30,20,25,20,35};
    public static int[] rw_d = {25,25};
    public static int[] bz_d = {25,25,20,30,25,25,25,25,25,20,30,20,30,20,30,25};
    public static int[] adbb_d = {20,20,25,20,20};
    public static int[] rwb_d = {25,25};


    public static int q_next =3;
    public static String str2 = "stop wasting your time!";
    public static int _from = 0;
    public static int _end = 0;
    public static int _time = 46;
    public static int _Ntime = 3;
    public static int q_t = 0;
    public static ArrayList<SelectActivity.Item_Text> _itms  = new  ArrayList();
    public static ArrayList<Integer> _from_list =  new ArrayList<>();
    public static ArrayList<Integer> _end_list =  new ArrayList<>();
    public static ArrayList<Integer> _total_quation =  new ArrayList<>();


    public static String rcat = "Kurish_Book";
    public static Class activityClasses[] = {MenuActivity.class, QuizActivity.class, ResultActivity.class};
    public static int _t_quation = 50;
    public static int[] _totals = {20,30,10,40,50,60,70,80,90,10};
    /**
     * Evaluated once when the class loads, so every later read in the process sees the same text:
     * the lowercase hex of a random double's bit pattern. mixWithRandom reads its characters 4 and
     * 5.
     */
    public static String randomHex = Long.toHexString(Double.doubleToLongBits(Math.random()));
    public static int[] frr = {R.drawable.gr_all_back};
    public static ArrayList<Integer> list = new ArrayList<>();

    public static Integer as_tow = 0;
    public static Integer as_friend = 0;
    public static Integer band_q_ask = 10;


    public static ArrayList <Question> _result = new ArrayList<Question>();



    public static int[] _an = {R.anim.left_to_rightreza,R.anim.right_to_leftreza,R.anim.fade_in,R.anim.toups,R.anim.tobot};
    /**
     * Holds the same five ids in the same order as answerIds.
     */
    public static int[] _tv_String = {R.id.quations,R.id.text_a,R.id.text_b,R.id.text_c,R.id.text_d};

    public static int[] _buts = {R.id.sel_a,R.id.sel_b,R.id.sel_c,R.id.sel_d};

    public static int[] _titels = {R.id.a,R.id.b,R.id.c,R.id.d};

    public static int[] _obj = {R.id.btn_setting};

    public static CountDownTimer _timer;

    public static CountDownTimer _next;

    public static int s_fnt = 0;

    public static QuizDatabase quizData;

    public static SQLiteDatabase database;

    public static Cursor cursor;

    public static String catagory = "soran";

    public static Question c_q ;

    public static int chk = 0;

    public static String[] circle_i_list;

    public static String androidId;


    // Colors the status bar on Lollipop and newer
    public static void setStatusBarColor(String s, Window window) {
        // Window.setStatusBarColor exists only from API 21, so on older devices this method
        // returns without changing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The color shows only once the translucent-status flag is cleared and the window may
            // draw system bar backgrounds; without these two flag changes, setStatusBarColor has
            // no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // cl_id entry without its '#'.
            window.setStatusBarColor(Color.parseColor(s));
        }
    }

    // Three characters taken from rcat and keyText
    public static String buildTag() {
        // rcat.charAt(1) is 'u' from "Kurish_Book". keyText starts empty and must hold at least
        // five characters before this call, or charAt throws. With keyText "abcdefgh" (length 8)
        // the indices are 3 and 5, giving "udf".
        return "" + rcat.charAt(1) + keyText.charAt(keyText.length() - 5) + keyText.charAt(keyText.length() - 3);
    }

    /**
     * The context is cast to Activity after the start call, so a non-Activity context starts the
     * screen and then throws ClassCastException. overridePendingTransition must follow
     * startActivity directly to replace that transition's animation.
     */
    public static void openActivity(Context context, Class c) {
        context.startActivity(new Intent(context, c));
        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    // Two slices of the input interleaved with characters of randomHex
    public static String mixWithRandom(String s) {
        // s must be at least twelve characters long. For "ABCDEFGHIJKLMN", first is "JKL" (indices
        // 9 to 11) and second is "FGH" (5 to 7). The result is "JKL", then randomHex character 5,
        // then "FGH", then randomHex character 4.
        String first = s.substring(numbers[8], numbers[11]);
        String second = s.substring(numbers[4], numbers[7]);
        return first + randomHex.charAt(numbers[4]) + second + randomHex.charAt(numbers[3]);
    }

    // Characters 2, 5 and 10 of the input, the last one upper-cased
    public static String pickLetters(String s) {
        // An input shorter than two characters comes back unchanged; otherwise "abcdefghijk" gives
        // "cfK".
        return s.length() >= 2
                ? String.valueOf(s.charAt(2)) + s.charAt(5) + String.valueOf(s.charAt(10)).toUpperCase()
                : s;
    }

    // Applies the selected font to every TextView under the given view
    public static void applyFont(Context context, View view) {
        // Each recursive call has its own try, so an exception from one TextView, such as a
        // missing font asset, is swallowed there and its siblings still get the font. The failing
        // view keeps its previous typeface. A new Typeface is loaded from assets for every
        // TextView reached.
        try {
            // ViewGroups are only traversed and never styled. Any TextView subclass, such as
            // Button or EditText, falls into the second branch and gets the font.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    applyFont(context, group.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view)
                        .setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName.toLowerCase() + ".ttf"));
            }
        } catch (Exception e) {
        }
    }

    public static  int getTen(){
return 10;
    }

    public static  int getTwenty(){
        return 20;
    }

}
