/*
 * Spinner adapter over a patient cursor that it owns. swapCursor closes the previous cursor and
 * keeps the new one only if it has rows. Every accessor moves the one shared cursor to the
 * requested position before reading columns. With no cursor, the count is 0, getItem returns null,
 * getItemId returns 0 and describePatient returns an empty string.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class PatientCursorAdapter extends BaseAdapter
{
	final TalkActivity activity;
	
	private Cursor cursor=null;
	
	public PatientCursorAdapter(TalkActivity activity)
	{
		super();
		this.activity=activity;
	}
	
	/**
	 * Builds a suffix from the sex and age columns; sex "男" and age 30 give "(男 , 30岁 )".
	 */
	public final String describePatient(int position)
	{
		if(cursor==null)
		{
			return "";
		}
		else
		{
			cursor.moveToPosition(position);
	        String s_sex = cursor.getString(cursor.getColumnIndex("sex"));
	        int s_age = cursor.getInt(cursor.getColumnIndex("age"));
	        return "("+s_sex + " , " + s_age + "岁"+" )";	
		}
	}
	
	/**
	 * The old cursor is closed first. A new cursor is stored only if it is non-null and has at
	 * least one row; an empty one is closed.
	 */
	public final void swapCursor(Cursor c)
	{
		//首先关闭之前的Cursor
		if(cursor!=null)
		{
			cursor.close();
			cursor=null;
		}
		if(c!=null)
		{
			if(c.moveToFirst())
			{
				cursor=c;
			}
			else
			{
				c.close();
			}
		}
	}

	@Override
	public final int getCount()
	{
		if(cursor==null)
		{
			return 0;
		}
		return cursor.getCount();
	}

	@Override
	public final Object getItem(int position) 
	{
		if(cursor==null)
		{
			return null;
		}
		else
		{
			cursor.moveToPosition(position);
			// Returns the shared cursor itself, positioned at the row; the caller must read it
			// before another call moves it.
			return cursor;
		}
	}

	@Override
	public final long getItemId(int position) 
	{
		if(cursor==null)
		{
			return 0;
		}
		else
		{
			cursor.moveToPosition(position);
	        // The _id column is read as an int and widened to long.
	        return cursor.getInt(cursor.getColumnIndex("_id"));	
		}
	}

	/**
	 * Uses the cursor without a null check, so it relies on getCount returning 0 when no cursor is
	 * held. Each item shows name, sex, age and phone in one TextView.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(activity.context);
		if(convertView == null)
		{
            convertView = inflater.inflate(R.layout.simple_spinner_item, null);// 加载布局
		}
		// 获取cursor指定位置的数据
		if (cursor.moveToPosition(position)){
			String s_name = cursor.getString(cursor
					.getColumnIndex("name"));// 姓名
			String s_sex = cursor.getString(cursor
					.getColumnIndex("sex"));// 性别
			int s_age = cursor.getInt(cursor.getColumnIndex("age"));// 年龄
			String s_phonenum = cursor.getString(cursor
					.getColumnIndex("phonenum"));
			((TextView)convertView).setText(s_name + " , " + s_sex+ " , " +s_age+"岁"+" , "+s_phonenum);
		}
		return convertView;
	}

}
