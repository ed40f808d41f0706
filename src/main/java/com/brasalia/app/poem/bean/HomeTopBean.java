package com.brasalia.app.poem.bean;

/**
 * 首页轮播图: a type above zero shows a bundled image, otherwise banner_url is loaded.
 */
public class HomeTopBean {
    private int type;
    private String banner_url;

    /**
     * Above zero picks a bundled image; zero or below means banner_url.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBanner_url() {
        return banner_url;
    }
}
