/*
 * Shows an ad's landing page in a full-screen WebView with cancel, refresh, back and forward
 * buttons. onCreate reads the URL from the intent extra named by AdConfig.urlExtra, sets up the
 * WebView, and gives every button and WebView callback a listener built with this activity. Those
 * listeners use the package-private fields and the static close and updateNavigationButtons
 * helpers. AdConfig.animationType decides whether the page slides in from the bottom or the top
 * and leaves the same way, or appears and finishes with no animation.
 */
package com.umeng.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import unnamed.ResourceHelper;

public class AdDetailActivity extends Activity {
	WebView webView;
	ProgressBar loadingProgress;
	ViewGroup webMainLayout;
	ViewGroup loadingView;
	private ImageView cancelButton;
	private ImageView refreshButton;
	ImageView preButton;
	ImageView nextButton;


	private Animation showAnimation;
	Animation hideAnimation;

	// 无动画时直接关闭，否则先播放退出动画
	static void close(AdDetailActivity activity) {
		// webMainLayout and hideAnimation are only set up in onCreate when animation is on, so the
		// no-animation branch must not touch them. With animation on, whatever follows the
		// slide-out runs in the AnimationEndListener that onCreate attached to hideAnimation.
		if (AdConfig.animationType == AdConfig.animationNone) {
			activity.finish();
		} else {
			activity.webMainLayout.startAnimation(activity.hideAnimation);
		}
	}

	// 根据网页能否后退/前进切换按钮图标
	static void updateNavigationButtons(AdDetailActivity activity) {
		// Each button shows its normal drawable when the WebView can move that way and the "_no"
		// variant otherwise, so this must run again after each navigation to keep the icons in
		// step.
		if (activity.webView.canGoBack()) {
			ImageView preButton = activity.preButton;
			ResourceHelper.init(activity);
			preButton.setImageResource(ResourceHelper.drawable("umeng_ad_pre"));
		} else {
			ImageView preButton = activity.preButton;
			ResourceHelper.init(activity);
			preButton.setImageResource(ResourceHelper.drawable("umeng_ad_pre_no"));
		}
		if (activity.webView.canGoForward()) {
			ImageView nextButton = activity.nextButton;
			ResourceHelper.init(activity);
			nextButton.setImageResource(ResourceHelper.drawable("umeng_ad_next"));
		} else {
			ImageView nextButton = activity.nextButton;
			ResourceHelper.init(activity);
			nextButton.setImageResource(ResourceHelper.drawable("umeng_ad_next_no"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, because Android throws if
		// a feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ResourceHelper.init(this);
		setContentView(ResourceHelper.layout("umeng_ad_webview"));
		// Both slide variants move 800 px on the Y axis over 600 ms. Showing goes from 800 (or
		// -800 for top) to 0 and eases in and out. Hiding goes from 0 back to the same offset
		// while accelerating, so the page leaves the way it came.
		if (AdConfig.animationType == AdConfig.animationFromBottom) {
			// 从下滑出
			showAnimation = new TranslateAnimation(0.0f, 0.0f, 800.0f, 0.0f);
			showAnimation.setDuration(600);
			showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 800.0f);
			hideAnimation.setDuration(600);
			hideAnimation.setInterpolator(new AccelerateInterpolator());
		} else if (AdConfig.animationType == AdConfig.animationFromTop) {
			showAnimation = new TranslateAnimation(0.0f, 0.0f, -800.0f, 0.0f);
			showAnimation.setDuration(600);
			showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -800.0f);
			hideAnimation.setDuration(600);
			hideAnimation.setInterpolator(new AccelerateInterpolator());
		}

		// The layout root is looked up only here, so webMainLayout stays null when animation is
		// off; close checks the same condition before using it.
		if (AdConfig.animationType != AdConfig.animationNone) {
			hideAnimation.setAnimationListener(new AnimationEndListener(this));
			ResourceHelper.init(this);
			webMainLayout = (ViewGroup) findViewById(ResourceHelper.id("umeng_ad_web_main"));
			webMainLayout.startAnimation(showAnimation);
		}

		ResourceHelper.init(this);
		loadingProgress = (ProgressBar) findViewById(ResourceHelper.id("umeng_ad_loading_progress"));
		loadingProgress.setOnTouchListener(new ProgressTouchListener(this));
		ResourceHelper.init(this);
		loadingView = (ViewGroup) findViewById(ResourceHelper.id("umeng_ad_loading_view"));

		ResourceHelper.init(this);
		webView = (WebView) findViewById(ResourceHelper.id("webView"));
		WebSettings webSettings = webView.getSettings();
		// JavaScript is on for ad pages and file access is off. The WebViewClient, ChromeClient
		// and DownloadListener are each built with this activity.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webView.setWebViewClient(new AdWebViewClient(this));

		Intent intent = getIntent();
		String url = intent.getStringExtra(AdConfig.urlExtra);
		webView.loadUrl(url);

		// The cancel, refresh, back and forward images are found by resource name, and each one
		// gets its own click listener built with this activity.
		ResourceHelper.init(this);
		cancelButton = (ImageView) findViewById(ResourceHelper.id("umeng_ad_cancel"));
		cancelButton.setOnClickListener(new AdDetailClickListener(this));
		ResourceHelper.init(this);
		refreshButton = (ImageView) findViewById(ResourceHelper.id("umeng_ad_reflesh"));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		ResourceHelper.init(this);
		preButton = (ImageView) findViewById(ResourceHelper.id("umeng_ad_pre"));
		preButton.setOnClickListener(new PreClickListener(this));
		ResourceHelper.init(this);
		nextButton = (ImageView) findViewById(ResourceHelper.id("umeng_ad_next"));
		nextButton.setOnClickListener(new NextClickListener(this));

		webView.setWebChromeClient(new AdChromeClient(this));
		webView.setDownloadListener(new AdDownloadListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (AdConfig.handleKeys) {
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	};
}
