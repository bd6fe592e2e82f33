// Stand-in for the text-effects library's ShaderParam (com.core): a linear gradient or a tiled texture (not the real library).
package com.core.data;

import android.graphics.Bitmap;

public class ShaderParam {
    public ShaderLinearParam linearParam;
    public Bitmap bitmap;
}
