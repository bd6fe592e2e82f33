// Stand-in for the ads SDK's ADSize: the size asked of a native ad, unused as no ad is served (not the real library).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int MATCH_PARENT = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
