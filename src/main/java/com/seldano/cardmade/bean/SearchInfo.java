/*
 * Cloud record holding a search key and a category; the class only sets them and offers no
 * getters.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobObject;

public class SearchInfo extends BmobObject {
    private String searchKey;
    private String category;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
