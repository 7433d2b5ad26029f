/*
 * Builds the rows of a list of quiz sections from the static tables in QuizData. getCount picks
 * the row count from QuizData.list_lngth, and getView fills each freshly inflated row from arrays
 * indexed by its position. It then tints the row's icon with the theme colour from AppConfig.prefs
 * and applies the app font. Drawing a row also writes AppConfig.them_color_sel, a shared value
 * that other screens read.
 */
package dorrelio.bioquiz.pdf;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorrelio.bioquiz.R;
import dorrelio.bioquiz.AppConfig;
import dorrelio.bioquiz.QuizScreen;

public class SectionAdapter extends BaseAdapter {

    Context context;
    int g_id = 0, count_number = 0;
    LayoutInflater inflater;

    public SectionAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With sel_list_lengeth at 0 the list shows 10 rows; at 1 it shows 5.
        return QuizData.list_lngth[AppConfig.sel_list_lengeth];
    }

    @Override
    public Object getItem(int position) {
        return QuizData.levelNames[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state from
        // another row carries over.
        convertView = inflater.inflate(R.layout.item_besh, null);
        final ImageView img = convertView.findViewById(R.id.i_lk);
        final TextView txtBand = convertView.findViewById(R.id.n_band);
        TextView sectionSubject = convertView.findViewById(R.id.subtitle_band);
        TextView txtDesc = convertView.findViewById(R.id.l_sp);
        TextView questionDesc = convertView.findViewById(R.id.subtitle);
        TextView txtTitle = convertView.findViewById(R.id.title_band);

        if (position == 0) {
            txtTitle.setVisibility(View.VISIBLE);
        }

        txtTitle.setText(QuizData.title_so[0]);

        txtBand.setText(String.valueOf(position + 1));

        sectionSubject.setText("بەندی " + QuizData.sectionLabels[position]);
        questionDesc.setText(QuizData.rz_so[position] + " - " + AppConfig.s_t[position] + " پرسیار.");

        // The chosen theme colour is stored under the default colour as its key
        if (AppConfig.prefs.contains("#990239")) {
            // A stored empty string leaves them_color_sel and both tints unchanged;
            // Color.parseColor throws if the stored text is not a colour.
            if (!AppConfig.prefs.getString("#990239", "").equals("")) {
                AppConfig.them_color_sel = AppConfig.prefs.getString("#990239", "");
                img.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
                sectionSubject.setTextColor(Color.parseColor(AppConfig.them_color_sel));
            }
        } else {
            AppConfig.them_color_sel = "#990239";
            img.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            sectionSubject.setTextColor(Color.parseColor(AppConfig.them_color_sel));
        }

        QuizScreen.updateHintVisibility(context, "find", img);

        // Runs after updateHintVisibility so the first row's icon stays hidden whatever that call
        // set.
        if (position == 0) {
            img.setVisibility(View.GONE);
        }

        AppConfig.applyFont(context, convertView);

        return convertView;
    }
}
