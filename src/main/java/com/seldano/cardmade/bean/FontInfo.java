/*
 * Cloud record for a downloadable font, with a title and a file. statusType is transient, so it is
 * kept only in memory and left out of the record's serialized form.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobFile;
import cn.bmob.v3.BmobObject;

public class FontInfo extends BmobObject {
    private String title;
    private BmobFile fontUrl;
    public transient int statusType;

    public String getTitle() {
        return title;
    }

    public BmobFile getFontUrl() {
        return fontUrl;
    }
}
