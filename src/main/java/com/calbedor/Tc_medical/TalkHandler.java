/*
 * Handles messages for TalkActivity: each one dismisses a showing progress dialog, reloads consult
 * info and then shows the message object's text.
 */
package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;

final class TalkHandler extends Handler {

	final TalkActivity talkActivity;
	TalkHandler(TalkActivity talkActivity) {
    	super();
    	this.talkActivity = talkActivity;
    }
	
	@Override
	final public void handleMessage(Message msg) {
		// 移除
		if(talkActivity.progressDialog!=null&&talkActivity.progressDialog.isShowing())
			talkActivity.progressDialog.dismiss();
		
		super.handleMessage(msg);
		talkActivity.loadConsultInfo();
		// msg.obj must be non-null, since its toString result is what gets shown.
		talkActivity. showResult(msg.obj.toString());		
	}
}
