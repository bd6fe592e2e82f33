/*
 * Cloud record whose visible flag reads as false when it is missing or null.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;

public class Ads extends BmobObject {
    private Boolean visible;

    public boolean isVisible() {
        return Boolean.TRUE.equals(visible);
    }
}
