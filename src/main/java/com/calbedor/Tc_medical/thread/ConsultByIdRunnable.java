/*
 * Fetches one consult's records from the server by consult id, sending the device id and package
 * name with the request. The result goes to the handler through BaseTask.sendMessage. A non-null
 * JSON array is turned by Gson into a list of maps and sent as message 0. A null result sends
 * message 1 with no payload.
 */
package com.calbedor.Tc_medical.thread;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import unnamed.BaseTask;
import unnamed.ConsultApi;
import unnamed.DeviceInfo;

public class ConsultByIdRunnable extends BaseTask {
	Context context;
	String consultId;
	public ConsultByIdRunnable(String consultId,Context context,Handler mHandler) {
		super(mHandler);
		this.consultId = consultId;
		this.context = context;
	}

	@Override
	public void run() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("mid",DeviceInfo.getDeviceId(context)));
		nameValuePairs.add(new BasicNameValuePair("packagename",context.getPackageName()));
		nameValuePairs.add(new BasicNameValuePair("consultid",consultId));
		JSONArray jsonArray = ConsultApi.getConsultById(nameValuePairs);
		if (jsonArray != null) {
			Gson gson = new Gson();
			// Gson reads untyped JSON numbers as Double inside these maps.
			List<Map<String, Object>> list = gson.fromJson(jsonArray.toString(),
					new ConsultByIdTypeToken(this).getType());
			sendMessage(0, list);
		} else {
			sendMessage(1, null);
		}
	}

}
