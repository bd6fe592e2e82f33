// Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker): the positive button's answer (not the real library).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
