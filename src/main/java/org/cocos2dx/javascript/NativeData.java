/*
 * Write-only holder of one native ad's id, title, image URL and icon; with no getters, its private
 * fields can only be read by reflective serialization.
 */
package org.cocos2dx.javascript;

/**
 * 原生广告数据：Gson 转成 JSON 交给 JS，字段名即 JSON 的 key
 * */
public class NativeData {
    private String adId;
    private String title;
    private String imgUrl;
    private String icon;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
