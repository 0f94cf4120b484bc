/*
 * On confirm, builds a com.umeng.common.net.c from the banner's context, the tag "ad", the ad's
 * app name, its download URL and the banner itself, then calls its a().
 */
package com.umeng.ad;

import android.content.DialogInterface;

import unnamed.AdItem;

/**
 * "确定" of the download question: downloads the ad's app.
 */
final class AdDownloadConfirmListener implements DialogInterface.OnClickListener {
	final AdView view;
	final AdItem ad;

	AdDownloadConfirmListener(AdView view, AdItem ad) {
		this.view = view;
		this.ad = ad;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new com.umeng.common.net.c(view.context, "ad", ad.appName, ad.downloadUrl, view).a();
	}
}
