// Stand-in for the WeChat SDK's WXMediaMessage: only the members this app uses.
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
