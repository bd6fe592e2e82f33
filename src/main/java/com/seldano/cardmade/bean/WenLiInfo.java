/*
 * Cloud record for a texture: a title and a file whose url WenliAdapter loads.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobFile;
import cn.bmob.v3.BmobObject;

public class WenLiInfo extends BmobObject {
    private String title;
    private BmobFile url;

    public String getTitle() {
        return title;
    }

    public BmobFile getUrl() {
        return url;
    }
}
