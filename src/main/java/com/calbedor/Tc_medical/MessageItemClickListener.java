/*
 * Handles taps on chat messages, reading the row from the message adapter's cursor. A row whose
 * sendstatus is -1 (failed) is set to 0 (sending) in the consult content provider, then handed to
 * ConsultService with cmd 1 and its row URI to be sent again. Any other row of restype 7 is played
 * in the confirm dialog, with a PlaybackTimer counting down the player's duration.
 */
package com.calbedor.Tc_medical;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.Tc_medical.dao.PersonContentProvider;
import com.calbedor.Tc_medical.service.ConsultService;

/**
 * 消息点击监听器
 * 
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	final TalkActivity activity;
	
	MessageItemClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) 
	{
		//从cursor 获得发送状态
		Cursor cursor=activity.messageAdapter.getCursor();
		// With no cursor loaded, the tap is ignored.
		if(cursor!=null)
		{
			//定位
			cursor.moveToPosition(position);
			//status for send status
			int sendStatus=cursor.getInt(cursor.getColumnIndex("sendstatus"));
			//内容类型
			int contentType=cursor.getInt(cursor.getColumnIndex("restype"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			//发送失败?
			if (sendStatus==-1)
			{
				//修改发送状态为正在发送中
				Uri uri=Uri.withAppendedPath(PersonContentProvider.consultUri, String.valueOf(id));
				//改变发送状态
				ContentValues values=new ContentValues();
				values.put("sendstatus", 0);
				// The status is written before the service starts, so a second tap on the same row
				// finds status 0 and takes the playback branch instead of resending.
				activity.getContentResolver().update(uri, values, null, null);
				
				//开启发送服务请求
				Intent intent=new Intent(activity.context,ConsultService.class);
				intent.putExtra("cmd", 1);
				intent.putExtra("dataUri", uri);
				activity.startService(intent);
			}
			//语音重放
			else
			{
				switch(contentType)
				{
				case 7:
					//调用播放引擎
					//显示播放对话框
					activity.confirmDialog.show();
					//开始播放录音
					activity.startPlaying(content);
					//启动计时器
					activity.playbackTimer=new PlaybackTimer(activity,activity.player.getDuration());
					activity.playbackTimer.start();
					break;	
				}
			}
		}
	}
}
