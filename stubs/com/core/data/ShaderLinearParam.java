// Stand-in for the text-effects library's ShaderLinearParam (com.core): end points as fractions of the view, Shader.TileMode name (not the real library).
package com.core.data;

public class ShaderLinearParam {
    public String[] colors;
    public float x0;
    public float x1;
    public float y0;
    public float y1;
    public String tileMode;
}
