/*
 * Posts a grade and comment for one consult. On success it stores the grade on the local consult
 * row and sends message 0 with a fixed confirmation. A reply whose "msg" is not "0" sends message
 * 1 with the server's text. A null reply, a reply without "msg", or a JSON error sends no message.
 * ConsultService's grade command runs the same steps without a handler.
 */
package com.calbedor.Tc_medical.thread;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTask;
import unnamed.ConsultApi;

public class gradeRunnable extends BaseTask {
	Context context;
	int consultsId;
	int grade;
	String gradeDesc;
	String name;

	public gradeRunnable(int consultsId,int grade,String gradeDesc,String name,Context context,Handler mHandler) {
		super(mHandler);
		this.consultsId = consultsId;
		this.grade = grade;
		this.gradeDesc = gradeDesc;
		this.name = name;
		this.context = context;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("consults_id", String.valueOf(consultsId)));
		params.add(new BasicNameValuePair("grade", String.valueOf(grade)));
		params.add(new BasicNameValuePair("grade_desc",gradeDesc));
		params.add(new BasicNameValuePair("name",name));
		JSONObject result = ConsultApi.addGrade(params);
		if (result != null && result.has("msg")) {
			try {
				// Success is "msg" equal to "0". The reply text otherwise comes from the "mag"
				// field, empty if that field is missing.
				if (result.getString("msg").equals("0")) {
					ContentValues values = new ContentValues();
					values.put("grade",Integer.valueOf(grade));
					// The row is matched on the local _id column using the same consultsId posted
					// as consults_id, so both ids must be the same number.
					context.getContentResolver().update(
							PersonContentProvider.consultUri,
							values,
							"_id=?",
							new String[] { String.valueOf(consultsId) });
					sendMessage(0, "评价已生效！");
				} else{
					sendMessage(1, result.optString("mag"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
