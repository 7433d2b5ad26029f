/*
 * Runs the settings screen. onCreate reads saved preferences into the shared static AppConfig
 * fields and sets the widgets to match. Each click handler then changes only those in-memory
 * fields and shows the save button. Pressing btn_save writes every field back in a single commit.
 * The screen also previews background tracks, with a seek bar that a Handler refreshes every
 * second, and lets the user pick an avatar, a gallery or camera image, a theme color, a font and a
 * display name. onCreate must run before any handler, because the handlers use the views it looks
 * up and stores in fields and in AppConfig.
 */
package dorrelio.bioquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.abdularis.civ.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One OnClickListener serves every view id in AppConfig.object_s2, and onClick dispatches on the
 * clicked view's id; the dialogs build their own anonymous listeners.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The radio group R.id.r_group; its children are enabled or disabled together with the views
     * at object_s2[4] and object_s2[5], following the background music switch and the sound
     * switch.
     */
    RadioGroup rd_layout;
    /**
     * Static list that initColors rebuilds on each onCreate; the palette RecyclerView's
     * ColorPaletteAdapter receives this same list instance.
     */
    public static List<ColorItem> them_color;
    /**
     * rd_g is the track radio group; play_btn reads its checked id to choose which track to start.
     */
    RadioGroup rd_g, rd_g2,rd_g3;
    private MediaPlayer s_mp;
    /**
     * Progress is in milliseconds, because updateSeekBar copies mp1.getCurrentPosition() into it;
     * play_btn and the track radios set the max for each track.
     */
    SeekBar seek;
    /**
     * Section shown when the sound switch is turned on and hidden when it is turned off.
     */
    LinearLayout vlin;
    /**
     * Created while the activity is constructed on the main thread, so the posted runnable and its
     * view updates run on the UI thread.
     */
    Handler seekHandler = new Handler();
    /**
     * True while a preview track is playing from this screen; play_btn toggles on it. With
     * "allsound" saved as yes, onCreate sets it to whether mp1 is playing.
     */
    Boolean splay = false;
    /**
     * Each updateSeekBar call posts this runnable again after 1000 ms, so once started the progress
     * refresh repeats every second until the pause tap or onDestroy removes it.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; once content is set, the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every preference read and write on this screen goes through this SharedPreferences
        // instance, stored in AppConfig.prefs.
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        // The font is loaded before the layout is inflated, because applyFont and the typeface
        // calls below build asset paths from AppConfig.fontName. An empty stored value keeps
        // whatever fontName already holds.
        if (AppConfig.prefs.contains("amozhgary")) {
            if (!AppConfig.prefs.getString("amozhgary", "").equals("")) {
                AppConfig.fontName = AppConfig.prefs.getString("amozhgary", "");
            }
        }
        PrefUtils.loadLanguage(this);
        setContentView(R.layout.activity_act_se);
        // Must run before the palette adapter is created on the next line, because the adapter is
        // handed the list that initColors fills.
        initColors();
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setAdapter(new ColorPaletteAdapter(them_color));
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setAdapter(new BackgroundAdapter(this));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Applies AppConfig's font over the whole decor view; the calls that follow then set the
        // same asset font directly on each switch and radio button.
        AppConfig.applyFont(SettingsActivity.this, getWindow().getDecorView());
        // The ids come from the AppConfig.object_s2 table, so the indexes here must match the
        // layout's views.
        seek = (SeekBar) findViewById(AppConfig.object_s2[5]);
        rd_g = (RadioGroup) findViewById(AppConfig.object_s2[6]);
        rd_g2 = (RadioGroup) findViewById(AppConfig.object_s2[17]);
        rd_g3 = (RadioGroup) findViewById(AppConfig.object_s2[18]);
        vlin = (LinearLayout) findViewById(R.id.lay_best);
        // These views go into static AppConfig fields, which the click handlers and other code
        // read instead of this activity's own fields.
        AppConfig.sw1 = (Switch) findViewById(AppConfig.object_s2[2]);
        AppConfig.sw2 = (Switch) findViewById(AppConfig.object_s2[11]);
        AppConfig.sw3 = (Switch) findViewById(AppConfig.object_s2[12]);
        AppConfig.sw4 = (Switch) findViewById(AppConfig.object_s2[3]);
        AppConfig.sw5 = (Switch) findViewById(AppConfig.object_s2[11]);
        AppConfig.view1 = findViewById(AppConfig.object_s2[10]);
        AppConfig.view2 = findViewById(AppConfig.object_s2[13]);
        AppConfig.save_view=(TextView)findViewById(AppConfig.object_s2[16]);
        ((Switch) findViewById(AppConfig.object_s2[2])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((Switch) findViewById(AppConfig.object_s2[3])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((Switch) findViewById(AppConfig.object_s2[11])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((Switch) findViewById(AppConfig.object_s2[12])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(AppConfig.object_s2[7])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(AppConfig.object_s2[8])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(AppConfig.object_s2[9])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.kort)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.nawend)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.drezh)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.yek)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.se)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(R.id.penj)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(AppConfig.object_s2[26])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        ((RadioButton) findViewById(AppConfig.object_s2[27])).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        // This runs before the saved theme color is read further down, so the status bar takes
        // whatever them_color_sel held when onCreate started.
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
        // Every id in object_s2 must exist in activity_act_se, because findViewById returning null
        // here would throw a NullPointerException.
        for (int o_id : AppConfig.object_s2) {
            findViewById(o_id).setOnClickListener(this);
        }
        rd_layout = (RadioGroup) findViewById(R.id.r_group);
        // The stored value is the "#RRGGBB" string that showColorPicker produces; Color.parseColor
        // throws IllegalArgumentException on a malformed one. If the key is absent, theme colors
        // are still applied with the same key.
        if (AppConfig.prefs.contains("#990239")) {
            if (!AppConfig.prefs.getString("#990239", "").equals("")) {
                AppConfig.them_color_sel = AppConfig.prefs.getString("#990239", "");
                AppConfig.currentColor = Color.parseColor(AppConfig.prefs.getString("#990239", ""));
                PrefUtils.applyThemeColors(SettingsActivity.this, findViewById(AppConfig.object_s2[13]), "#990239");
                ((TextView) findViewById(R.id.fnt)).setTextColor(Color.parseColor(AppConfig.prefs.getString("#990239", "")));
            }
        } else {
            PrefUtils.applyThemeColors(SettingsActivity.this, findViewById(AppConfig.object_s2[13]), "#990239");
        }
        // An empty saved background falls back to the first entry of circle_i_name. An absent key
        // leaves img_Background_selected as it was.
        if (AppConfig.prefs.contains("backPics")) {
            if (!AppConfig.prefs.getString("backPics", "").equals("")) {
                AppConfig.img_Background_selected = AppConfig.prefs.getString("backPics", "");
            } else {
                AppConfig.img_Background_selected = AppConfig.circle_i_name[0];
            }
        }
        // The name view keeps its layout text unless a non-empty name was saved.
        if (AppConfig.prefs.contains("userName")) {
            if (!AppConfig.prefs.getString("userName", "").equals("")) {
                ((TextView) findViewById(R.id.s_user_name)).setText(AppConfig.prefs.getString("userName", ""));

            }
        }
        // The stored "yes" or "no" sets both ask_exit and the exit switch, so a later save writes
        // the same value back.
        if (AppConfig.prefs.contains("exite")) {
            if (!AppConfig.prefs.getString("exite", "").equals("")) {
                AppConfig.ask_exit = AppConfig.prefs.getString("exite", "");
                if (AppConfig.ask_exit.equals("yes")) {
                    AppConfig.sw4.setChecked(true);
                } else {
                    AppConfig.sw4.setChecked(false);
                }
            }
        }
        // The key "yes" holds the just_answer flag, which drives sw5.
        if (AppConfig.prefs.contains("yes")) {
            if (!AppConfig.prefs.getString("yes", "").equals("")) {
                AppConfig.just_answer = AppConfig.prefs.getString("yes", "");
                if (AppConfig.just_answer.equals("yes")) {
                    AppConfig.sw5.setChecked(true);
                } else {
                    AppConfig.sw5.setChecked(false);
                }
            }
        }
        // Only when background music is on are the track radios and the two controls at
        // object_s2[4] and object_s2[5] enabled.
        if (AppConfig.prefs.contains("backMus")) {
            if (!AppConfig.prefs.getString("backMus", "").equals("")) {
                AppConfig.back_music = AppConfig.prefs.getString("backMus", "");
                if (AppConfig.back_music.equals("yes")) {
                    AppConfig.sw3.setChecked(true);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(true);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(true);
                    findViewById(AppConfig.object_s2[5]).setEnabled(true);

                } else {
                    AppConfig.sw3.setChecked(false);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(false);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);

                }
            }
        }
        // Loads the saved avatar from the app's assets; if the asset cannot be opened or decoded,
        // the stack trace is printed and the layout's default image stays.
        CircleImageView circle = (CircleImageView) findViewById(AppConfig.object_s2[15]);
        if (AppConfig.prefs.contains("UserLogo")) {
            if (!AppConfig.prefs.getString("UserLogo", "").equals("")) {
                AppConfig.img_selected = AppConfig.prefs.getString("UserLogo", "");
                try {
                    AppConfig.ims =
                            getAssets().open(AppConfig.prefs.getString("UserLogo", ""));
                    circle.setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                    AppConfig.ims.close();

                } catch (Exception es) {
                    es.printStackTrace();
                }

            }
        }
        // This block runs after the backMus block, so a stored "no" overrides the enabling done
        // there. It turns off both sub-switches, disables the track controls and clears all three
        // sound flags. Values other than "yes" and "no" only set all_music.
        if (AppConfig.prefs.contains("allsound")) {
            if (!AppConfig.prefs.getString("allsound", "").equals("")) {
                AppConfig.all_music = AppConfig.prefs.getString("allsound", "");
                if (AppConfig.prefs.getString("allsound", "").equals("yes")) {
                    AppConfig.sw1.setChecked(true);
                    AppConfig.view1.setVisibility(View.VISIBLE);
                    // Slides view1 up from 20 px below its place to its place over 500 ms;
                    // fillAfter keeps it at the end position.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 20, 0);
                    anim.setDuration(500);
                    anim.setFillAfter(true);
                    AppConfig.view1.startAnimation(anim);
                    AppConfig.all_music = "yes";
                    // splay mirrors real playback, so the first play_btn tap stops a track that is
                    // already playing instead of starting another.
                    splay = QuizHelper.mp1 != null && QuizHelper.mp1.isPlaying();
                }
                if (AppConfig.prefs.getString("allsound", "").equals("no")) {
                    AppConfig.sw1.setChecked(false);
                    AppConfig.view1.setVisibility(View.GONE);
                    AppConfig.sw2.setChecked(false);
                    AppConfig.sw3.setChecked(false);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(false);
                    }
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    splay = false;
                }
            }
        }
        // An empty stored track falls back to "one". A non-empty value other than one, tow or
        // there leaves both the radios and selected_music unchanged.
        if (AppConfig.prefs.contains("one")) {
            if (!AppConfig.prefs.getString("one", "").equals("")) {
                switch (AppConfig.prefs.getString("one", "")) {
                    case "one":
                        ((RadioButton) findViewById(AppConfig.object_s2[7])).setChecked(true);
                        AppConfig.selected_music = "one";
                        break;
                    case "tow":
                        ((RadioButton) findViewById(AppConfig.object_s2[8])).setChecked(true);
                        AppConfig.selected_music = "tow";
                        break;
                    case "there":
                        ((RadioButton) findViewById(AppConfig.object_s2[9])).setChecked(true);
                        AppConfig.selected_music = "there";
                        break;
                }
            } else {
                ((RadioButton) findViewById(AppConfig.object_s2[7])).setChecked(true);
                AppConfig.selected_music = "one";
            }
        }
        // The int key "3" holds _Ntime. Only 1, 3 and 5 check a radio; any other value, including
        // the default 0, leaves _Ntime as it was.
        if (AppConfig.prefs.contains("3")) {
            switch (AppConfig.prefs.getInt("3", 0)){
                case 1:
                    ((RadioButton) findViewById(AppConfig.object_s2[22])).setChecked(true);
                    AppConfig._Ntime = 1;
                    break;
                case 3:
                    ((RadioButton) findViewById(AppConfig.object_s2[23])).setChecked(true);
                    AppConfig._Ntime = 3;
                    break;
                case 5:
                    ((RadioButton) findViewById(AppConfig.object_s2[24])).setChecked(true);
                    AppConfig._Ntime = 5;
                    break;
            }

        }
        // The int key "45" holds _time. Only 30, 45 and 60 are recognized; any other stored value
        // changes nothing.
        if (AppConfig.prefs.contains("45")) {
            switch (AppConfig.prefs.getInt("45", 0)) {
                case 30:
                    ((RadioButton) findViewById(AppConfig.object_s2[19])).setChecked(true);
                    AppConfig._time = 30;
                    break;
                case 45:
                    ((RadioButton) findViewById(AppConfig.object_s2[20])).setChecked(true);
                    AppConfig._time = 45;
                    break;
                case 60:
                    ((RadioButton) findViewById(AppConfig.object_s2[21])).setChecked(true);
                    AppConfig._time = 60;
                    break;
            }

        }
        // The category key holds "soran" or "badin"; any other value, including an empty one,
        // selects no radio.
        if (AppConfig.prefs.contains("soran")) {
            switch (AppConfig.prefs.getString("soran","")) {
                case "soran":
                    ((RadioButton) findViewById(AppConfig.object_s2[26])).setChecked(true);
                    AppConfig.catagory="soran";
                    break;
                case "badin":
                    ((RadioButton) findViewById(AppConfig.object_s2[27])).setChecked(true);
                    AppConfig.catagory="badin";
                    break;

            }
        }
        ((TextView) findViewById(R.id.fnt)).setText(AppConfig.fontName.toUpperCase());


    }

    /**
     * Prepends "#" to each AppConfig.cl_id entry, in order, so list position i always corresponds
     * to cl_id[i].
     */
    private void initColors() {
        them_color = new ArrayList<>();
        for (int i = 0; i < AppConfig.cl_id.length; i++) {
            them_color.add(new ColorItem("#" + AppConfig.cl_id[i]));
        }
    }

    /**
     * Rebinds only position 0 of the palette list, the same item that showColorPicker refreshes
     * after a pick.
     */
    public void refreshFirstColor() {
        ((RecyclerView) findViewById(AppConfig.object_s[2])).getAdapter().notifyItemChanged(0);
    }

    /**
     * The options are listed as cam_item[0], cam_item[2] and cam_item[1]. Tapping position 1 opens
     * the gallery and position 2 opens the camera; tapping position 0 only closes the dialog.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] options = {
                getString(PrefUtils.cam_item[0]),
                getString(PrefUtils.cam_item[2]),
                getString(PrefUtils.cam_item[1])};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1:
                        openGallery();
                        break;
                    case 2:
                        openCamera();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Request code AppConfig.Gal is matched in onActivityResult.
     */
    public void openGallery() {
        Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getImage, AppConfig.Gal);
    }

    /**
     * Request code AppConfig.Cam. With no EXTRA_OUTPUT given, the camera app returns only a small bitmap in
     * the "data" extra.
     */
    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(imageCaptureIntent, AppConfig.Cam);
    }

    /**
     * Handles the picker and camera results. Both paths pass the bitmap to saveImage, which writes
     * it to the same file.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is saved when the user backs out.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        Bitmap bitmap = null;
        // For a gallery pick, the full-size bitmap is decoded from the returned content URI. On
        // IOException nothing is saved and a short toast is shown.
        if (requestCode == AppConfig.Gal) {
            if (data != null) {
                Uri res = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), res);

                    saveImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "سەرکەوتوو نەبوو!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == AppConfig.Cam) {
            bitmap = (Bitmap) data.getExtras().get("data");
            saveImage(bitmap);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to AppConfig.HIMG_Name
     * inside the History_folder path under external storage. Because the file name is fixed, each
     * save replaces the previous image. On success it refreshes the background list's first item,
     * shows the save button and returns the absolute path; on IOException it returns "".
     */
    public String saveImage(Bitmap bitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + AppConfig.History_folder);

        // mkdirs also creates any missing parent directories; its boolean result is not checked,
        // so a failure only shows up when the file is opened.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        try {
            File f = new File(wallpaperDirectory, AppConfig.HIMG_Name);
            // createNewFile returns false when the file already exists; the FileOutputStream
            // opened next truncates it either way.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Asks the media scanner to index the file as image/jpeg, so it appears in the
            // device's media store.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            ((RecyclerView) findViewById(AppConfig.object_s[3])).getAdapter().notifyItemChanged(0);
            // The new picture is not written to preferences here; only the save button is
            // revealed.
            showSaveButton();
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Every branch only changes AppConfig fields or widgets and shows the save button. Nothing
     * reaches SharedPreferences until the btn_save branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_img:
                showImageSourceDialog();
                break;
            case R.id.simg_login:
                onSClick();
                break;
            // Turning sound off also turns off both sub-switches, disables the track controls and
            // sets all three flags to "no". Turning it on only shows the section and sets
            // all_music, so the sub-options stay as they were.
            case R.id.sw_sound:
                if (AppConfig.sw1.isChecked()) {
                    vlin.setVisibility(View.VISIBLE);
                    AppConfig.all_music = "yes";
                } else {
                    AppConfig.sw2.setChecked(false);
                    AppConfig.sw3.setChecked(false);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(false);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                    vlin.setVisibility(View.GONE);
                }
                showSaveButton();
                break;
            // The category is held in memory until saved.
            case R.id.soran:
                showSaveButton();
                AppConfig.catagory="soran";
                break;
            case R.id.badin:
                showSaveButton();
                AppConfig.catagory="badin";
                break;
            // Toggles the preview. The seek bar max is set in milliseconds for each track; for
            // example 87000 gives 87 s for "tow", so a position of 43500 shows the bar half full.
            case R.id.play_btn:
                if (!splay) {
                    switch (rd_g.getCheckedRadioButtonId()) {
                        case R.id.m_one:
                            QuizHelper.playMusic(SettingsActivity.this, "one");
                            seek.setMax(60000);
                            break;
                        case R.id.m_tow:
                            QuizHelper.playMusic(SettingsActivity.this, "tow");
                            seek.setMax(87000);

                            break;

                        case R.id.m_there:
                            QuizHelper.playMusic(SettingsActivity.this, "there");
                            seek.setMax(53000);

                            break;

                    }

                    splay = true;
                    findViewById(R.id.play_btn).setBackgroundResource(R.drawable.ic_pause);
                    // Starts the one-second refresh loop that re-posts run.
                    updateSeekBar();
                } else {
                    splay = false;
                    // The pending refresh is removed before the music stops, so updateSeekBar is
                    // not posted again after this tap.
                    seekHandler.removeCallbacks(run);
                    QuizHelper.stopMusic();
                    findViewById(R.id.play_btn).setBackgroundResource(R.drawable.ic_play);
                }
                break;
            // Choosing a track while mp1 is playing restarts playback with the new track. Any
            // exception, including a NullPointerException when mp1 is null, is swallowed, so the
            // selection and the save button still apply.
            case R.id.m_one:
                AppConfig.selected_music = "one";
                try {
                    if (QuizHelper.mp1.isPlaying()) {
                        QuizHelper.mp1.stop();
                        QuizHelper.playMusic(SettingsActivity.this, "one");
                        seek.setMax(60000);
                    }
                } catch (Exception es) {
                }
                showSaveButton();
                break;
            case R.id.m_tow:
                AppConfig.selected_music = "tow";
                try {
                    if (QuizHelper.mp1.isPlaying()) {
                        QuizHelper.mp1.stop();
                        QuizHelper.playMusic(SettingsActivity.this, "tow");
                        seek.setMax(87000);
                    }
                } catch (Exception es) {
                }
                showSaveButton();
                break;
            case R.id.m_there:
                AppConfig.selected_music = "there";
                try {
                    if (QuizHelper.mp1.isPlaying()) {
                        QuizHelper.mp1.stop();
                        QuizHelper.playMusic(SettingsActivity.this, "there");
                        seek.setMax(53000);
                    }
                } catch (Exception es) {

                }
                showSaveButton();
                break;
            // The exit switch is stored as "yes" or "no" so that onCreate can restore it.
            case R.id.sw_exit:
                if (AppConfig.sw4.isChecked()) {
                    AppConfig.ask_exit = "yes";
                } else {
                    AppConfig.ask_exit = "no";
                }
                showSaveButton();
                break;
            case R.id.s_user_name:
                onName();
                break;
            case R.id.btn_color:
                showColorPicker();
                break;
            // Writes every setting through one editor and commits it synchronously. The user name
            // and the lowercased font label are read straight from their TextViews. Hiding the
            // button afterwards marks the settings as saved until the next change shows it again.
            case R.id.btn_save:
                AppConfig.editor = AppConfig.prefs.edit();
                AppConfig.editor.putString("UserLogo", AppConfig.img_selected);
                AppConfig.editor.putString("#990239", AppConfig.them_color_sel);
                AppConfig.editor.putString("backPics", AppConfig.img_Background_selected);
                AppConfig.editor.putString("exite", AppConfig.ask_exit);
                AppConfig.editor.putString("allsound", AppConfig.all_music);
                AppConfig.editor.putString("yes", AppConfig.just_answer);
                AppConfig.editor.putString("backMus", AppConfig.back_music);
                AppConfig.editor.putString("one", AppConfig.selected_music);
                AppConfig.editor.putInt("45", AppConfig._time);
                AppConfig.editor.putInt("3", AppConfig._Ntime);
                AppConfig.editor.putString("userName", ((TextView) findViewById(R.id.s_user_name)).getText().toString());
                AppConfig.editor.putString("amozhgary", ((TextView) findViewById(R.id.fnt)).getText().toString().toLowerCase());
                AppConfig.editor.putString("soran", AppConfig.catagory);
                AppConfig.editor.commit();
                findViewById(R.id.btn_save).setVisibility(View.GONE);

                break;
            // The switch state becomes the just_answer string read back under the key "yes".
            case R.id.sw_janswer:
                showSaveButton();
                if (AppConfig.sw5.isChecked()) {
                    AppConfig.just_answer = "yes";
                } else {
                    AppConfig.just_answer = "no";
                }
                break;
            // Mirrors onCreate's backMus handling: the track radios and the controls at
            // object_s2[4] and object_s2[5] follow the switch.
            case R.id.sw_jmusic:
                showSaveButton();
                if (AppConfig.sw3.isChecked()) {
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(true);

                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(true);
                    findViewById(AppConfig.object_s2[5]).setEnabled(true);
                    AppConfig.back_music = "yes";
                } else {
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        rd_layout.getChildAt(i).setEnabled(false);

                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    AppConfig.back_music = "no";
                }

                break;
            // Round time options 30, 45 and 60 are saved under the key "45", and the 1, 3 and 5
            // options below under "3"; onCreate only recognizes these values.
            case R.id.kort:
                AppConfig._time = 30;
                showSaveButton();
                break;
            case R.id.nawend:
                AppConfig._time = 45;
                showSaveButton();
                break;
            case R.id.drezh:
                AppConfig._time = 60;
                showSaveButton();
                break;
            case R.id.yek:
                AppConfig._Ntime = 1;
                showSaveButton();
                break;
            case R.id.se:
                AppConfig._Ntime = 3;
                showSaveButton();
                break;
            case R.id.penj:
                AppConfig._Ntime = 5;
                showSaveButton();
                break;
            // Finds the current label's position in e_fnts, ignoring case; if several match the
            // last one wins, and if none match s_fnt keeps its old value. A choice updates the
            // label in upper case and fontName in lower case. On this screen the typefaces are
            // only set in onCreate, so the new font shows on these views the next time onCreate
            // runs.
            case R.id.fnt:
                for (int i = 0; i < AppConfig.e_fnts.length; i++) {
                    if (AppConfig.e_fnts[i].toLowerCase().equals(((TextView) findViewById(R.id.fnt)).getText().toString().toLowerCase())) {
                        AppConfig.s_fnt = i;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Your Font:");
                builder.setSingleChoiceItems(AppConfig.e_fnts, AppConfig.s_fnt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.fnt)).setText(AppConfig.e_fnts[which].toUpperCase());
                        AppConfig.fontName = AppConfig.e_fnts[which].toLowerCase();
                        dialog.dismiss();
                        showSaveButton();
                    }
                });
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
                break;

        }

    }

    /**
     * Expects QuizHelper.mp1 to be set, since getCurrentPosition is called on it directly. Each
     * call sets the progress, posts run again after 1000 ms and installs a fresh change listener,
     * so a new listener object replaces the old one every second.
     */
    public void updateSeekBar() {
        seek.setProgress(QuizHelper.mp1.getCurrentPosition());
        seekHandler.postDelayed(run, 1000);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the player. Without this check, the progress updates
                // made in code would also call seekTo and make playback stutter.
                if (fromUser) {
                    QuizHelper.mp1.seekTo(progress);
                    seekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Applies the same user-only seek logic as the listener installed in updateSeekBar.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            QuizHelper.mp1.seekTo(progress);
            seekBar.setProgress(progress);
        }
    }

    /**
     * The dialog opens on the current theme color, so them_color_sel must be a string that
     * Color.parseColor accepts.
     */
    private void showColorPicker() {
        final int selectedColor = Color.parseColor(AppConfig.them_color_sel);
        ColorPickerDialogBuilder
                .with(this)
                .setTitle(getString(R.string.select_color))
                .initialColor(selectedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton(getString(R.string.bashe), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        PrefUtils.applyThemeColors(SettingsActivity.this, findViewById(AppConfig.object_s2[13]), "#990239");
                        // Passing the same color as both gradient ends gives a solid fill.
                        QuizHelper.setGradient(findViewById(R.id.set_trans), selectedColor, selectedColor);
                        AppConfig.currentColor = selectedColor;
                        // Masking with 0xFFFFFF drops the alpha byte; for example 0xFF3366CC
                        // becomes "#3366CC", the form that onCreate parses back.
                        AppConfig.them_color_sel = String.format("#%06X", (0xFFFFFF & selectedColor));
                        ((RecyclerView) findViewById(AppConfig.object_s[2])).getAdapter().notifyItemChanged(0);
                        showSaveButton();
                    }
                })
                .setNegativeButton(getString(R.string.labrden), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();

    }

    /**
     * Shows the avatar grid dialog. The buttons at spl[0] and spl[1] set AppConfig.cat to 0 or 1
     * and redraw the grid, and spl[2] closes the dialog. The dialog is kept in AppConfig.edig so
     * the item listener can dismiss it.
     */
    public void onSClick() {
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        AppConfig.edig = new Dialog(this);
        AppConfig.edig.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppConfig.edig.setContentView(R.layout.sp_dg);
        GridView grview = (GridView) AppConfig.edig.findViewById(R.id.gr_img);
        final AvatarAdapter gradapter = new AvatarAdapter(this);
        grview.setAdapter(gradapter);
        AppConfig.edig.findViewById(AppConfig.spl[0]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.cat = 0;
                gradapter.notifyDataSetChanged();
            }
        });
        AppConfig.edig.findViewById(AppConfig.spl[1]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.cat = 1;
                gradapter.notifyDataSetChanged();
            }
        });
        AppConfig.edig.findViewById(AppConfig.spl[2]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.edig.dismiss();
            }
        });
        AppConfig.edig.show();
        // Widens the dialog window to full width while the height follows its content.
        AppConfig.edig.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        grview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ((ImageView) view.findViewById(R.id.selimg)).setVisibility(View.VISIBLE);
                // The grid position maps straight to an asset file name; for example position 3
                // with cat 1 opens "imags/girl/girl_3.png". The same path is kept in img_selected
                // for saving. Any other cat value opens no file.
                AppConfig.edig.dismiss();
                try {
                    if (AppConfig.cat == 0) {
                        AppConfig.ims = getAssets().open("imags/boy/boy_" + String.valueOf(i) + ".png");
                        AppConfig.img_selected = "imags/boy/boy_" + String.valueOf(i) + ".png";
                    }
                    if (AppConfig.cat == 1) {
                        AppConfig.ims = getAssets().open("imags/girl/girl_" + String.valueOf(i) + ".png");
                        AppConfig.img_selected = "imags/girl/girl_" + String.valueOf(i) + ".png";
                    }

                    ((CircleImageView) findViewById(R.id.simg_login)).setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                    AppConfig.ims.close();

                } catch (Exception es) {
                    es.printStackTrace();
                }
                showSaveButton();
            }
        });
    }

    /**
     * Names shorter than 4 characters are rejected: "abc" shows the toast, the dialog closes, and
     * the name view and save button stay as they were.
     */
    public void onName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("تکایە ناوێک داخل بکە:");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("لێرە داخل بکە...");
        builder.setView(input);
        builder.setPositiveButton("تەواو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (input.getText().length() >= 4) {
                    ((TextView) findViewById(R.id.s_user_name)).setText(input.getText());
                    showSaveButton();
                } else {
                    Toast.makeText(SettingsActivity.this, "تکایە ناوێک داخل بکە کە کەمتر لە چوار پیت نەبێت.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("لابردن", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Every change handler calls this, and only the btn_save branch hides the button again.
     */
    private void showSaveButton() {
        findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the screen does not reset the in-memory AppConfig fields; changes that were not
     * saved are simply not written to preferences.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending refresh so that updateSeekBar does not keep running after the
        // activity is destroyed; playback itself is not stopped here.
        seekHandler.removeCallbacks(run);
        super.onDestroy();
    }
}
