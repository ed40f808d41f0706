/*
 * Plain serializable holder for one poem's text fields and a recitation level, with a copy
 * constructor that lets a card be made from a loaded poem.
 */
package com.brasalia.app.poem.bean;

import java.io.Serializable;

/**
 * 诗词模型: one poem of app_poem.json, and a recitation card when level is set.
 */
public class PoemBean implements Serializable {
    private String name;
    private String author;
    private String dynasty;
    private String content;
    private String appreciation;
    /** 背诵等级 0 to 3 */
    private int level;

    public PoemBean() {
    }

    /**
     * Copies each field one by one; since Strings are immutable, setters called later on either
     * object leave the other unchanged. A null argument throws NullPointerException.
     */
    public PoemBean(PoemBean poemBean) {
        this.name = poemBean.name;
        this.author = poemBean.author;
        this.dynasty = poemBean.dynasty;
        this.content = poemBean.content;
        this.appreciation = poemBean.appreciation;
        this.level = poemBean.level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppreciation() {
        return appreciation;
    }

    public void setAppreciation(String appreciation) {
        this.appreciation = appreciation;
    }

    public int getLevel() {
        return level;
    }

    /**
     * No range check: any int is stored, and ColorUtils.getLevelColor gives values outside 1 to 3
     * the same background as level 0.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
