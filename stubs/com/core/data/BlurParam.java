// Stand-in for the text-effects library's BlurParam (com.core): radius as a fraction of the text size, BlurMaskFilter.Blur name (not the real library).
package com.core.data;

public class BlurParam {
    public float radius;
    public String blur;
}
