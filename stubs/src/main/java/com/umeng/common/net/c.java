// Stand-in for the umeng SDK's download client: fetches the file into the app's cache folder and tells its k how it ended.
package com.umeng.common.net;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class c {
	private final Context context;
	private final String name;
	private final String url;
	private final k listener;

	public c(Context context, String type, String name, String url, k listener) {
		this.context = context;
		this.name = name;
		this.url = url;
		this.listener = listener;
	}

	public final void a() {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(new File(context.getCacheDir(), name + ".apk"));
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					listener.a(0);
				} catch (Exception e) {
					listener.a(1);
				}
			}
		}.start();
	}
}
