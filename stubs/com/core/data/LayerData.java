// Stand-in for the text-effects library's LayerData (com.core): one drawing pass of the text (not the real library).
package com.core.data;

public class LayerData {
    public PaintParam paintParam;

    public static class PaintParam {
        public String color;
        public BlurParam blurParam;
        public ShadowParam shadowParam;
        public StokeParam stokeParam;
        public ShaderParam shaderParam;
    }
}
