// Stand-in for the text-effects library's DrawData (com.core): the layers STextView draws (not the real library).
package com.core.data;

import java.util.ArrayList;

public class DrawData {
    public ArrayList<LayerData> layers;
}
