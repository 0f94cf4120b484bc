/*
 * Runs each intent on the IntentService worker thread and picks a job by the integer "cmd" extra:
 * 1 uploads one stored message, 2 polls the server for replies, 3 closes a consult and 4 stores a
 * grade. The consult rows reached through PersonContentProvider.consultUri are the shared state.
 * Status -1 marks a closed consult, set either by command 3 or by the server's close list, and
 * polling only asks about consults whose status is not -1. Replies fetched by polling are inserted
 * as new rows with direct 1.
 */
package com.calbedor.Tc_medical.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.Tc_medical.MyConsults;
import com.calbedor.Tc_medical.dao.PersonContentProvider;
import com.calbedor.component.push.PushNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConsultApi;
import unnamed.DeviceInfo;
import unnamed.Logger;

/**
 * 会诊服务，用来发送会诊、获取会诊回复、关闭会诊和评价会诊。获取到的回复和关闭状态存入会诊表中。
 */
public class ConsultService extends IntentService {
	final public static String TAG = ConsultService.class.getName();
	public Context context = this;

	public ConsultService() {
		super("ConsultService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing cmd gives -1, which matches no case, so the intent does nothing.
		int cmd = intent.getIntExtra("cmd", -1);
		switch (cmd) {
		case 1:// 发送
			// The dataUri extra names the stored message. It is read here with all columns, and
			// the same URI is updated afterwards with no selection.
			Cursor cursor = context.getContentResolver().query(
					(Uri) intent.getParcelableExtra("dataUri"), null, null,
					null, null);
			// Only the first row is sent. A null or empty cursor skips the upload.
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
				int type = cursor
						.getInt(cursor.getColumnIndex("restype"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				// Row fields are sent as string parameters. _id is the local row id, and
				// packagename and mid identify the app and the device.
				Map<String, String> parameters = new HashMap<String, String>();
				parameters
						.put("_id", String.valueOf(cursor.getInt(cursor
								.getColumnIndex("_id"))));
				parameters.put("consultid",
						cursor.getString(cursor
								.getColumnIndex("consultid")));
				parameters.put("personid",
						cursor.getString(cursor
								.getColumnIndex("personid")));
				parameters.put("personname",
						cursor.getString(cursor
								.getColumnIndex("personname")));
				parameters.put("personimage",
						cursor.getString(cursor
								.getColumnIndex("personimage")));

				parameters.put("departmentname",
						cursor.getString(cursor
								.getColumnIndex("departmentname")));

				parameters.put("restype", String.valueOf(type));
				parameters.put("sendtime",
						String.valueOf(cursor.getLong(cursor
								.getColumnIndex("sendtime"))));
				parameters.put("duration",
						String.valueOf(cursor.getLong(cursor
								.getColumnIndex("duration"))));
				parameters.put("packagename", context.getPackageName());
				parameters.put("mid", DeviceInfo.getDeviceId(context));

				// 文字内容直接作为参数提交，其他类型的内容作为文件上传
				Map<String, File> fileMap = null;
				// restype 0 means text, which is sent inline. For any other type the content
				// column holds a file path, and that file is passed under the key "content"
				// instead.
				if (type == 0) {
					parameters.put("content", content);
				} else {
					fileMap = new HashMap<String, File>();
					fileMap.put("content", new File(content));
				}

				JSONObject sendConsult = ConsultApi.postData(parameters,
						fileMap);
				ContentValues values = new ContentValues();
				Logger.log(TAG, "sendConsult:" + sendConsult);
				String remoteid = null;
				// A reply counts as success only when it is non-null and has "remoteid"; that id
				// is then stored along with sendstatus 1.
				if (sendConsult != null && sendConsult.has("remoteid")) {
					values.put("sendstatus", Integer.valueOf(1));
					try {
						remoteid = sendConsult.getString("remoteid");
						values.put("remoteid", remoteid);
						context.getContentResolver().update(
								(Uri) intent.getParcelableExtra("dataUri"),
								values, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// 发送失败
					values.put("sendstatus", Integer.valueOf(-1));
					Logger.log(TAG, "sendConsult:发送失败");
				}
				// This update runs after either branch, so a failed send is recorded as sendstatus
				// -1.
				context.getContentResolver().update(
						(Uri) intent.getParcelableExtra("dataUri"), values,
						null, null);
				cursor.close();
			} else if (cursor != null) {
				cursor.close();
			}
			break;
		case 2:// 接收
			checkConsultReplies();
			break;
		case 3:// 关闭会诊
			String consultId = intent.getStringExtra("consultId");
			JSONObject result = ConsultApi.closeConsult(consultId);
			if (result != null && result.has("code")) {
				try {
					// The code is compared as the string "0".
					if (result.getString("code").equals("0")) {
						ContentValues values = new ContentValues();
						// Every row with this consultid gets status -1, which removes the consult
						// from later polls in checkConsultReplies.
						values.put("status", Integer.valueOf(-1));
						context.getContentResolver().update(
								PersonContentProvider.consultUri, values,
								"consultid=?",
								new String[] { consultId });
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
			// 评价
		case 4:
			// Missing _id or grade extras default to 0. The local update below matches that same
			// number against the _id column.
			List<NameValuePair> parames = new ArrayList<NameValuePair>();
			parames.add(new BasicNameValuePair("consults_id", String
					.valueOf(intent.getIntExtra("_id", 0))));
			parames.add(new BasicNameValuePair("grade", String.valueOf(intent
					.getIntExtra("grade", 0))));
			parames.add(new BasicNameValuePair("grade_desc", intent
					.getStringExtra("grade_desc")));
			parames.add(new BasicNameValuePair("name", intent
					.getStringExtra("name")));
			result = ConsultApi.addGrade(parames);
			// Success here is "msg" equal to "0", not "code" as in the close call.
			if (result != null && result.has("msg")) {
				try {
					if (result.getString("msg").equals("0")) {
						ContentValues values = new ContentValues();
						values.put("grade",
								Integer.valueOf(intent.getIntExtra("grade", 0)));
						context.getContentResolver().update(
								PersonContentProvider.consultUri,
								values,
								"_id=?",
								new String[] { String.valueOf(intent
										.getIntExtra("_id", 0)) });
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * 从远端获取最新的会诊回复
	 */
	private void checkConsultReplies() {
		// Lists each open consult id once. The "distinct" keyword is placed inside the column
		// name, so the query returns unique consultid values.
		Cursor consultStatusCursor = context.getContentResolver().query(
				PersonContentProvider.consultUri,
				new String[] { "distinct consultid" },
				"status<>?", new String[] { "-1" }, null);
		if (consultStatusCursor != null && consultStatusCursor.moveToFirst()) {
			if (consultStatusCursor.getCount() != 0) {// 所有未关闭的会诊 发送消息
				StringBuilder builder = new StringBuilder();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// 获取所有未关闭的会诊id
				consultStatusCursor.moveToFirst();
				// Joins the ids with a bar after each one, so ids 12 and 15 give "12|15|". The
				// substring below then cuts the last character, leaving "12|15".
				while (!consultStatusCursor.isAfterLast()) {
					builder.append(consultStatusCursor.getString(
							consultStatusCursor.getColumnIndex("consultid"))
							+ "|");
					consultStatusCursor.moveToNext();
				}
				// The cursor is closed here because it is not used again. The else branch at the
				// end closes it when moveToFirst fails.
				consultStatusCursor.close();
				nameValuePairs.add(new BasicNameValuePair("consultides", builder
						.toString().substring(0, builder.length() - 1)));

				nameValuePairs.add(new BasicNameValuePair("mid", DeviceInfo
						.getDeviceId(context)));
				nameValuePairs.add(new BasicNameValuePair("packagename", context
						.getPackageName()));

				JSONObject result = ConsultApi
						.getReceivedConsults(nameValuePairs);
				if (result != null && result.has("code")) {
					Logger.log(TAG, "receiveConsult=" + result.toString());
					try {
						// On code "0", "data" holds new replies and "close" holds consults closed
						// on the server. One notification is shown however many replies arrive.
						if (result.getString("code").equals("0")) {
							JSONArray data = result.getJSONArray("data");
							if (data.length() > 0) {
								new PushNotifier(context).showActivityNotification(MyConsults.class, "您有新的回复！", "您有新的回复！", "您有新的回复！");
								saveConsults(data);
							}
							// Replies are already saved before "close" is read. If the "close"
							// array is missing, this call throws after the insert, and only the
							// status update is lost.
							data = result.getJSONArray("close");
							if (data.length() > 0) {
								updateClosedConsults(data);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (consultStatusCursor != null) {
			consultStatusCursor.close();
		}
	}

	/**
	 * Builds one ContentValues per reply and inserts them all in a single bulkInsert call. Server
	 * fields are copied as strings, and duration falls back to "0" when absent. The fixed values
	 * give each row sendstatus 1, status 1 (open), direct 1 and isfirst 0.
	 */
	private void saveConsults(JSONArray consultsData) {
		if (consultsData != null && consultsData.length() != 0) {
			ContentValues[] valuesArray = new ContentValues[consultsData
					.length()];
			JSONObject consultJson;
			for (int i = 0; i < consultsData.length(); i++) {
				consultJson = consultsData.optJSONObject(i);
				try {
					if (consultJson != null) {
						ContentValues values = new ContentValues();
						values.put("remoteid",
								consultJson.getString("remoteid"));
						values.put("consultid",
								consultJson.getString("consultid"));
						values.put("personid",
								consultJson.getString("personid"));
						values.put("personname",
								consultJson.getString("personname"));
						values.put("personimage",
								consultJson.getString("personimage"));
						values.put("departmentname",
								consultJson.getString("departmentname"));
						values.put("content",
								consultJson.getString("content"));
						values.put("sendtime",
								consultJson.getString("sendtime"));
						values.put("restype",
								consultJson.getString("restype"));
						values.put("duration",
								consultJson.has("duration") ? consultJson
										.getString("duration") : "0");
						values.put("sendstatus", Integer.valueOf(1));
						values.put("status", Integer.valueOf(1));
						values.put("direct", Integer.valueOf(1));
						values.put("isfirst", Integer.valueOf(0));
						valuesArray[i] = values;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			context.getContentResolver().bulkInsert(
					PersonContentProvider.consultUri, valuesArray);
		}
	}

	/**
	 * Sets each listed row's status to the server's "status" value, matching rows by the entry's
	 * "_id". An entry that lacks either key is skipped through the catch, and the remaining
	 * entries still update.
	 */
	private void updateClosedConsults(JSONArray consultsData) {
		JSONObject consultJson;
		for (int i = 0; i < consultsData.length(); i++) {
			consultJson = consultsData.optJSONObject(i);
			if (consultJson != null) {
				try {
					ContentValues values = new ContentValues();
					values.put("status",
							consultJson.getString("status"));
					context.getContentResolver().update(
							PersonContentProvider.consultUri, values,
							"_id=?",
							new String[] { consultJson.getString("_id") });
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
