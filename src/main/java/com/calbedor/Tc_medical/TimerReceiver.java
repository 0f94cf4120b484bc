package com.calbedor.Tc_medical;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.Tc_medical.service.ConsultService;

/**
 * Receives the minute alarm set by ECFSplash and has ConsultService poll for replies (cmd 2).
 */
public class TimerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, ConsultService.class);
		service.putExtra("cmd", 2);
		context.startService(service);
	}
}
