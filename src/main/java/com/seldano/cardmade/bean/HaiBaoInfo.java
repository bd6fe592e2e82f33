/*
 * Cloud record for a poster template: a title, a category, four image files, a use count, and
 * flags for visibility, banner, hot, jingxuan and direction. The fields are boxed so a record can
 * lack them. Getters turn null into 0 or false, and setters always store a value.
 */
package com.seldano.cardmade.bean;

import cn.bmob.v3.BmobFile;
import cn.bmob.v3.BmobObject;

public class HaiBaoInfo extends BmobObject {
    private String title;
    private String category;
    private BmobFile tempUrl;
    private BmobFile detaliUrl;
    private BmobFile makeUrl;
    private BmobFile smallUrl;
    private Integer userNumber;
    private Boolean visible;
    private Boolean isBanner;
    private Boolean isHot;
    private Boolean isJingxuan;
    private Boolean direction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public BmobFile getTempUrl() {
        return tempUrl;
    }

    public BmobFile getDetaliUrl() {
        return detaliUrl;
    }

    public BmobFile getMakeUrl() {
        return makeUrl;
    }

    public BmobFile getSmallUrl() {
        return smallUrl;
    }

    /**
     * Null counts as 0, so a record without a count reads as unused; 12 stays 12.
     */
    public int getUserNumber() {
        return userNumber == null ? 0 : userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Boolean.TRUE.equals gives false for both null and false, so only an explicit true counts;
     * the other flag getters follow the same rule.
     */
    public boolean isVisible() {
        return Boolean.TRUE.equals(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isBanner() {
        return Boolean.TRUE.equals(isBanner);
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public boolean isHot() {
        return Boolean.TRUE.equals(isHot);
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isJingxuan() {
        return Boolean.TRUE.equals(isJingxuan);
    }

    public void setJingxuan(boolean jingxuan) {
        isJingxuan = jingxuan;
    }

    public boolean isDirection() {
        return Boolean.TRUE.equals(direction);
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }
}
