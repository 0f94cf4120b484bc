package com.umeng.ad;

import android.content.DialogInterface;

import unnamed.AdItem;

/**
 * "取消" of the download question: closes it without downloading.
 */
final class AdDownloadCancelListener implements DialogInterface.OnClickListener {
	AdDownloadCancelListener(AdView view, AdItem ad) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
