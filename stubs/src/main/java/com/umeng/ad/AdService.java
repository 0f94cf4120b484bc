// Stand-in for the umeng ad service: holds the ad lists, answers every request with no ads and only logs the reports.
package com.umeng.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdItem;
import unnamed.AdLog;

public final class AdService {
	public static List<AdItem> ads = new ArrayList<AdItem>();
	public static HashMap<Integer, AdItem> phoneAds = new HashMap<Integer, AdItem>();

	public static void requestAds(Context context, String appKey, String slotId, int type, AdRequestCallback callback) {
		ads.clear();
		phoneAds.clear();
		callback.onAdsLoaded(false);
	}

	public static boolean isCacheValid(int type) {
		return !ads.isEmpty();
	}

	public static String getClickUrl(String appKey, String slotId, AdItem ad) {
		return appKey + "_" + slotId + "_" + ad.id;
	}

	public static void reportImpression(String appKey, String slotId, AdItem ad) {
		AdLog.debug("AdService", "impression " + ad.id);
	}

	public static void reportClick(String appKey, String slotId, AdItem ad) {
		AdLog.debug("AdService", "click " + ad.id);
	}

	public static void reportBaiduClick(String appKey, String slotId, AdItem ad) {
		AdLog.debug("AdService", "baidu click " + ad.id);
	}

	public static void reportOpenApp(String appKey, String slotId, AdItem ad) {
		AdLog.debug("AdService", "open app " + ad.id);
	}

	public static void reportAdPrice(String appKey, String slotId, AdItem ad) {
		AdLog.debug("AdService", "download " + ad.id);
	}
}
