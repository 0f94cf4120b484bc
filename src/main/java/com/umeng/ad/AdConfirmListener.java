package com.umeng.ad;

import android.content.DialogInterface;

import unnamed.AdItem;

/**
 * "取消" of the download question: closes it without downloading.
 */
final class AdConfirmListener implements DialogInterface.OnClickListener {
	final AdView view;
	final AdItem ad;

	AdConfirmListener(AdView view, AdItem ad) {
		this.view = view;
		this.ad = ad;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
