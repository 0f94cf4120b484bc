// Stand-in for the Sina Weibo SDK's WeiboSDK: Weibo can't be had here, so registering does nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.IWeiboAPI;

public final class WeiboSDK {

	public static IWeiboAPI createWeiboAPI(Context context, String appKey) {
		return new NoWeiboApi();
	}

	static final class NoWeiboApi implements IWeiboAPI {

		public boolean registerApp() {
			return false;
		}
	}
}
