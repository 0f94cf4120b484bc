/*
 * Fetches one page of the consult list, optionally filtered by department, and reports the outcome
 * through the handler. A response gives message 0 with a Bundle holding "totalpage" and the "data"
 * array, which Gson parses into a list of maps. A null response, or any exception while parsing,
 * gives message 1.
 */
package com.calbedor.Tc_medical.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseTask;
import unnamed.ConsultApi;
import unnamed.DeviceInfo;

//获取会诊总信息
public class ConsultListRunnable extends BaseTask {
	Context context;
	String department;
	int pageIndex;
	int pageSize;

	public ConsultListRunnable(String department, int pageIndex, int pageSize,
			Context context, Handler mHandler) {
		super(mHandler);
		this.department = department;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A null or empty department leaves the parameter out instead of sending it blank.
		if (department != null && department.length() > 0) {
			params.add(new BasicNameValuePair("department", department));
		}
		params.add(new BasicNameValuePair("mid", DeviceInfo.getDeviceId(context)));
		params.add(new BasicNameValuePair("packagename", context.getPackageName()));
		params.add(new BasicNameValuePair("pageindex", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));
		JSONObject result = ConsultApi.getConsultList(params);
		try {
			if (result != null) {
				// 总页数
				int totalpage = result.optInt("totalpage");
				// When "data" is missing, jsonArray is null and the toString call below throws.
				// The catch then leads to message 1.
				JSONArray jsonArray = result.optJSONArray("data");
				Gson gson = new Gson();
				Bundle bundle = new Bundle();
				bundle.putInt("totalpage", totalpage);
				// The cast relies on Gson building an ArrayList, which is Serializable, for the
				// List type.
				bundle.putSerializable("data", (Serializable) (List) gson.fromJson(
						jsonArray.toString(),
						new ConsultListTypeToken(this).getType()));
				sendMessage(0, bundle);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendMessage(1, null);
	}
}
