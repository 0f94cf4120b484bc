/*
 * Reason dialog whose submit callback starts a grading request. Any grade task the activity
 * already holds is cancelled. A new gradeRunnable is then built from the consult ids, a fixed 1,
 * the chosen reason and the activity's handler, and run on a fresh thread.
 */
package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.Tc_medical.thread.gradeRunnable;

import unnamed.ReasonDialog;

/**
 * 评分对话框
 * 
 */
final class GradeSubmitDialog extends ReasonDialog
{
	final TalkActivity activity;
	
	GradeSubmitDialog(TalkActivity activity,Context context, int theme,
			 String submitButtonText) 
	{
		super(context, theme, submitButtonText);
		this.activity=activity;
	}

	@Override
	public final void onReasonSelected(int consultsId,String consultid, String reason) 
	{
		if (activity.gradeTask != null) 
    	{
    		activity.gradeTask.cancel();
    	}
    	activity.gradeTask = new gradeRunnable(consultsId,1,reason,consultid,activity,activity.handler);
    	//发送
    	Thread thread=new Thread(activity.gradeTask);
    	thread.start();
	}
}
