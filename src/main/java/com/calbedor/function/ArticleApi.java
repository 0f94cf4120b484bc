/*
 * Static helpers that send form fields as UTF-8 POSTs through HttpUtils.postForm. postComment
 * returns the raw reply, while fetchDetail and fetchList parse the XML reply into a map. Each
 * catches its network and parse exceptions, prints them and returns null, so a null result covers
 * every failure. The activity's own onCreate adds nothing beyond the superclass.
 */
package com.calbedor.function;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

import unnamed.XmlException;
import unnamed.XmlParser;
import unnamed.HttpUtils;
import unnamed.Logger;

public class ArticleApi extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sends hotelId as type, userId as id and startNum as evaluate; a null userName or txtText
	 * goes out as the text "null" through String.valueOf.
	 */
	public static String postComment(String strUrl, int hotelId, int userId,
			String userName, String txtText, int startNum) {
		String response = null;
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("type", String.valueOf(hotelId)));
			pairs.add(new BasicNameValuePair("id", String.valueOf(userId)));
			pairs.add(new BasicNameValuePair("commentator", String
					.valueOf(userName)));
			pairs.add(new BasicNameValuePair("comment", String.valueOf(txtText)));
			pairs.add(new BasicNameValuePair("evaluate", String
					.valueOf(startNum)));

			response = HttpUtils.postForm(strUrl, pairs, "utf-8");
			// The plus appends the digit 1 to the logged text, so a reply of ok logs as ok1; the
			// returned value is unaffected.
			Logger.log("result", response + 1);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;
	}

	public static Map<String, Object> fetchDetail(String strUrl, int id) {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("id", String.valueOf(id)));
			pairs.add(new BasicNameValuePair("ver", "android"));

			return XmlParser.parse(HttpUtils.postForm(strUrl, pairs, "utf-8"));

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static Map<String, Object> fetchList(String strUrl, int type,
			int offset, int limit) {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("type", String.valueOf(type)));
			// Offset and limit go out as decimal text, e.g. 40 and 20, alongside ver=android.
			pairs.add(new BasicNameValuePair("offset", String.valueOf(offset)));
			pairs.add(new BasicNameValuePair("limit", String.valueOf(limit)));
			pairs.add(new BasicNameValuePair("ver", "android"));

			return XmlParser.parse(HttpUtils.postForm(strUrl, pairs, "utf-8"));

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlException e) {
			e.printStackTrace();
		}

		return null;
	}
}
