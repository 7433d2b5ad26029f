/*
 * Shows the question-set selection screen: it loads the language, binds every id in AppConfig.obj
 * to this activity's click handler, applies the theme, name and avatar from preferences, and
 * splits the current set into pages with buildItemList. The pages live in static AppConfig lists,
 * which item_adapter displays and which a row tap reads to set AppConfig._from, _end and t_quation
 * before QuizActivity opens. The buttons either pick twenty, ten or the whole set, or toggle sound
 * and save three sound flags. onResume calls onConfigurationChanged, which inflates the layout
 * again, so the list and its handler are attached only after that rebuild.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.abdularis.civ.CircleImageView;

public class SelectActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils.loadLanguage(this);
        setContentView(R.layout.activity_selcts);
        // Every id in AppConfig.obj must exist in activity_selcts. A missing view makes
        // findViewById return null, and setOnClickListener then throws.
        for (int id : AppConfig.obj) findViewById(id).setOnClickListener(this);

        PrefUtils.applyThemeToView(this, findViewById(R.id.back_pg3), "#990239", 1074991891);
        PrefUtils.setTextFromPref(this, "userName", findViewById(AppConfig.viewIds[4]));
        PrefUtils.loadImagePref(this, "UserLogo", (CircleImageView) findViewById(AppConfig.obj[6]));

        NavigationHelper.updateSpeakerIcon(this, getWindow().getDecorView(), "backMus");
        AppConfig.applyFont(this, getWindow().getDecorView());

        // The page list always starts from offset 0, using the totals stored for
        // AppConfig.besh_id.
        buildItemList(AppConfig.s_t[AppConfig.besh_id], AppConfig.rz_d[AppConfig.besh_id], 0);

        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }

    // Splits the question set into pages of perPage questions, one list entry per page.
    public void buildItemList(int questionTotal, int perPage, int offset) {
        // Only full pages are listed. With 45 questions, 10 per page and offset 0, 45 / 10 gives 4
        // pages labelled 1 to 10, 11 to 20, 21 to 30 and 31 to 40, and the last 5 questions get no
        // entry. perPage 0 throws ArithmeticException.
        String prefix = getString(R.string.le_pesyari);
        String middle = getString(R.string.heta);
        int pageStart = 1;
        // All four lists are cleared together so they stay parallel, with index i in each
        // describing the same page.
        AppConfig._itms.clear();
        AppConfig._from_list.clear();
        AppConfig._end_list.clear();
        AppConfig._total_quation.clear();

        for (int v = 0; v <= (questionTotal / perPage) - 1; v++) {
            // offset moves the end values, but pageStart always begins at 1, so a non-zero offset
            // shifts only the "to" side of each label and _end_list.
            offset += perPage;
            AppConfig._from_list.add(pageStart);
            Item_Text item = new Item_Text();
            item.setHead1(" [ " + pageStart + " " + middle + " " + offset + " ]");
            AppConfig._itms.add(item);
            pageStart += perPage;
            AppConfig._end_list.add(offset);
            AppConfig._total_quation.add(perPage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bist:
                // A fixed count is chosen here, and _from and _end keep the values from the last
                // page tapped.
                AppConfig.t_quation = AppConfig.getTwenty();
                AppConfig.openActivity(this, QuizActivity.class);
                break;
            case R.id.deh:
                AppConfig.t_quation = AppConfig.getTen();
                AppConfig.openActivity(this, QuizActivity.class);
                break;
            case R.id.gsht:
                // The prefixes cannot overlap ("sz_" does not start with "s_"), so at most one
                // branch runs. A code matching none leaves t_quation at its previous value.
                if (AppConfig.b_sh.startsWith("s_")) AppConfig.t_quation = AppConfig.qu_all_shel[AppConfig.q_t];
                if (AppConfig.b_sh.startsWith("sz_")) AppConfig.t_quation = AppConfig.qu_all_wez[AppConfig.q_t];
                if (AppConfig.b_sh.startsWith("b_")) AppConfig.t_quation = AppConfig.qu_all_bhel[AppConfig.q_t];
                if (AppConfig.b_sh.startsWith("bz_")) AppConfig.t_quation = AppConfig.qu_all_wez[AppConfig.q_t];
                if (AppConfig.b_sh.startsWith("h_")) AppConfig.t_quation = AppConfig.s_t[AppConfig.q_t];
                AppConfig.openActivity(this, QuizActivity.class);
                break;
            case R.id.su_logo:
                // ch_mu 0 means sound is on. A tap flips the icon and all three flags
                // together.
                if (AppConfig.ch_mu == 0) {
                    AppConfig.ch_mu = 1;
                    ((ImageView) findViewById(AppConfig.obj[5])).setImageDrawable(getResources().getDrawable(R.drawable.spk_off));
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                } else {
                    ((ImageView) findViewById(AppConfig.obj[5])).setImageDrawable(getResources().getDrawable(R.drawable.spk_on));
                    AppConfig.ch_mu = 0;
                    AppConfig.just_answer = "yes";
                    AppConfig.back_music = "yes";
                    AppConfig.all_music = "yes";
                }
                // AppConfig.prefs must already be set before this runs. commit writes
                // synchronously, so the flags are saved before the handler returns.
                AppConfig.editor = AppConfig.prefs.edit();
                AppConfig.editor.putString("allsound", AppConfig.all_music);
                AppConfig.editor.putString("yes", AppConfig.just_answer);
                AppConfig.editor.putString("backMus", AppConfig.back_music);
                AppConfig.editor.commit();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuizHelper.stopMusic();
        QuizHelper.stopSound();
        // The timer may be missing or already cancelled, so any exception from cancel is ignored.
        try { AppConfig._timer.cancel(); } catch (Exception e) { }
        NavigationHelper.updateSpeakerIcon(this, getWindow().getDecorView(), "backMus");
        PrefUtils.applyThemeToView(this, findViewById(R.id.back_pg3), "#990239", 1250067);
        // Passing a fresh Configuration rebuilds the whole layout through onConfigurationChanged.
        // The list adapter and row handler below must come after this, or they would attach to
        // views that have been discarded.
        onConfigurationChanged(new Configuration());
        ((ListView) findViewById(R.id.lst_k)).setAdapter(new item_adapter(this));
        ((ListView) findViewById(R.id.lst_k)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // _from_list holds 1-based page starts and _from is 0-based. _end keeps the
                // 1-based last number. For example, page 2 with 10 per page gives _from 10 and
                // _end 20.
                AppConfig._from = AppConfig._from_list.get(pos) - 1;
                AppConfig._end = AppConfig._end_list.get(pos);
                // The page size stored for this row becomes the question count for QuizActivity.
                AppConfig.t_quation = AppConfig._total_quation.get(pos);
                AppConfig.openActivity(SelectActivity.this, QuizActivity.class);
            }
        });
        AppConfig.applyFont(this, getWindow().getDecorView());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        PrefUtils.loadLanguage(this);
        // Inflating the layout again discards the old views, so the listeners, theme, name, avatar
        // and speaker icon are all bound again below.
        setContentView(R.layout.activity_selcts);
        setTitle(null);
        for (int id : AppConfig.obj) findViewById(id).setOnClickListener(this);
        PrefUtils.applyThemeToView(this, findViewById(R.id.back_pg3), "#990239", 1250067);
        PrefUtils.setTextFromPref(this, "userName", findViewById(AppConfig.viewIds[4]));
        PrefUtils.loadImagePref(this, "UserLogo", (CircleImageView) findViewById(AppConfig.obj[6]));
        NavigationHelper.updateSpeakerIcon(this, getWindow().getDecorView(), "backMus");
        // The toggle starts from the state the icon shows (chk 1 = on), not a stale ch_mu.
        AppConfig.ch_mu = AppConfig.chk == 1 ? 0 : 1;
    }

    /**
     * The adapter reads AppConfig._itms directly, so it shows whatever the last buildItemList call
     * left there.
     */
    private class item_adapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public item_adapter(Context c) { context = c; inflater = LayoutInflater.from(c); }
        public int getCount() { return AppConfig._itms.size(); }
        public Object getItem(int i) { return AppConfig._itms.get(i); }
        public long getItemId(int i) { return 0; }

        public View getView(int i, View v, ViewGroup vg) {
            // Rows are inflated without a parent, so their root layout parameters from XML are not
            // applied.
            v = inflater.inflate(R.layout.item_selective, null);
            ((TextView) v.findViewById(R.id.btn_item)).setText(AppConfig._itms.get(i).getHead1());
            AppConfig.applyFont(context, v);
            return v;
        }
    }

    /**
     * One list row. buildItemList fills only head1 with the page label.
     */
    public class Item_Text {
        String head1 = "";
        String head2 = "";

        public String getHead1() { return head1; }
        public void setHead1(String h) { head1 = h; }
        public String getHead2() { return head2; }
        public void setHead2(String h) { head2 = h; }
    }
}
