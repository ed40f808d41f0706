/*
 * Collects the string keys under which SharedPreferences values are stored, grouped as startup,
 * version check, study and data caches, database upgrade, login and WeChat login state. Each value
 * equals its constant's name, so renaming a value would leave data already saved under the old key
 * out of reach through the new one.
 */
package com.brasalia.app.poem.config;

/**
 * SharedPreferences 键配置类
 */
public class SPKeyConfig {

	public static final String FIRST_START_APP = "FIRST_START_APP";

	/** 版本检查 帮助 */
	public static final String VERSION_CTRL_HELPER = "VERSION_CTRL_HELPER";

	/** 新版本号 */
	public static final String VERSION_NEW_CODE = "VERSION_NEW_CODE";

	/** 上次版本提示时间 */
	public static final String VERSION_LAST_TIPSTIME = "VERSION_LAST_TIPSTIME";


	public static final String CACHE_KA_TIE = "CACHE_KA_TIE";

	/**数据缓存**/
	public static final String CUR_STUDY_BOOK = "CUR_STUDY_BOOK";
	public static final String STUDY_RECORD_CUR_STUDY_BOOK = "STUDY_RECORD_CUR_STUDY_BOOK";
	public static final String DATA_IDIOM_CUR_STUDY = "DATA_IDIOM_CUR_STUDY";

	/** 缓存数据 */
	public static final String CACHE_DATA = "CACHE_DATA";

	/** 缓存位置 */
	public static final String CACHE_POSITION = "CACHE_POSITION";

	/**数据库需要升级*/
	public static final String DB_NEED_UPGRADE = "DB_NEED_UPGRADE";

	public static final String IS_REFUSE_WRITE = "IS_REFUSE_WRITE";


	/**
	 * A key separate from LOGIN_STATE_FLAG below; the two store separate values.
	 */
	public static final String IS_LOGIN_FLAG = "IS_LOGIN_FLAG";
	/** 是否已登录 */
	public static final String LOGIN_STATE_FLAG = "LOGIN_STATE_FLAG";

	public static final String LAST_LOGIN_TOKEN = "LAST_LOGIN_TOKEN";
	public static final String LAST_LOGIN_USERINFO = "LAST_LOGIN_USERINFO";
	//最后一次的用户安全信息
	public static final String LAST_LOGIN_USER_BANK_INFO = "LAST_LOGIN_USER_BANK_INFO";


	/**微信登录**/
	public static final String WX_LOGIN_USER_INFO = "WX_LOGIN_USER_INFO";
	/**
	 * WeChat access token, refresh token and openid each get a key of their own.
	 */
	public static final String WX_ACCESS_TOKEN = "WX_ACCESS_TOKEN";
	public static final String WX_REFRESH_TOKEN = "WX_REFRESH_TOKEN";
	public static final String WX_OPENID = "WX_OPENID";

	//缓存每日一写的答题记录
	public static final String LAST_DAILY_STUDY_JSON = "LAST_DAILY_STUDY_JSON";




}
