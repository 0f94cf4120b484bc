/*
 * Loads the current consult's messages through a CursorLoader on the consult content URI, filtered
 * by consultid, then hands each result to the message adapter and refreshes the list. When rows
 * exist, it reads status from the first row; -1 hides the consult layout and the help image. It
 * then scrolls toward the end of the list. On reset, the adapter gets a null cursor.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

/**
 * 提供Cursor加载Callback
 */
final class TalkLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
	final TalkActivity activity;
	
	TalkLoaderCallbacks(TalkActivity activity)
	{
		this.activity=activity;
	}
	
    //提供一个新建Loader的方法
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) 
    {
    	String querySelection="consultid = ?";
        // consultId is read when the loader is created, so a changed id needs the loader to be
        // restarted.
        String [] selectionArgs = new String[]{activity.consultId};
    	// 使用CursorLoader，参数为Uri
        CursorLoader loader=new CursorLoader(
        		activity.context,
        		PersonContentProvider.consultUri,
        		null,
        		querySelection,
        		selectionArgs,
        		null);
    	return loader;
    }

    //提供一个加载完成的方法
    @Override
    public final void onLoadFinished(Loader loader, Object cursor) 
	{
    	Cursor dataCursor=(Cursor)cursor;
		// 将Cursor设置到Adapter
	    activity.messageAdapter.swapCursor(dataCursor);
	    if(dataCursor!=null)
	    {
	    	// messageCount is set to the row count. It keeps its previous value when the cursor is
	    	// null.
	    	activity.messageCount=dataCursor.getCount();
	    	if(activity.messageCount>0)
	    	{
	    		dataCursor.moveToFirst();
	    		int status=dataCursor.getInt(dataCursor.getColumnIndex("status"));
	    		if(status==-1)
	    		{    	   
	    			activity.consultLayout.setVisibility(View.GONE);
	    			// A new consult's screen has no tips header (helpImage is set with it).
	    			if(activity.helpImage!=null) activity.helpImage.setVisibility(View.GONE);
	    		}
	    	}
	    }
	    activity.messageAdapter.notifyDataSetChanged();
	    if (activity.messageCount>0)
	    {
	    	 // For example, 5 messages and 1 footer give 5+1-1=5, which with no header is the
	    	 // footer just after the last message.
	    	 int position = activity.messageCount+activity.listView.getFooterViewsCount() - 1;
	    	 activity.listView.smoothScrollToPosition(position);
	    }
    }

    //提供一个重置Loader的方法
    @Override
    public final void onLoaderReset(Loader loader) 
    {
      activity.messageAdapter.swapCursor(null);
    }
    
}
