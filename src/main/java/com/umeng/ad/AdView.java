/*
 * Banner slot that rotates cached ads through four child views, one per ad layout, and handles
 * clicks on them. Window focus or visibility changes call requestAds, which asks AdService for ads
 * with an AdViewLoadListener. showNextAd then picks the next usable ad, animates its view in,
 * starts its image loading, and schedules the next round on an AdRotationThread. The shown ad sits
 * at ads[currentIndex - 1], where onAdClicked and the price report read it. Ads of type 10 and
 * above defer a report of their click count to the start of the next round.
 */
package com.umeng.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AdIcons;
import unnamed.AdItem;
import unnamed.AdLog;
import unnamed.DensityUtil;
import unnamed.GifLoader;
import unnamed.IconLoader;
import unnamed.ReportUrlBuilder;
import unnamed.ResourceHelper;

public class AdView extends RelativeLayout implements AdRotationListener, AdEventListener, com.umeng.common.net.k {
	static final String TAG = AdView.class.getName();

	/**
	 * There is one child per value of ad.type % 10, filled in init in this order: 0 icon and text,
	 * 1 image, 2 text only, 3 GIF.
	 */
	private static int adViewCount = 4;
	private AdBaseView[] adViews = new AdBaseView[adViewCount];
	private LayoutParams childLayoutParams;

	private AdBaseView currentAdView;
	private AdSwitchAnimations switchAnimations = new AdSwitchAnimations();
	private int switchCount = 0;
	/**
	 * Delay between rounds, 15 s by default, handed to each new AdRotationThread.
	 */
	public long intervalMillis = 15 * 1000l;

	private boolean attached;
	private boolean focused;
	private boolean visible;
	/**
	 * requestAds returns while rotating is set, and showNextAd clears it whenever it stops without
	 * scheduling another round.
	 */
	public boolean rotating;

	private boolean loaded = false;
	public boolean requesting;
	String appKey;
	String slotId;

	private int currentIndex;
	Context context;

	private PackageManager packageManager;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	// 清除待上报标记
	static boolean clearReportPending(AdView view) {
		view.reportPending = false;
		return false;
	}

