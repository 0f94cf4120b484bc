package com.calbedor.jtools;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

import unnamed.DeviceInfo;
import unnamed.HttpUtils;
import unnamed.ServerPaths;

/**
 * Posts the prepared parameters off the calling thread. Network errors are only printed and never
 * retried.
 */
final class ReportThread extends Thread {
	      private final HashMap params;
	      private final Context context;
	      ReportThread(Context context, HashMap params)
	      {
	          this.context = context;
	          this.params = params;
	      }

	      @Override
	      public final void run()
	      {
	      	// The host is resolved inside run, so that lookup also runs on this worker thread.
	      	String host = DeviceInfo.getCommonParametres(context, ServerPaths.host, ServerPaths.keepAlivePath, null);
	    	try{
	    		HttpUtils.post(host, params);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	      }
	}
