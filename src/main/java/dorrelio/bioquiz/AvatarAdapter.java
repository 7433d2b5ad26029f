/*
 * Decodes avatar PNGs from the app's assets into grid cells, choosing the boy or girl folder from
 * AppConfig.cat. The constructor stores that folder's file list in AppConfig.img_list, and its
 * length becomes the item count. getView builds each image name from the position, not from that
 * list, so the assets must be named boy_0.png, boy_1.png and so on without gaps.
 */
package dorrelio.bioquiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Grid adapter showing the avatar images from the assets
 */

public class AvatarAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater ln;


    public AvatarAdapter(Context context) {
        this.context = context;
        ln = LayoutInflater.from(context);
        try {
            // A cat other than 0 or 1 leaves img_list as it was, possibly null.
            if(AppConfig.cat == 0) {
            AppConfig.img_list = this.context.getAssets().list("imags/boy");
            }

            if (AppConfig.cat == 1) {
                AppConfig.img_list = this.context.getAssets().list("imags/girl");
            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getCount() {
        return  AppConfig.img_list.length;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call; convertView is never reused.
        View view = ln.inflate(R.layout.item_gr, null);
            ImageView face = (ImageView)view.findViewById(R.id.l_icon);
            ImageView select = (ImageView)view.findViewById(R.id.selimg);
            try {

                if(AppConfig.cat == 0) {
                    AppConfig.ims =
                            context.getAssets().open("imags/boy/boy_"+ String.valueOf(position)+ ".png");
                }
                else if (AppConfig.cat == 1) {
                    AppConfig.ims =
                            context.getAssets().open("imags/girl/girl_"+ String.valueOf(position)+ ".png");
                }
                Bitmap bitmap = BitmapFactory.decodeStream(AppConfig.ims);
                // Closing right after decoding means AppConfig.ims only ever holds the latest
                // stream, already closed.
                AppConfig.ims.close();
                face.setImageBitmap(bitmap);


            }
            catch(IOException e)
            {
                e.printStackTrace();
            }

        return view;
    }



}
