// Stand-in for the WeChat SDK's BaseReq: only the members this app uses.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String transaction;
}
