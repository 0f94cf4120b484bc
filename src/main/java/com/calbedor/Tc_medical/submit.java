/*
 * Shows a list of comments passed in the starting intent and opens a comment-entry dialog sized to
 * the screen. onCreate reads the comment list and a subid extra, binds a CommentAdapter to the
 * list, shows the dialog, sets an error background when there are no comments, and hands
 * bottom-bar clicks to SubmitClickListener. The dialog's buttons and the nickname watcher are
 * listener objects given this activity, and onDestroy dismisses the dialog.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calbedor.function.MyListView;
import com.calbedor.function.ArticleApi;
import com.calbedor.jtools.DeviceInfoReporter;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.ActivityHooks;

public class submit extends Activity {
	/**
	 * Read from the dataPinglun extra; it is null when that extra is missing.
	 */
	ArrayList<Map<String, Object>> comments;
	Dialog commentDialog;
	MyListView commentList;
	LinearLayout bottomBar;
	CommentAdapter commentAdapter;
	int subId;
	RelativeLayout rootLayout;
	ArticleApi articleApi = new ArticleApi(); 
	/* 创建评论对话框 */
	final void showCommentDialog(){
		// The dialog view is inflated anew on each call, and its listeners receive this activity
		// plus the two edit fields.
		View v1 = getLayoutInflater().inflate(R.layout.pinglunbar, null);
		LinearLayout layoutSeverInfo = (LinearLayout)v1.findViewById(R.id.layoutSeverInfo);
		final EditText etContact = (EditText)v1.findViewById(R.id.etContact);
		final EditText etContent = (EditText)v1.findViewById(R.id.etContent);
		Button btnSubmmit = (Button)v1.findViewById(R.id.btnSubmmit);
		Button btnCancel = (Button)v1.findViewById(R.id.btnCancel);
		etContact.setHint("最多能输入8个字符的昵称");
		etContent.setHint("内容");
		etContact.addTextChangedListener(new LimitTextWatcher(this,etContact));
		/* 取消 */
		btnCancel.setOnClickListener(new DismissClickListener(this));
		/* 确定提交 */
		btnSubmmit.setOnClickListener(new SubmitCommentListener(this,etContent,etContact));

		// The dialog's content area is set to 10/11 of the display width, e.g. 720 px gives
		// 7200/11 = 654. The height is set to 7/11 of the display height only when the width is
		// under 280 px, e.g. 1280 gives 814.
		commentDialog = new Dialog(this,R.style.Dialog_Fullscreen);//dialogstyle用户自定义
		DisplayMetrics dm = new DisplayMetrics();
		Display display = this.getWindowManager().getDefaultDisplay();
		// dm and the screen sizes below both come from the default display, so screenWidth and
		// dm.widthPixels describe the same screen.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = display.getHeight();
		int screenWidth = display.getWidth();
		ViewGroup.LayoutParams lp = layoutSeverInfo.getLayoutParams();
		lp.width=screenWidth * 10 / 11;
		if(dm.widthPixels < 280){
			lp.height =  screenHeight * 7 / 11;
		}
		layoutSeverInfo.setLayoutParams(lp);
		
		commentDialog.setContentView(v1);
		commentDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets process-wide statics before the layout is inflated.
		Logger.debugEnabled = AppConfig.debugEnabled;
		AppInfo.packageName = getClass().getPackage().getName();
		setContentView(R.layout.pinglun);
		
		comments = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("dataPinglun");
		// Defaults to 0 when the intent has no subid extra.
		this.subId = getIntent().getIntExtra("subid", 0); 
		commentList = (MyListView)findViewById(R.id.replay_list);
		commentAdapter = new CommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		
		
		// Runs before the views below are looked up, so the dialog opens as soon as the activity
		// is created.
		showCommentDialog();

		
		// This looks up R.id.layoutSeverInfo in the activity's pinglun layout, so it is a
		// different view from the one with the same id inside the dialog.
		rootLayout = (RelativeLayout)findViewById(R.id.layoutSeverInfo);
		// A missing extra and an empty list both show the error background.
		if(comments ==null || comments.size()==0)
			rootLayout.setBackgroundResource(R.drawable.errorpage);
		
		bottomBar = (LinearLayout)findViewById(R.id.bottom_bar);
		bottomBar.setOnClickListener(new SubmitClickListener(this));
	}
	
	protected void onResume() {
		super.onResume();
		DeviceInfoReporter.sendDeviceInfo(this);
		// Paired with ActivityHooks.onPause below.
		ActivityHooks.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		ActivityHooks.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		// commentDialog is set by showCommentDialog, which onCreate calls, so it is non-null here
		// once onCreate has run.
		commentDialog.dismiss();
	}
}
