package com.calbedor.jtools;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.HashMap;

import unnamed.DeviceInfo;
import unnamed.ResourceHelper;

public final class DeviceInfoReporter {	
    static String TAG = "CommonKeeper";
    static DeviceInfoReporter instance = null;


    /**
     * Builds the sign and js values and posts them on a background thread. Every exception is
     * swallowed here, so failure is silent.
     */
    public static void sendDeviceInfo(Context context) {
        try {
            String IMEI = DeviceInfo.getDeviceId(context);
            // Falls back to the Wi-Fi MAC address, prefixed with "mac", when no device id is
            // returned.
            if(IMEI == null || IMEI.length() == 0){
            	WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            	IMEI = "mac"+wifiManager.getConnectionInfo().getMacAddress();
            }
            String appVersionName = ResourceHelper.getString(context, "my_versionName");
            if(IMEI == null || appVersionName == null){	
            	return;
            }
            int versionCode = DeviceInfo.getVersionCode(context);
            String packageName = DeviceInfo.getPackageInfo(context).packageName;
            int versionName = 0;
            HashMap postParams = new HashMap();
    	    ToolsHelper tools = new ToolsHelper();
    	    postParams.put("sign", tools.base64EncodeFrom2Native(IMEI + "&" + appVersionName + "&" + packageName));
    	    // versionName is always 0, so js reads like 0&12&-1 for versionCode 12.
    	    String jsStr = versionName + "&" + versionCode + "&" + -1;
    	    postParams.put("js", tools.base64EncodeFrom2Native(jsStr));
    	    ReportThread mReportThread = new ReportThread(context, postParams);
    	    mReportThread.start();

        } catch (Exception e) {
      
        }
    }
}
