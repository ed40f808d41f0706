/*
 * Turns a reply string into a BaseBean through fastjson; fields BaseBean lacks are dropped.
 */
package com.brasalia.app.poem.utils;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.bean.BaseBean;

public class JsonUtils {
    public static BaseBean parseBaseBean(String strJson) {
        return JSONObject.parseObject(strJson, BaseBean.class);
    }
}
