/*
 * Handler for log list results. Every message first dismisses the progress dialog if it is
 * showing. Only what==0 replaces the activity's records with the list in msg.obj and refreshes the
 * adapter.
 */
package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

/**
 * 日志处理器
 */
final class LogListHandler extends Handler 
{
	final TalkLogActivity activity;
	
	LogListHandler(TalkLogActivity activity)
	{
		super();
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// 关闭进度框
		if (activity.progressDialog.isShowing()) 
		{
			activity.progressDialog.dismiss();
		}
		if (msg.what==0)
		{
			// Clearing before addAll replaces the records rather than appending, so repeated loads
			// do not duplicate rows.
			activity.records.clear();
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> result=(List<Map<String, Object>>)msg.obj;
			activity.records.addAll(result);
			activity.messageAdapter.notifyDataSetChanged();
		} 
	}
}
