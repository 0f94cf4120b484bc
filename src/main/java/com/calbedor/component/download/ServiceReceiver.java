/*
 * Forwards every broadcast it receives, with its context, to the owning download service's
 * handleIntent, which checks the action itself.
 */
package com.calbedor.component.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServiceReceiver extends BroadcastReceiver {

	final DownloadService service;

	ServiceReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.handleIntent(context, intent);
	}

}
