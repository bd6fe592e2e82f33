/*
 * Cloud record for a card template, with a message, a type, front and back image files, and a use
 * count. The count is boxed so a record can lack it: getUserNumber reads null as 0, and
 * setUserNumber always stores a value.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobFile;
import cn.bmob.v3.BmobObject;

public class TemplateInfo extends BmobObject {
    private String message;
    private String type;
    private BmobFile tempUrl;
    private BmobFile tempBackUrl;
    private Integer userNumber;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public BmobFile getTempUrl() {
        return tempUrl;
    }

    public BmobFile getTempBackUrl() {
        return tempBackUrl;
    }

    public int getUserNumber() {
        return userNumber == null ? 0 : userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
