/*
 * Builds an AlertDialog holding a row of density swatches evenly spaced in hue at full saturation
 * and value. A tap records that colour, dims the other swatches and tells the listener, and the
 * positive button passes the picked colour and the same hue list on. wheelType is ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/* Stand-in for a colour picker library (not served here): a dialog that offers density-many colours
 * round the colour wheel, one swatch each; a tap picks one, and ok hands it on. */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 8;
    private OnColorSelectedListener listener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener onOk) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onOk.onClick(dialog, selectedColor, colors());
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onCancel) {
        builder.setNegativeButton(text, onCancel);
        return this;
    }

    Integer[] colors() {
        Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        return colors;
    }

    public AlertDialog build() {
        final LinearLayout swatches = new LinearLayout(builder.getContext());
        for (final Integer color : colors()) {
            View swatch = new View(builder.getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedColor = color;
                    for (int i = 0; i < swatches.getChildCount(); i++) {
                        swatches.getChildAt(i).setAlpha(swatches.getChildAt(i) == v ? 1f : 0.4f);
                    }
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        builder.setView(swatches);
        return builder.create();
    }
}
