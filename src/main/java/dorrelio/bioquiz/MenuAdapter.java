/*
 * Builds menu rows from PrefUtils arrays, each row showing an icon and a label in the selected
 * font. The saved LNG preference picks mn_string for "soran" or mn_string_b for "badin", and the
 * COLR preference tints the icon. AppConfig.prefs must therefore be set before the list draws.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * My Menu Adapter
 */

public class MenuAdapter extends BaseAdapter
{
    Context cn;
    LayoutInflater i_ly;


    public MenuAdapter(Context con){
        this.cn=con;
        i_ly=LayoutInflater.from(con);
    }

    @Override
    public int getCount() {
        // mn_string sets the count, so mn_string_b and mn_item need at least as many entries.
        return PrefUtils.mn_string.length;
    }

    @Override
    public Object getItem(int arg0) {
        return PrefUtils.mn_string[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int p, View view, ViewGroup vg) {
        // Inflates a fresh row each time and discards the recycled view.
        view=i_ly.inflate(R.layout.mn_back,null);


        ImageView img = (ImageView) view.findViewById(R.id.lg_itm);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.c_back);

        if(AppConfig.prefs.contains(AppConfig.LNG))
        {
            if(AppConfig.prefs.getString(AppConfig.LNG,"").equals("soran"))
            ((TextView) view.findViewById(R.id.m_itm)).setText(PrefUtils.mn_string[p]);
            if(AppConfig.prefs.getString(AppConfig.LNG,"").equals("badin"))
            ((TextView) view.findViewById(R.id.m_itm)).setText(PrefUtils.mn_string_b[p]);

        }

        ((ImageView)view.findViewById(R.id.lg_itm)).setImageResource(PrefUtils.mn_item[p]);

        // A present but empty COLR leaves the icon untinted, while a missing one falls back to
        // "#990239". Either tinting branch also writes AppConfig.them_color_sel as a side effect.
        if(AppConfig.prefs.contains(AppConfig.COLR))
        {
            if(!AppConfig.prefs.getString(AppConfig.COLR,"").equals(""))
            {
                AppConfig.them_color_sel = AppConfig.prefs.getString(AppConfig.COLR,"");
                img.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            }

        }
            else
            {
                AppConfig.them_color_sel= "#990239";
                img.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            }

        //Will Apply my font here
        AppConfig.applyFont(cn,view);
        return view;

    }

}
