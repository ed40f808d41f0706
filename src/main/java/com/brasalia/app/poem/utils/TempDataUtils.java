package com.brasalia.app.poem.utils;

import com.brasalia.app.poem.bean.PoemBean;

import java.util.ArrayList;
import java.util.List;

public class TempDataUtils {
    /**
     * Sample cards shown while no card is saved: the first four loaded poems.
     */
    public static List<PoemBean> purList() {
        List<PoemBean> poemBeanList = ConstantUtils.curPoemBeanList;
        // Up to four poems, none when nothing is loaded; the new list can change without touching
        // curPoemBeanList.
        return new ArrayList<>(poemBeanList.subList(0, Math.min(4, poemBeanList.size())));
    }
}
