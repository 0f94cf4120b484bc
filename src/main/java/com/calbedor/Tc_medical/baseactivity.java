/*
 * Base screen for a paged article list. onResume rebuilds the row list, the list view listeners
 * and the handler, then calls loadData, so every resume loads page 1 again. InitialLoadThread and
 * LoadMoreThread fetch pages in the background and post their results to BaseActivityHandler,
 * which updates dataList, the adapter and the paging fields. canLoadMore gates the scroll listener
 * so that scrolling starts one page fetch at a time.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.calbedor.function.MenuPopup;
import com.calbedor.function.MyListView;
import com.calbedor.function.NewsAdapter;
import com.calbedor.function.ArticleApi;
import com.calbedor.jtools.DeviceInfoReporter;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.ActivityHooks;

public class baseactivity extends Activity
{
	/**
	 * Rows shown by the adapter. Each row is a map with keys such as vcTitle, dtCreateTime and
	 * intId.
	 */
	ArrayList<Map<String, Object>> dataList;
	protected View footerView;
	protected MyListView listView;
	protected NewsAdapter adapter;
	protected int listType;
	/**
	 * Set from the server's total field. LoadMoreThread stops fetching once currentPage equals
	 * totalPages.
	 */
	protected int totalPages;
	protected int currentPage;
	protected boolean needsReload;
	protected Handler handler;
	protected ArticleApi requester = new ArticleApi();
	protected ProgressDialog progressDialog = null;
	/**
	 * True when the scroll listener may start a new page fetch. The scroll listener clears it and
	 * the handler sets it again.
	 */
	protected boolean canLoadMore;

	public baseactivity()
	{
		currentPage = 1;
		listType = 2;
		needsReload = false;
		canLoadMore = true;
	}

	/**
	 * Needs onCreate and onResume to have run first, because it uses progressDialog and dataList
	 * and starts a thread that posts to handler.
	 */
	final void loadData()
	{
		// Clears the rows first, because the initial load replaces the whole list with page 1.
		dataList.clear();
		currentPage = 1;
		progressDialog.show();
		progressDialog.setContentView(R.layout.loading_process_dialog_anim);
		(new InitialLoadThread(this)).start();
	}

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		Logger.debugEnabled = AppConfig.debugEnabled;
		AppInfo.packageName = getClass().getPackage().getName();
		setContentView(R.layout.newslist);
		footerView = getLayoutInflater().inflate(R.layout.list_footer, null);
		footerView.setTag("NoEnabled");
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The Menu key opens the popup menu at the bottom of the list view. All other keys return
		// false.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			MenuPopup menupopup = new MenuPopup(this);
			menupopup.setOutsideTouchable(true);
			menupopup.showAtLocation((View)findViewById(R.id.newslist), Gravity.BOTTOM, 0, 0);
			return true;
		} else
		{
			return false;
		}
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		needsReload = true;
	}

	protected void onPause()
	{
		super.onPause();
		ActivityHooks.onPause(this);
	}

	protected void onResume()
	{
		super.onResume();
		DeviceInfoReporter.sendDeviceInfo(this);
		ActivityHooks.onResume(this);
		if(needsReload)
		{
			needsReload = false;
		}
		dataList = new ArrayList();
		listView = (MyListView)findViewById(R.id.newslist);
		listView.setCacheColorHint(0);
		// Must be assigned before loadData below, because the load thread posts its result to this
		// handler.
		handler = new BaseActivityHandler(this);
		listView.setOnItemClickListener(new BaseActivityItemClickListener(this));
		listView.setOnScrollListener(new BaseActivityScrollListener(this));
		needsReload = true;
		loadData();
	}

	final void showRetryDialog()
	{
		new BaseActivityRetryDialog(this, this, "\u63D0\u793A", "\u6570\u636E\u83B7\u53D6\u5931\u8D25\uFF0C\u60A8\u53EF\u4EE5\u9009\u62E9\u91CD\u8BD5", "\u91CD\u8BD5", "\u53D6\u6D88");
	}
}
