/*
 * Shows the round just played: the right and wrong counts from t_right and t_false, then a list
 * built from AppConfig._result, which QuizActivity clears when each round starts.
 */
package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists each asked question with its right answer and the wrong answer chosen, or that the time
 * ran out, under the right and wrong counts.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(AppConfig.textIds[2])).setText(getString(AppConfig.s2[1]) + ": " + AppConfig.t_right);
        ((TextView) findViewById(AppConfig.textIds[3])).setText(getString(AppConfig.s2[2]) + ": " + AppConfig.t_false);
        ((ListView) findViewById(AppConfig.viewIds[7])).setAdapter(new ResultAdapter());
        AppConfig.applyFont(this, getWindow().getDecorView());
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }

    /**
     * Reads AppConfig._result directly, so the list holds whatever the shared list contains when
     * it is drawn.
     */
    class ResultAdapter extends BaseAdapter {
        @Override public int getCount() { return AppConfig._result.size(); }
        @Override public Object getItem(int pos) { return AppConfig._result.get(pos); }
        @Override public long getItemId(int pos) { return 0; }

        @Override
        public View getView(int pos, View v, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // gets the font applied afresh.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);
            // Position pos is shown to the user as pos + 1, so the first row reads question 1.
            Question q = AppConfig._result.get(pos);
            ((TextView) v.findViewById(R.id.res_q)).setText(getString(PrefUtils.str_item[0]) + " " + (pos + 1) + ": " + q.get_q());
            ((TextView) v.findViewById(R.id.res_r)).setText(getString(PrefUtils.str_item[1]) + ": " + q.get_r() + q.get_p());
            TextView wrong = (TextView) v.findViewById(R.id.res_e);
            // A chosen wrong answer in e wins. If e is empty and p is set, the time ran out. If
            // both are empty, the question was answered right and the line is hidden. The
            // right-answer line above prints r followed by p.
            if (!q.get_e().equals("")) wrong.setText(getString(PrefUtils.str_item[2]) + ": " + q.get_e());
            else if (!q.get_p().equals("")) wrong.setText(getString(R.string.noanswer));
            else wrong.setVisibility(View.GONE);
            AppConfig.applyFont(ResultActivity.this, v);
            return v;
        }
    }
}
