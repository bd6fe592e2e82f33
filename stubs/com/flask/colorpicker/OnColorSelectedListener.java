// Stand-in for the colour picker library's OnColorSelectedListener (com.flask.colorpicker): told of each swatch tapped (not the real library).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
