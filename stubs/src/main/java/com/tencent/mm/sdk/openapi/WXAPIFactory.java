// Stand-in for the WeChat SDK's WXAPIFactory: WeChat can't be had here, so the api reports it is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoWeChatApi();
	}

	static final class NoWeChatApi implements IWXAPI {

		public boolean registerApp(String appId) {
			return false;
		}

		public boolean isWXAppInstalled() {
			return false;
		}

		public boolean sendReq(BaseReq req) {
			return false;
		}
	}
}
