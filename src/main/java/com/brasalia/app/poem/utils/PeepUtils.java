package com.brasalia.app.poem.utils;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.bean.PoemBean;
import com.brasalia.app.poem.config.SPKeyConfig;

import common.libs.utils.SPUtils;

public class PeepUtils {
    /**
     * Refills the recitation cards from the JSON saved under CACHE_KA_TIE.
     */
    public static void initApp(Application app) {
        String cacheKaTie = (String) SPUtils.get(app, SPKeyConfig.CACHE_KA_TIE, "");
        // Cleared first, so calling again replaces the cards instead of adding duplicates.
        ConstantUtils.curLPoemInfoList.clear();
        // When nothing is saved, the empty default leaves the card list empty.
        if (!TextUtils.isEmpty(cacheKaTie)) {
            ConstantUtils.curLPoemInfoList.addAll(JSONObject.parseArray(cacheKaTie, PoemBean.class));
        }
    }

    public static void initCon(Application app) {
        // Nothing bundled here waits for the user's consent.
    }
}
