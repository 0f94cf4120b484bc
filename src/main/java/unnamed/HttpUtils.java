/*
 * Opens HttpURLConnections with 15-second connect and read timeouts, for GET requests, URL-encoded
 * form posts and multipart uploads. Every response passes through responseStream, which unwraps
 * gzip. The form methods build their body with appendPair and share send, which writes the body
 * with a fixed length and reads the reply in the same encoding. Callers must close the stream that
 * openGetStream returns.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;

public final class HttpUtils {

	private static final int TIMEOUT = 15000;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Gives false when there is no active network or it is not yet connected.
		return info != null && info.isConnected();
	}

	public static boolean isHttpUrl(String uri) {
		if (uri == null) {
			return false;
		}
		String s = uri.trim().toLowerCase();
		return s.startsWith("http://") || s.startsWith("https://");
	}

	public static InputStream openGetStream(String url) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("GET");
		return responseStream(conn);
	}

	/**
	 * Posts the map as a UTF-8 form and returns the response body.
	 */
	public static String post(String url, Map<?, ?> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<?, ?> e : params.entrySet()) {
			// Keys and values pass through String.valueOf; a null value still sends its name, so
			// {a="x y", b=null} becomes "a=x+y&b=".
			appendPair(body, String.valueOf(e.getKey()), e.getValue() == null ? null
					: String.valueOf(e.getValue()), "utf-8");
		}
		// Unlike postFormWithHeaders, this Content-Type carries no charset.
		return send(url, null, body.toString(), "application/x-www-form-urlencoded", "utf-8");
	}

	public static String postForm(String url, List<NameValuePair> pairs, String encoding)
			throws IOException {
		return postFormWithHeaders(url, null, pairs, encoding);
	}

	/**
	 * Posts the pairs as a form in the given encoding with the extra request headers, and
	 * returns the response body read in that encoding.
	 */
	public static String postFormWithHeaders(String url, Map<String, String> headers,
			List<NameValuePair> pairs, String encoding) throws IOException {
		StringBuilder body = new StringBuilder();
		if (pairs != null) {
			for (NameValuePair pair : pairs) {
				appendPair(body, pair.getName(), pair.getValue(), encoding);
			}
		}
		// Null pairs send an empty body.
		return send(url, headers, body.toString(), "application/x-www-form-urlencoded; charset="
				+ encoding, encoding);
	}

	/**
	 * Posts the fields and files as multipart/form-data and returns the response body.
	 */
	public static String postFiles(String url, Map<String, String> data,
			Map<String, File> files) throws IOException {
		String boundary = "----" + UUID.randomUUID().toString();
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		if (data != null) {
			for (Map.Entry<String, String> e : data.entrySet()) {
				// Each field part is a boundary line, a Content-Disposition header with the key, a
				// blank line, then the value and CRLF; a null value is sent as "null".
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"\r\n\r\n").getBytes("utf-8"));
				out.write(String.valueOf(e.getValue()).getBytes("utf-8"));
				out.write("\r\n".getBytes("utf-8"));
			}
		}
		if (files != null) {
			for (Map.Entry<String, File> e : files.entrySet()) {
				File file = e.getValue();
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"; filename=\"" + file.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
				// File bytes are streamed into the request, not loaded whole, and the file stream
				// is closed even if copying fails.
				InputStream is = new FileInputStream(file);
				try {
					FileUtils.copy(is, out);
				} finally {
					is.close();
				}
				out.write("\r\n".getBytes("utf-8"));
			}
		}
		// The closing boundary ends with "--", which marks the last part.
		out.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
		out.close();
		return StringUtils.readStream(responseStream(conn), "utf-8");
	}

	private static void appendPair(StringBuilder body, String name, String value,
			String encoding) throws IOException {
		// '&' goes only between pairs, never before the first.
		if (body.length() > 0) {
			body.append('&');
		}
		body.append(URLEncoder.encode(name, encoding)).append('=');
		if (value != null) {
			body.append(URLEncoder.encode(value, encoding));
		}
	}

	private static String send(String url, Map<String, String> headers, String body,
			String contentType, String encoding) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				// These are set after Content-Type, so a header named Content-Type given here
				// replaces it.
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		byte[] bytes = body.getBytes(encoding);
		// This must come before getOutputStream. The length counts bytes in the chosen encoding,
		// not characters, so "é" in utf-8 counts 2.
		conn.setFixedLengthStreamingMode(bytes.length);
		conn.getOutputStream().write(bytes);
		conn.getOutputStream().close();
		return StringUtils.readStream(responseStream(conn), encoding);
	}

	private static HttpURLConnection open(String url) throws IOException {
		// Only http and https URLs yield an HttpURLConnection; other schemes fail this cast.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static InputStream responseStream(HttpURLConnection conn) throws IOException {
		// HttpURLConnection throws here for status 400 and above, so callers get an IOException,
		// not the error body.
		InputStream is = conn.getInputStream();
		if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
			is = new GZIPInputStream(is);
		}
		return is;
	}
}
