/*
 * Shows a row of round color swatches from a list of ColorItem and lets a tap change the theme
 * color. Binding tints the cir_color layer of each swatch's layered background with the item's
 * hex, except at position 0, which shows the current AppConfig.them_color_sel. A tap paints
 * AppConfig.view2 with a flat gradient of the chosen color. For positions above 0 it also reveals
 * AppConfig.save_view and stores the hex in them_color_sel, so both views must be assigned before
 * a swatch is tapped.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.PaletteViewHolder> {
    /**
     * Static, so constructing another adapter replaces the list for every instance.
     */
    public static List<ColorItem> data;

    Context cn;

    public ColorPaletteAdapter(List<ColorItem> data) {
        ColorPaletteAdapter.data = data;
    }


    @Override
    public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_item, parent, false);
        return new PaletteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaletteViewHolder holder, final int position) {


        ColorItem color = data.get(position );
        // Any failure here, such as a layer that is not a GradientDrawable or an unparseable hex,
        // is swallowed and the swatch keeps its current color.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable)(holder.getCircleView()).getBackground()).
                    findDrawableByLayerId(R.id.cir_color);

            gradientDrawable.setColor(Color.parseColor(color.getHex()));
        } catch (Exception e) {
        }
        if(position == 0) {
            try {
                GradientDrawable gradientDrawable =
                        (GradientDrawable)((LayerDrawable)((holder.getCircleView()).getBackground())).
                    findDrawableByLayerId(R.id.cir_color);
                gradientDrawable.setColor(Color.parseColor(AppConfig.them_color_sel));
            } catch (Exception e) {
            }
        }

        holder.circleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position == 0) {
                    int x = Color.parseColor(AppConfig.them_color_sel);
                    QuizHelper.setGradient(AppConfig.view2, x, x);
                } else {
                    QuizHelper.setGradient(AppConfig.view2, Color.parseColor(data.get(position).getHex()), Color.parseColor(data.get(position).getHex()));
                    AppConfig.save_view.setVisibility(View.VISIBLE);
                    // Only the in-memory value changes; nothing in this class writes preferences.
                    AppConfig.them_color_sel =   data.get(position).getHex();
                }
            }
        });
    }

    class PaletteViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView;
        private TextView subtitleTextView;
        private RelativeLayout circleView;

        public PaletteViewHolder(View itemView) {
            super(itemView);

            circleView = (RelativeLayout) itemView.findViewById(R.id.circleView);
            // mutate gives this view its own drawable state, so tinting one swatch does not
            // recolor others built from the same resource.
            circleView.getBackground().mutate();

        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getSubtitleTextView() {
            return subtitleTextView;
        }

        public View getCircleView() {
            return circleView;
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }
}
