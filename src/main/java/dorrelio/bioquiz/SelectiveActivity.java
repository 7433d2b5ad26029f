/*
 * Shows a list of six text rows built in memory. onCreate fills ar_list with Item_Text entries,
 * and item_adapter reads that list to size the ListView and label each row.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectiveActivity extends AppCompatActivity{
    private ListView listView;
    public ArrayList<Item_Text> ar_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selective);

        // The inclusive bound of 5 gives six items, labelled with the fixed text followed by 0
        // through 5.
        for (int i=0;i<=5;i++){
            Item_Text item_text=new Item_Text();
            item_text.setHead1("Alex"+i);
            ar_list.add(item_text);
        }

        listView=(ListView)findViewById(R.id.lst_ko);
        listView.setAdapter(new item_adapter(this));
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());

    }

    /**
     * Both fields start as empty strings, so the getters return "" until set; only head1 is
     * displayed.
     */
    private class Item_Text{

         String head1="";
         String head2="";


        public String getHead1() {
            return head1;
        }

        public void setHead1(String head1) {
            this.head1 = head1;
        }

        public String getHead2() {
            return head2;
        }

        public void setHead2(String head2) {
            this.head2 = head2;
        }


    }


    private class item_adapter extends BaseAdapter{
        Context context;
        LayoutInflater inflater;

        public item_adapter(Context context) {
            this.context=context;

            inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The adapter reads the outer ar_list directly rather than a copy, so the count tracks
            // that list.
            return ar_list.size();
        }

        @Override
        public Object getItem(int i) {
            return ar_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            View item=inflater.inflate(R.layout.item_selective,null);

            TextView head1=(TextView)item.findViewById(R.id.btn_item);

            head1.setText(ar_list.get(i).getHead1());


            return item;
        }
    }
}
