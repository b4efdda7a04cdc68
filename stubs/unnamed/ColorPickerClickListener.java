package unnamed;

import android.content.DialogInterface;

/* Stand-in for a colour picker library (not served here): its ok button, given the picked colour
 * and the colours offered. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
