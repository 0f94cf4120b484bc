// Stand-in for the old Weibo SDK's com.weibo.net.Weibo: keeps the settings it is given, nothing more.
package com.weibo.net;

public final class Weibo {

	private static Weibo instance;

	private String appKey;
	private String appSecret;
	private String redirectUrl;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
