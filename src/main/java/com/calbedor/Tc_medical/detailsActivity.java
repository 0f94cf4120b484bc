/*
 * Article detail screen that shows one item at a time in a WebView and steps through the listData
 * passed in the intent. showDetail renders an item from subItems when its subId is in loadedIds;
 * otherwise it shows the progress dialog and starts LoadArticleThread. A horizontal fling or the
 * prev and next buttons change subId and position and call showDetail again. A single tap toggles
 * the bottom and navigation bars.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.function.ActivityManager;
import com.calbedor.function.ArticleApi;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weibo.sdk.android.Weibo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.Logger;

public class detailsActivity extends Activity implements GestureDetector.OnGestureListener {
	private RelativeLayout navBar;
	private Button prevButton;
	private Button nextButton;
	private LinearLayout topBar;
	private LinearLayout bottomBar;
	LinearLayout contentLayout;
	Map<String, Object> detailMap;
	
	
	private Button dingButton;
	private Button caiButton;
	private Button weixinButton;
	private Button weiboButton;
	

	
	TextView dingCountText;
	TextView caiCountText;
	
	/**
	 * While false, onSingleTapUp leaves the bars alone and reports the tap as unhandled.
	 */
	private boolean clickEnabled = true;
	/**
	 * Tracks whether the bottom and navigation bars are shown, and is flipped on each handled
	 * single tap.
	 */
	private boolean barsVisible = true;
	String name = "";
	public boolean scrollable = true;
	private int lastId = 0;
	
	//微信SDK
	IWXAPI wxApi;
	
	//新浪分享的代码:
	IWeiboAPI weiboApi = null; 
	
	//已经加载的文章ID
	List<Integer> loadedIds;
	//已经加载的文章
	ArrayList<Map<String,Object>> subItems;
	
	Handler handler;
	ProgressDialog progressDialog;
	
	/**
	 * Article summaries from the listData extra, in display order. Each map's intId is an article
	 * id used as subId, and position indexes into this list.
	 */
	ArrayList<Map<String,Object>> listData = null;
	/**
	 * Comments of the article shown. They are taken from the cached item, or reset to an empty
	 * list before moving to another article.
	 */
	ArrayList<Map<String,Object>> comments;
	
	ArticleApi helper;
	/** 当前显示的记录ID */
	int subId;
	/** 当前显示的记录的位置 */
	int position;
	
	String title,content,ding,cai;
	
	GestureDetector gestureDetector;
	
    Weibo weiboClient;
	com.weibo.net.Weibo weiboNet;
	
	// Appends the current time in milliseconds to the given prefix
	static String appendTimestamp(String prefix) {
		// A null prefix yields only the digits. Prefix "a" at time 1000 gives "a1000", and null
		// gives "1000".
		return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debugEnabled = AppConfig.debugEnabled;
        AppInfo.packageName = this.getClass().getPackage().getName();
        this.setContentView(R.layout.details);
        ActivityManager.getInstance().addActivity(this);
        
     	//微信分享初试化
     	this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
     	this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
     	
     	// Three Weibo objects are prepared: the net client with consumer key and secret, the SDK
     	// Weibo instance with a scope list, and the SDK API object, which is then registered.
     	weiboNet = com.weibo.net.Weibo.getInstance(); 
     	weiboNet.setupConsumerConfig("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET");
     	weiboNet.setRedirectUrl("http://www.sina.com");
		weiboClient = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog"); 
     	weiboApi = WeiboSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
     	weiboApi.registerApp();
     	
        // Receives every touch from onTouchEvent and calls this activity's onFling and
        // onSingleTapUp.
        gestureDetector = new GestureDetector(this);
        progressDialog = new ProgressDialog(this);	
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);    
        contentLayout = (LinearLayout)findViewById(R.id.details_textV);
        
        dingButton = (Button)findViewById(R.id.details_bt_ding);
        caiButton = (Button)findViewById(R.id.details_bt_cai);
        weixinButton = (Button)findViewById(R.id.details_bt_weixin);
        weiboButton = (Button)findViewById(R.id.details_bt_weibo);
        
        prevButton = (Button)findViewById(R.id.details_bt_prev);
        nextButton = (Button)findViewById(R.id.details_bt_next);
        
        dingCountText = (TextView) findViewById(R.id.details_ding_tv);
        caiCountText = (TextView) findViewById(R.id.details_cai_tv);
        topBar = (LinearLayout)findViewById(R.id.details_actionbar);
        navBar = (RelativeLayout)findViewById(R.id.details_navigationbar);
        bottomBar = (LinearLayout)findViewById(R.id.details_bottombar);
        comments = new ArrayList<Map<String,Object>>();
        helper = new ArticleApi(); 
        
        // Precondition: the intent carries extras. subid is the article shown first, and arg2
        // should be its index in listData, because next and previous step position from it.
        Bundle bundle = this.getIntent().getExtras();
        name = bundle.getString("name");
        subId = bundle.getInt("subid");
        Logger.log("subid", String.valueOf(subId));
        position = bundle.getInt("arg2");
        
        // listData is still null here on a new instance, so the extra is always read. A missing
        // extra leaves it null, and fling navigation then does nothing.
        if(this.listData==null){
            listData=(ArrayList<Map<String, Object>>) this.getIntent().getSerializableExtra("listData");
        }
        
        // Both lists start empty, so the first showDetail always goes to LoadArticleThread.
        loadedIds = new ArrayList<Integer>();
        subItems = new ArrayList<Map<String,Object>>();
        
        
        handler = new DetailsHandler(this);
        
        dingButton.setOnClickListener(new PraiseClickListener(this));
        caiButton.setOnClickListener(new CriticizeClickListener(this));
        weixinButton.setOnClickListener(new ShareClickListener(this));
        weiboButton.setOnClickListener(new OpenSubmitListener(this));        
        prevButton.setOnClickListener(new PrevArticleListener(this));
        nextButton.setOnClickListener(new NextArticleListener(this));
        
        // Runs after all views and listeners are set up, because showDetail either fills
        // contentLayout and the count texts or shows the progress dialog.
        this.showDetail();
	}
	
	/**
	 * 显示详细的资讯
	 */
	public final void showDetail(){
        boolean bln = false;
        for(int i=0;loadedIds!=null&&i<loadedIds.size();i++){
        	if(loadedIds.get(i)==this.subId){bln=true;break;}
        }
        
        if(bln){
        	for(int i=0;subItems!=null&&i<subItems.size();i++){
        		// Every cached map whose subid matches is rendered. The keys title, vmsg, strDing,
        		// strCai and dataPinglun must all be present, or toString throws.
        		if(Integer.parseInt(subItems.get(i).get("subid").toString())==this.subId){
        			title = subItems.get(i).get("title").toString();
        			content = subItems.get(i).get("vmsg").toString();
        			ding = subItems.get(i).get("strDing").toString();
        			cai = subItems.get(i).get("strCai").toString();
        			comments = (ArrayList<Map<String, Object>>) subItems.get(i).get("dataPinglun");
        	        // The previous article's WebView is removed, and a new one is built for each
        	        // article shown.
        	        contentLayout.removeAllViews();
        			WebView textSubject = new WebView(this);
        	        contentLayout.addView(textSubject);
        	        textSubject.setOnTouchListener(new ActivityTouchListener(this));
        	        textSubject.setOnLongClickListener(new ActivityLongClickListener(this));
        			dingCountText.setText(ding);
        			caiCountText.setText(cai);
        			Logger.log("vmsg", content);
        			// The title is HTML-escaped, but the content is inserted as markup after every
        			// "]]>" and "|||" is removed.
        			textSubject.loadDataWithBaseURL (null,"<html><body><h4 align=center>"+TextUtils.htmlEncode(title)+"</h4>"+content.replace("]]>", "").replace("|||","")+"</body></html>","text/html", "utf-8",null );        			
        		}
        	}
        }
        else{
        	// The dialog and bars are only touched while the activity is not finishing. The load
        	// thread starts either way.
        	if(!isFinishing()){
	        	progressDialog.show();
	
				progressDialog.setContentView(R.layout.loading_process_dialog_anim);		        
		        topBar.setVisibility(View.VISIBLE);
        	}
			
			new LoadArticleThread(this).start();
        }
    }
	
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling counts only beyond 150 pixels of horizontal travel. For example, e1 at x 400 and
		// e2 at x 200 gives 200, which is a left fling to the next article.
		if(e1.getX()-e2.getX()>150){
            //向左滑动 
            showNextArticle();
            return true;
        }else if(e2.getX()-e1.getX()>150){
            //向右滑动
            showPreviousArticle();
            return true;
        }
        return false;		
	}

	/** Moves to the next article of the list, as a leftward fling does. */
	final void showNextArticle() {
		if(listData!=null&&listData.size()>0){
			// Compared with the last list entry's intId, so on the final article the exit dialog
			// appears instead of moving on.
			if(Integer.parseInt(String.valueOf(listData.get(listData.size()-1).get("intId")))==subId){
				showExitDialog();
			}
			else{
				comments = new ArrayList<Map<String,Object>>();
				// position is advanced before use, so from position 2 the entry at index 3
				// supplies the new subId. comments is reset first so no comments carry over.
				subId = Integer.parseInt(String.valueOf(listData.get(++position).get("intId")));
				this.showDetail();
			}
		}
	}

	/** Moves to the previous article of the list, as a rightward fling does. */
	final void showPreviousArticle() {
		if(listData!=null&&listData.size()>0){
			if(Integer.parseInt(String.valueOf(listData.get(0).get("intId")))==subId){
				Toast.makeText(this, "没有上一条，当前是第一条", Toast.LENGTH_SHORT).show();
			}
			else{
				comments = new ArrayList<Map<String,Object>>();
				// Mirror of the forward step: position 3 becomes 2, and that entry's intId is
				// loaded.
				subId = Integer.parseInt(String.valueOf(listData.get(--position).get("intId")));
				this.showDetail();
			}
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) { 
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Each handled tap flips barsVisible. The top bar is set visible in both branches, so only
		// the bottom and navigation bars toggle.
		if(clickEnabled){
			if(barsVisible){
				//隐藏
				topBar.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				navBar.setVisibility(View.GONE);				
				barsVisible=false;				
			}
			else{
				//展开
		        topBar.setVisibility(View.VISIBLE);
		        bottomBar.setVisibility(View.VISIBLE);
		        navBar.setVisibility(View.VISIBLE);			        
				barsVisible=true;
			}
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Every touch reaching the activity goes to the gesture detector, and its result is
		// returned as whether the event was handled.
		return this.gestureDetector.onTouchEvent(event);
		
	}
	
    final void showRetryDialog() {
    	new RetryDialog(this,this,"提示","数据获取失败，您可以选择重试","重试","取消");
    }

	final void showExitDialog() {
		new ExitDialog(this,this,"提示","最后一条数据，确定退出吗？","确定","取消");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