	@Override
	public final void showNextAd() {

		// Sends the report deferred by the previous round. The click count for that ad goes in the
		// third argument when its action was 1 and in the second otherwise. The flag is cleared
		// even when building reportUrl throws, so a failed build is not retried.
		if (reportPending) {
			// 百度类广告 - 在下次自动轮换时上报

			try {
				if (adAction == 1) {
					reportUrl = ReportUrlBuilder.build(AdService.phoneAds.get(adId), 0, clickCount);
				} else {
					reportUrl = ReportUrlBuilder.build(AdService.phoneAds.get(adId), clickCount, 0);
				}
				new BaiduReportThread(this).start();
			} catch (Exception e) {
				AdLog.error(TAG, "baidu report error3 " + e.getMessage());
			}
			reportPending = false;
		}

		// A detached, unfocused or hidden slot stops without scheduling a round, and rotation
		// waits until a focus or visibility event calls requestAds again.
		if (!attached || !focused || !visible) {
			rotating = false;
			return;
		}
		if (getWindowVisibility() != View.VISIBLE || getVisibility() != View.VISIBLE) {
			rotating = false;
			return;
		}

		rotating = true;

		try {
			// This returns before the next round is scheduled, so rotation ends here and the next
			// focus or visibility change can request again.
			if (!AdService.isCacheValid(AdConfig.requestType)) {
				rotating = false;
				return;
			}
			// Tries each cached ad at most once per round. Example with 3 ads and currentIndex 5:
			// 5 % 3 picks ad 2 and leaves currentIndex at 3. If ads 2, 0 and 1 are all skipped,
			// the loop ends after 3 attempts, the screen does not change, and the next round is
			// still scheduled.
			int attempts = 0; // 轮询广告次数
			while (attempts < AdService.ads.size()) {
				attempts++;

				// 按次序/序号循环
				currentIndex %= AdService.ads.size();
				AdItem ad = (AdItem) AdService.ads.get(currentIndex);
				currentIndex++;
				AdLog.debug(TAG, "index = " + (currentIndex - 1) + " adItem.action = " + ad.action);

				// 推下载的不推打开的广告, 如果安装了，则不展示这条广告
				if ((ad.action == 1 || ad.action == 7) && ad.showIfInstalled == 0) {
					if (isPackageInstalled(ad.packageName)) {
						AdLog.debug(TAG, "index = " + (currentIndex - 1) + " 推下载的不推打开的广告, 如果安装了，则不展示这条广告");
						continue;
					}
				}

				// 如果是图片广告，但没有取得图片，继续轮询
				if (ad.type == 1 && ad.drawable == null) {
					AdLog.debug(TAG, "index = " + (currentIndex - 1) + " drawable null, 图片广告没取到图片，则这次不展示");
					continue;
				}

				// 如果是动画广告，但没有取得InputStream，继续轮询
				if (ad.type == 3 && ad.gifStream == null) {
					AdLog.debug(TAG, "index = " + (currentIndex - 1) + " gif 动画广告，没有取到InputStream, 则这次不展示");
					continue;
				}

				AdLog.debug(TAG, "index = " + (currentIndex - 1) + " 广告可用，开始展示");
				AdService.reportImpression(appKey, slotId, ad);

				if (ad.type == 3) {
					gifAd = true;
				} else {
					gifAd = false;
				}

				// 如果是百度广告，待下次轮换时上报
				if (ad.type >= 10) {
					// adId and adAction keep this ad for the deferred report that runs at the
					// start of the next round.
					reportPending = true;
					adId = ad.id;
					adAction = ad.action;
				} else {
					reportPending = false;
				}

				// clickCount restarts at 0 for each ad shown, so the deferred report counts only
				// clicks on that ad.
				clickCount = 0;
				// type % 10 picks the child, so type 12 uses the text-only view just as type 2
				// does. Only the text layouts get a title, a description and the text animation.
				switch (ad.type % 10) {
				case 0:
					showAdView(adViews[0]);
					adViews[0].setTitle(ad.text);
					adViews[0].setDescription(ad.subText);
					adViews[0].onReset();
					break;
				case 1:
					showAdView(adViews[1]);
					break;
				case 2:
					showAdView(adViews[2]);
					adViews[2].setTitle(ad.text);
					adViews[2].setDescription(ad.subText);
					adViews[2].onReset();
					break;
				case 3:
					showAdView(adViews[3]);
				}

				// Types 0 and 2 show an action icon chosen by ad.action, and an action not listed
				// keeps the previous icon. Types 10 and 12 show the logo in its place.
				if (ad.type == 0 || ad.type == 2) {
					currentAdView.showActionButton();
					switch (ad.action) {
					case 2:
					case 3:
						currentAdView.setActionIcon(AdIcons.actionIcon(context));
						break;
					case 0:
					case 4:
					case 6:
						ResourceHelper.init(context);
						currentAdView.setActionIcon(ResourceHelper.drawable("umeng_ad_jump_url"));
						break;
					case 1:
					case 5:
					case 7:
						ResourceHelper.init(context);
						currentAdView.setActionIcon(ResourceHelper.drawable("umeng_ad_jump_apk"));
						break;
					}
				} else if (ad.type == 10 || ad.type == 12) {
					currentAdView.showLogo();
				}

				// The casts hold because type % 10 chose the matching child above: 0 is
				// IconTextAdView and 1 is ImageAdView. The default icon is set before IconLoader
				// starts on the same iconView.
				if (ad.type % 10 == 0) {
					// 原生 text icon
					ResourceHelper.init(context);
					currentAdView.setImage(ResourceHelper.drawable("umeng_ad_icon_default"));
					new IconLoader(((IconTextAdView) currentAdView).iconView, ad, ad.iconUrl, context).start();
				} else if (ad.type % 10 == 1) {
					// 图片广告
					ImageView im = ((ImageAdView) currentAdView).imageView;
					com.umeng.common.net.r.a(context, im, ad.imageUrl);
				} else if (ad.type == 3) {
					// gif animatable ad
					if (AdConfig.gifPreloaded) {
						// When GIFs are preloaded, one stream serves as both the movie and the
						// bitmap source; otherwise GifLoader is started with imageUrl and this
						// view.
						if (ad.gifStream != null) {
							((GifAdView) currentAdView).showGif(this, ad.gifStream, ad.gifStream);
						}
					} else {
						new GifLoader(currentAdView, this, ad.imageUrl, context).start();
					}
				}
				// The loop stops at the first ad shown, so further attempts happen only after
				// skipped ads.
				break;
			}
		} catch (Exception ex) {
			AdLog.error(TAG, ex.getMessage(), ex);
		}

		// The next round is scheduled even when no ad was usable or the round threw, so rotation
		// goes on until the focus, visibility or cache check stops it.
		AdLog.debug(TAG, "start next round");
		// 下一轮(再抽)
		AdRotationThread rotator = new AdRotationThread(this, intervalMillis);
		rotator.start();
	}


