// Stand-in for the text-effects library's ShadowParam (com.core): colour, radius and offset in dp (not the real library).
package com.core.data;

public class ShadowParam {
    public String color;
    public float radius;
    public float x;
    public float y;
}
