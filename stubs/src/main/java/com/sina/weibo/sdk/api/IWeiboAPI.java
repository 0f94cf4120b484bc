// Stand-in for the Sina Weibo SDK's IWeiboAPI: only the members this app calls.
package com.sina.weibo.sdk.api;

public interface IWeiboAPI {

	boolean registerApp();
}
