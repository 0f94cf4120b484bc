/*
 * Picture-source list click. When external storage is mounted, the tapped position plus one
 * becomes sendType, so the first item is type 1 because 0 is text, and takePhoto is called.
 * Otherwise a toast reports that there is no SD card. The dialog closes in both cases.
 */
package com.calbedor.Tc_medical;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

/**
 * SD卡中内容点击监听器
 * 
 */
final class SdCardItemClickListener implements AdapterView.OnItemClickListener 
{
	final TalkActivity activity;
	
	SdCardItemClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) 
		{
			activity.sendType = position+1;// 类型是从1开始的(不含文本)
			activity.takePhoto();
		} 
		else 
		{
			activity.showToast("没有SD卡");	
		}
		// 关闭图片来源对话框
		activity.picDialog.dismiss();
	}
}
