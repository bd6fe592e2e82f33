/*
 * Cloud record carrying only a content text, which can be set but not read back here.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;

public class AdviceInfo extends BmobObject {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
