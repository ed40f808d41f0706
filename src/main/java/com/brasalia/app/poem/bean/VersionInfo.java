/*
 * Plain data holder for one app update check: version code and name, an upgrade-forcing flag, the
 * download address of the update package, tip text and a version-control flag, all exposed through
 * getter and setter pairs that store values exactly as given.
 */
package com.brasalia.app.poem.bean;

/**
 * app版本信息模型
 */
public class VersionInfo {
	/** 版本号 */
	private int verCode;
	/** 版本名称 */
	private String verName;
	/** 是否强制升级 */
	private int forceFlag;
	/** 升级文件下载地址 */
	private String apkUrl;
	/** 升级提示信息 */
	private String verTips;
	/** 版本控制标志 */
	private int verCtrlFlag;



	/**
	 * The flags are plain ints, and this class gives their values no meaning.
	 */
	public int getVerCode() {
		return verCode;
	}
	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}
	public String getVerName() {
		return verName;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	public int getForceFlag() {
		return forceFlag;
	}
	public void setForceFlag(int forceFlag) {
		this.forceFlag = forceFlag;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getVerTips() {
		return verTips;
	}
	public void setVerTips(String verTips) {
		this.verTips = verTips;
	}
	public int getVerCtrlFlag() {
		return verCtrlFlag;
	}
	public void setVerCtrlFlag(int verCtrlFlag) {
		this.verCtrlFlag = verCtrlFlag;
	}


	
}