	/**
	 * The old child plays the out animation only if it is on screen, then becomes GONE.
	 * swapAnimations runs whenever switchCount is even, so switches 2, 4 and 6 swap the pair
	 * before the in animation starts.
	 */
	private void showAdView(AdBaseView adView) {
		if (currentAdView != null) {
			if (currentAdView.container.isShown()) {
				currentAdView.startAnimation(switchAnimations.getOutAnimation());
			}
			currentAdView.setVisible(View.GONE);
		}

		currentAdView = adView;
		switchCount++;
		if (switchCount % 2 == 0) {
			switchAnimations.swapAnimations();
		}

		currentAdView.startAnimation(switchAnimations.getInAnimation());
		currentAdView.setVisible(View.VISIBLE);
	}

	// 状态不为 1 时上报当前广告
	@Override
	public final void a(int status) {
		// Any status other than 1 reports the price of the shown ad at currentIndex - 1. An index
		// error, such as -1 before any ad has been shown, is caught and printed.
		if (status == 1) {
			return;
		}
		try {
			AdItem ad = (AdItem) AdService.ads.get(currentIndex - 1);
			AdService.reportAdPrice(appKey, slotId, ad);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set when an ad of type 10 or above is shown, and read by the next round's deferred report.
	 */
	private int adAction;
	private int adId;

	boolean reportPending = false;
	
	protected boolean gifAd = false;

	/**
	 * Clicks on the shown ad since it appeared.
	 */
	private int clickCount;

	@Override
	public final void onAdClicked() {
		Animation animation = switchAnimations.getInAnimation();
		// Clicks are ignored while a switch's in animation is still running.
		if (animation.hasEnded()) { // ensure animation finished
			Intent intent = null;
			AdItem ad = (AdItem) AdService.ads.get(currentIndex - 1);
			AdLog.info("###ClickReport", ad.reportInfo.toString());
			clickCount++; // 点击次数
			// Actions 0, 4 and 7 (when the app is not installed) open ad.clickUrl with "&param="
			// and AdService.getClickUrl appended. Actions 0 and 4 report through reportBaiduClick
			// only for type 10 and above, while actions 1, 6 and 7 call reportClick first for
			// every ad.
			switch (ad.action) {
			case 4: // 内置浏览器
				intent = new Intent(context, AdDetailActivity.class);
				intent.putExtra(AdConfig.urlExtra,
						new StringBuilder(ad.clickUrl).append("&param=").append(AdService.getClickUrl(appKey, slotId, ad)).toString());
				context.startActivity(intent);
				if (ad.type >= 10) { // 百度广告
					AdService.reportBaiduClick(appKey, slotId, ad);
				}
				break;
			case 6: // 拔打电话
				AdService.reportClick(appKey, slotId, ad);
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ad.deepLink));
				context.startActivity(intent);
				break;
			case 7: // 打开应用

				AdService.reportClick(appKey, slotId, ad);
				// An installed app opens through its deep link when one is given and it starts;
				// otherwise it opens through its launcher intent. reportOpenApp follows in both
				// cases.
				if (isPackageInstalled(ad.packageName)) {
					if (ad.deepLink != null && openUrl(ad.deepLink)) {
						;
					} else {
						intent = packageManager.getLaunchIntentForPackage(ad.packageName);
						context.startActivity(intent);
					}
					AdService.reportOpenApp(appKey, slotId, ad);
				} else {
					intent = new Intent(context, AdDetailActivity.class);
					intent.putExtra(AdConfig.urlExtra,
							new StringBuilder(ad.clickUrl).append("&param=").append(AdService.getClickUrl(appKey, slotId, ad)).toString());
					context.startActivity(intent);
				}
				break;

			case 0: // 直接浏览
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(ad.clickUrl).append("&param=")
						.append(AdService.getClickUrl(appKey, slotId, ad)).toString()));
				context.startActivity(intent);
				if (ad.type >= 10) { // 百度广告
					AdService.reportBaiduClick(appKey, slotId, ad);
				}
				break;

			case 1: // 应用下载
				AdService.reportClick(appKey, slotId, ad);
				if (isPackageInstalled(ad.packageName)) {

					if (ad.deepLink != null && openUrl(ad.deepLink)) {
						;
					} else {
						intent = packageManager.getLaunchIntentForPackage(ad.packageName);
						context.startActivity(intent);
					}

					AdService.reportOpenApp(appKey, slotId, ad);
				} else {
					// When directDownload is 0, a confirm dialog asks the user first; any other
					// value passes the name and download URL on without asking.
					if (ad.directDownload == 0) {
						new AlertDialog.Builder(context).setMessage("是否下载该应用 : " + ad.appName).setPositiveButton("确定", new AdDownloadConfirmListener(this, ad))
								.setNegativeButton("取消", new AdDownloadCancelListener(this, ad)).show();
					} else {
						new com.umeng.common.net.c(context, "ad", ad.appName, ad.downloadUrl, this).a();
					}
				}
				break;
			case 2:
			case 3:

				intent = new Intent(context, AdDetailActivity.class);
				context.startActivity(intent);

				break;
			}
		}
	}

	/**
	 * Returns false instead of throwing when startActivity fails, for example when no app handles
	 * the scheme, so callers fall back to the launcher intent.
	 */
	private boolean openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			AdLog.error("Uyun", "Can't open urlSchema: " + url);
			return false;
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
	 * maps to false.
	 */
	private boolean isPackageInstalled(String packageName) {
		try {
			packageManager.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The slot starts GONE, and the four children are each 320 x 50 dp, centered and hidden, added
	 * in the index order showNextAd relies on. loaded is set last, so requestAds does nothing
	 * before this has run.
	 */
	private void init() {
		setVisibility(View.GONE);

		DensityUtil.init(context);
		adViews[0] = new IconTextAdView(context, this);
		adViews[1] = new ImageAdView(context, this);
		adViews[2] = new TextAdView(context, this);
		adViews[3] = new GifAdView(context, this);

		int width = DensityUtil.dipToPx(320);
		int height = DensityUtil.dipToPx(50);
		childLayoutParams = new LayoutParams(width, height);
		childLayoutParams.addRule(CENTER_IN_PARENT);

		for (int i = 0; i < adViewCount; i++) {
			addView(adViews[i].container, childLayoutParams);
			adViews[i].setVisible(View.GONE);
		}

		switchAnimations.init();

		packageManager = context.getPackageManager();
		currentAdView = null;

		currentIndex = 0;
		loaded = true;
	}

	AdRequestCallback loadListener;

	private void requestAds() {
		if (!loaded)
			return;
		if (rotating)
			return;
		if (requesting)
			return;

		// requesting is set before the call, so further focus or visibility events return early
		// while it stays true.
		requesting = true;
		new AdService();
		AdService.requestAds(context, appKey, slotId, AdConfig.requestType, new AdViewLoadListener(this));
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}


	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Requests only when focus changes from lost to gained while the slot is attached and
		// visible; the assignment below records the new focus in every case.
		if (hasWindowFocus && !focused && attached && visible) {
			focused = true;
			requestAds();
		}

		focused = hasWindowFocus;
	}


	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Becoming visible also marks the slot focused and requests at once if attached, with no
		// focus check. Any other visibility only clears visible, and the next round stops on that.
		if (visibility == View.VISIBLE) {
			visible = true;
			focused = true;
			if (attached) {
				requestAds();
			}
		} else {
			visible = false;
		}
	}

	/**
	 * Built by showNextAd just before the report thread starts with this view.
	 */
	String reportUrl = null;
}
