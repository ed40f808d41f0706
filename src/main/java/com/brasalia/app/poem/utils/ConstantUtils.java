package com.brasalia.app.poem.utils;

import com.brasalia.app.poem.bean.PoemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists are static, shared by every screen, and last as long as the process.
 */
public class ConstantUtils {
    /** 全部诗词, loaded from app_poem.json by StartActivity */
    public static List<PoemBean> curPoemBeanList = new ArrayList<>();
    /** 背诵卡贴, saved under SPKeyConfig.CACHE_KA_TIE */
    public static List<PoemBean> curLPoemInfoList = new ArrayList<>();
}
