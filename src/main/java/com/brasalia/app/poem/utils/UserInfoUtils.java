/*
 * Reads and clears the login state stored through SPUtils.
 */
package com.brasalia.app.poem.utils;

import android.content.Context;

import com.brasalia.app.poem.config.SPKeyConfig;

import common.libs.utils.SPUtils;

public class UserInfoUtils {
    /**
     * A Boolean default makes SPUtils read a boolean, so a missing key means logged out.
     */
    public static boolean isUserLogin(Context context) {
        return (boolean) SPUtils.get(context, SPKeyConfig.IS_LOGIN_FLAG, false);
    }

    /**
     * Clears the login flag and every stored token, user and WeChat value.
     */
    public static void loginOut(Context context) {
        // The flag is rewritten as false, not removed; each step uses apply, so the values reach
        // disk asynchronously.
        SPUtils.put(context, SPKeyConfig.IS_LOGIN_FLAG, false);
        SPUtils.remove(context, SPKeyConfig.LAST_LOGIN_TOKEN);
        SPUtils.remove(context, SPKeyConfig.LAST_LOGIN_USERINFO);
        SPUtils.remove(context, SPKeyConfig.LAST_LOGIN_USER_BANK_INFO);
        SPUtils.remove(context, SPKeyConfig.WX_LOGIN_USER_INFO);
        SPUtils.remove(context, SPKeyConfig.WX_ACCESS_TOKEN);
        SPUtils.remove(context, SPKeyConfig.WX_REFRESH_TOKEN);
        SPUtils.remove(context, SPKeyConfig.WX_OPENID);
    }
}
