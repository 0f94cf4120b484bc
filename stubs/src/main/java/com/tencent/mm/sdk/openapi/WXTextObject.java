// Stand-in for the WeChat SDK's WXTextObject: only the members this app uses.
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
