/*
 * Shows round thumbnails of the bundled background images in a RecyclerView and records the one
 * the user taps. The constructor stores the asset folder listing in AppConfig, and that listing
 * sets the item count. Each bind loads a JPEG named by AppConfig.circle_i_name, shrinks it, and
 * installs a click handler that reveals AppConfig.save_view and saves the choice in
 * AppConfig.img_Background_selected. Item 0 can show a saved picture from external storage, and
 * choosing it stores a fixed path instead of a name.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.abdularis.civ.CircleImageView;

import java.io.File;
import java.io.IOException;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.PaletteViewHolder> {

    Context context;


    public BackgroundAdapter(Context context) {
        this.context = context;
        try {
            AppConfig.circle_i_list = context.getAssets().list("imags/background");
        } catch (IOException e) {
            // If listing fails, the shared listing keeps its previous value, and getItemCount
            // reads that value.
            e.printStackTrace();
        }

    }

    private int currentColor;

    @Override
    public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hor_item_cimg, parent, false);
        return new PaletteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PaletteViewHolder holder, final int position) {
        try {
            // The count comes from circle_i_list but the name comes from circle_i_name, so
            // circle_i_name needs an entry for every position. The open stream is kept in the
            // shared AppConfig.ims2 field.
            AppConfig.ims2 = context.getAssets().open("imags/background/" + AppConfig.circle_i_name[position] + ".jpg");

            // Scales to a fixed 50 by 50 pixels with filtering off; the stream is closed only when
            // decoding succeeds.
            Bitmap bit = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(AppConfig.ims2), 50, 50, false);
            AppConfig.ims2.close();
            holder.circleImage.setImageBitmap(bit);
        } catch (IOException e) {
            // No bitmap is set on a read error, so a recycled holder keeps its old picture.
            e.printStackTrace();
        }

        if (position == 0) {
            File imgFile = new File(Environment.getExternalStorageDirectory()
                    + AppConfig.History_folder + AppConfig.HIMG_Name);
            // When this file exists, its full-size bitmap replaces the asset thumbnail set above.
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                holder.circleImage.setImageBitmap(myBitmap);
            }
        }
        holder.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.save_view.setVisibility(View.VISIBLE);
                if (position == 0) {
                    AppConfig.img_Background_selected = "Rsl/IHistory/RHistory.jpg";
                } else
                    AppConfig.img_Background_selected = AppConfig.circle_i_name[position];

            }


        });
    }


    @Override
    public int getItemCount() {
        return AppConfig.circle_i_list.length;
    }

    class PaletteViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView circleImage;
        private TextView titleTextView;
        private TextView subtitleTextView;

        public PaletteViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.img_back);

        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getSubtitleTextView() {
            return subtitleTextView;
        }

        public View getCircleView() {
            return circleImage;
        }
    }


}
