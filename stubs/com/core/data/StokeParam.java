// Stand-in for the text-effects library's StokeParam (com.core): width as a fraction of the text size, Paint.Join name (not the real library).
package com.core.data;

public class StokeParam {
    public float width;
    public String join;
}
