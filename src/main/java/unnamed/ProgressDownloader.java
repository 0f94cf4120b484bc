/*
 * download sets the source URL and target file, and start resets the flags and runs the copy on a
 * new thread. The dialog's max and progress count kilobytes. The thread dismisses the dialog when
 * it ends, and onDismissed then either installs or cancels.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 带进度框的升级包下载，下载完成后打开安装界面；中途关闭进度框则取消下载。
 */
final class ProgressDownloader extends ProgressDialog implements Runnable {
	private String url = null;
	private File file = null;
	boolean finished = false;
	boolean cancelled = false;

	ProgressDownloader(Context context) {
		super(context);
	}

	public final void download(String url, String path) {
		this.url = url;
		File dir = new File(path);
		dir.mkdirs();
		this.file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
	}

	public final void start() {
		finished = false;
		cancelled = false;
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			// An unknown length of -1 gives a max of 0.
			setMax(conn.getContentLength() / 1024);
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int readed;
			int total = 0;
			// Checking cancelled lets onDismissed stop the loop between chunks.
			while (!cancelled && (readed = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readed);
				total += readed;
				setProgress(total / 1024);
			}
			fos.close();
			is.close();
			// Set only for a complete, uncancelled copy; an exception leaves it false, so
			// onDismissed deletes the file.
			finished = !cancelled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	/**
	 * 进度框关闭：下载完成则安装，否则停止下载并删除未完成的文件
	 */
	public final void onDismissed() {
		if (finished) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} else {
			cancelled = true;
			file.delete();
		}
	}
}
