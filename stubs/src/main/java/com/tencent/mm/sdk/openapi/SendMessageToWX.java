// Stand-in for the WeChat SDK's SendMessageToWX: only the members this app uses.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

	public static final class Req extends BaseReq {

		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
