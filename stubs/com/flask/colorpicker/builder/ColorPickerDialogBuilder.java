// Small stand-in written for this project (not the original library):
// builds an AlertDialog showing a row of colour swatches (the initial colour first,
// then hues spread around the colour wheel). Tapping a swatch selects it; the
// positive button reports the selected colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Keeps the settings from the chained setters and reads them only in build, which lays out the
 * swatch row and wires its clicks and buttons; the selection lives in selectedColor, which is
 * reset to the initial colour on each build.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    private OnColorSelectedListener selectedListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    /**
     * The wheel type is stored but never read in this stub, unlike the library, where it picks how
     * the colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        this.wheelType = type;
        return this;
    }

    /**
     * In this stub, density sets how many swatches appear, with a minimum of one, unlike the
     * library, where it sets how finely the colour wheel is divided.
     */
    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Swatch colours: the initial colour, then density-1 hues spread around the wheel. */
    private int[] swatchColors() {
        int[] colors = new int[density];
        colors[0] = initialColor;
        for (int i = 1; i < density; i++) {
            float hue = 360f * (i - 1) / (density - 1);
            colors[i] = Color.HSVToColor(new float[] {hue, 1f, 1f});
        }
        return colors;
    }

    private static GradientDrawable swatchBackground(int color, boolean chosen, float dp) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        if (chosen) {
            d.setStroke(Math.round(3 * dp), Color.BLACK);
        }
        return d;
    }

    public AlertDialog build() {
        selectedColor = initialColor;
        final float dp = context.getResources().getDisplayMetrics().density;
        final int size = Math.round(40 * dp);
        final int margin = Math.round(4 * dp);
        final int[] colors = swatchColors();

        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int i = 0; i < colors.length; i++) {
            final int color = colors[i];
            View swatch = new View(context);
            swatch.setContentDescription("swatch " + i);
            swatch.setBackground(swatchBackground(color, i == 0, dp));
            swatch.setSelected(i == 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(lp);
            swatch.setClickable(true);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    for (int j = 0; j < row.getChildCount(); j++) {
                        View child = row.getChildAt(j);
                        boolean chosen = child == v;
                        child.setSelected(chosen);
                        child.setBackground(swatchBackground(colors[j], chosen, dp));
                    }
                    if (selectedListener != null) {
                        selectedListener.onColorSelected(color);
                    }
                }
            });
            row.addView(swatch);
        }

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (title != null) {
            b.setTitle(title);
        }
        b.setView(scroll);
        if (positiveText != null) {
            b.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, selectedColor, new Integer[] {selectedColor});
                    }
                }
            });
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, negativeListener);
        }
        return b.create();
    }
}
