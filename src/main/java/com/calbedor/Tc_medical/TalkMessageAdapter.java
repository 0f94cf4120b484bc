/*
 * Binds each consult message row to a two-sided chat bubble. Rows with direct 0 go on the left,
 * with a time and a send-state marker: a spinner while sending and a fail icon on failure. Other
 * rows go on the right, with the sender's name and picture when present. restype picks the body: 0
 * is plain text, 1 to 6 is a scaled picture captioned from activity.titles, and 7 is a waveform
 * icon with the clip length in seconds.
 */
package com.calbedor.Tc_medical;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleCursorAdapter;

import unnamed.ImageUtils;
import unnamed.ValueUtils;

final class TalkMessageAdapter extends ECFSimpleCursorAdapter
{
	final TalkActivity activity;
	
	public TalkMessageAdapter(TalkActivity activity, Context context, String[] from, int[] to)
	{
		super(context, R.layout.activity_talk_item_adapter, from, to);
		this.activity=activity;
	}

	private void setTextWithIcon(TextView messageText,final String value)
	{
		// The four characters "pics" are only a placeholder that the ImageSpan draws over; for
		// "abc", the span covers indices 3 to 7.
		SpannableString sp = new SpannableString(value + "pics");
		Drawable waveform=activity.getResources().getDrawable(R.drawable.waveform);
		// A Drawable needs bounds before an ImageSpan can draw it; its intrinsic size is used
		// here.
		waveform.setBounds(0, 0, waveform.getIntrinsicWidth(), waveform.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(waveform,
				ImageSpan.ALIGN_BASELINE);
		sp.setSpan(span, value.length(), value.length() + 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// setPadding takes pixels, so the top padding of 20 is not scaled for screen density.
		messageText.setPadding(messageText.getPaddingLeft(),20, messageText.getPaddingRight(), messageText.getPaddingBottom());
		messageText.setText(sp);
	}
	
	private static void setTextWithBitmap(TextView messageText,final String value,final Bitmap bitmap)
	{
		SpannableString sp = new SpannableString(value + "pics");
		ImageSpan span = new ImageSpan(bitmap,
				ImageSpan.ALIGN_BASELINE);
		sp.setSpan(span, value.length(), value.length() + 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageText.setPadding(messageText.getPaddingLeft(),20, messageText.getPaddingRight(), messageText.getPaddingBottom());
		messageText.setText(sp);
	}
		
	/**
	 * index is the row position, and the shared cursor is moved there before any column is read.
	 * Visibility is set explicitly in both direction branches because row views are reused.
	 */
	@Override
	public final void bindItemView(View v, int index, Object items) 
	{
		//隐藏提示信息
		activity.emptyText.setVisibility(View.GONE);
		
		//关键数据
		TextView leftMessage=(TextView)v.findViewById(R.id.mess_txt_left); 
		FrameLayout loadingLayout=(FrameLayout)v.findViewById(R.id.loading_layout);
		ImageView failImage=(ImageView)v.findViewById(R.id.fail_image);
		ProgressBar progressBar=(ProgressBar)v.findViewById(R.id.loading);	
		TextView rightMessage=(TextView)v.findViewById(R.id.mess_txt_right);	
		LinearLayout personLayout=(LinearLayout)v.findViewById(R.id.person_layout);	
		ImageView personImage=(ImageView)v.findViewById(R.id.person_image);	
		TextView personName=(TextView)v.findViewById(R.id.person_name);	
		TextView leftTimeText=(TextView)v.findViewById(R.id.time_left);
		TextView rightTimeText=(TextView)v.findViewById(R.id.time_right);
		Cursor dataCursor=(Cursor)items;
		dataCursor.moveToPosition(index);
		//消息的方向
		int direct=dataCursor.getInt(dataCursor.getColumnIndex("direct"));
		//内容
		String content=dataCursor.getString(dataCursor.getColumnIndex("content"));
		//类型 0-文本 1~6-图片 7-语音
		int contentType=dataCursor.getInt(dataCursor.getColumnIndex("restype"));
		//发送时间
		long sendTime=dataCursor.getLong(dataCursor.getColumnIndex("sendtime"));
		//时长(语音消息才有)
		long duration=dataCursor.getLong(dataCursor.getColumnIndex("duration"));
		//如果是发送
		if (direct==0)
		{
			// INVISIBLE rather than GONE keeps the unused bubble's space in the layout.
			rightMessage.setVisibility(View.INVISIBLE);
			//头像隐藏
			personLayout.setVisibility(View.GONE);
			rightTimeText.setVisibility(View.GONE);
			leftTimeText.setVisibility(View.VISIBLE);
			leftMessage.setVisibility(View.VISIBLE);
			//发送状态 -1-发送失败 0-发送中 1-发送成功
			int sendStatus=dataCursor.getInt(dataCursor.getColumnIndex("sendstatus"));
			// Only send status values -1, 0 and 1 change the marker views; any other value leaves
			// them as they were.
			if((sendStatus)==0)
			{
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				failImage.setVisibility(View.INVISIBLE);
			}
			else if((sendStatus)==1)
			{
				loadingLayout.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				failImage.setVisibility(View.INVISIBLE);
			}
			else if((sendStatus)==-1)
			{
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				failImage.setVisibility(View.VISIBLE);
			}
			
			//发送时间
			leftTimeText.setText(ValueUtils.formatDate(sendTime,"yyyy-MM-dd HH:mm:ss"));
			
			// Only restype 0 to 7 set the message body.
			if(contentType==0)
			{
				leftMessage.setText(content);
			}
			else if(contentType>0&&contentType<=6)
			{
				Bitmap bitmap=ImageUtils.decodeAndZoom(content,
						activity.getResources().getDimensionPixelSize(R.dimen.conversation_face_item_image_height),
						activity.getResources().getDimensionPixelSize(R.dimen.conversation_face_item_image_width));
				// titles is indexed from 0, so restype 1 uses titles[0].
				setTextWithBitmap(leftMessage,activity.titles[contentType-1], bitmap);
			}
			else if(contentType==7)
			{
				// Division by 1000 truncates, so a duration of 15400 shows as 15s.
				setTextWithIcon(leftMessage,"病人口述病情,录音时长"+duration/1000+"s");
			}
		}
		//接收,区分病人和医生
		else
		{
			rightTimeText.setVisibility(View.VISIBLE);
			leftMessage.setVisibility(View.INVISIBLE);
			leftTimeText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			failImage.setVisibility(View.INVISIBLE);
			
			rightMessage.setVisibility(View.VISIBLE);	
			
			// Both columns must be non-null because their lengths are read. When both are empty,
			// the sender header is hidden for this row.
			String s_personName = dataCursor.getString(dataCursor.getColumnIndex("personname"));
			String s_personimage = dataCursor.getString(dataCursor.getColumnIndex("personimage"));
			//医生信息
			if(s_personName.length()==0&&s_personimage.length()==0)
			{
				//关闭医生选项
				personLayout.setVisibility(View.GONE);
			}
			else
			{
				//开启医生选项
				personLayout.setVisibility(View.VISIBLE);
				personImage.setVisibility(View.VISIBLE);
				personName.setVisibility(View.VISIBLE);
				personName.setText(s_personName);
				setViewImage(personImage,s_personimage);
			}
			
			if(contentType==0)
			{
				rightMessage.setText(content);
			}
			else if(contentType>0&&contentType<=6)
			{
				Bitmap bitmap=ImageUtils.decodeAndZoom(content,
						activity.getResources().getDimensionPixelSize(R.dimen.conversation_face_item_image_height),
						activity.getResources().getDimensionPixelSize(R.dimen.conversation_face_item_image_width));
				setTextWithBitmap(rightMessage,activity.titles[contentType-1], bitmap);
			}
			else if(contentType==7)
			{
				setTextWithIcon(rightMessage,"医生回复,录音时长"+duration/1000+"s");
			}
			//发送时间
			rightTimeText.setText(ValueUtils.formatDate(sendTime,"yyyy-MM-dd HH:mm:ss"));
		}
	}	
}
