/*
 * Ends the consult shown in TalkActivity: it sends ConsultService cmd 3 with the consultId, then
 * switches the screen to its ended layout with the hang-up button visible for grading.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

import com.calbedor.Tc_medical.service.ConsultService;

final class EndConsultClickListener implements View.OnClickListener {
	final TalkActivity activity;

	EndConsultClickListener(TalkActivity talkactivity) {
		this.activity = talkactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, ConsultService.class);
		intent.putExtra("cmd", 3);
		intent.putExtra("consultId", activity.consultId);
		activity.startService(intent);
		// The screen switches at once; it does not wait for the service to reply.
		activity.consultLayout.setVisibility(View.GONE);
		activity.endLayout.setVisibility(View.VISIBLE);
		activity.hangupButton.setVisibility(View.VISIBLE);
	}
}
