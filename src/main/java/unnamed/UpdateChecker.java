/*
 * Background update check. run builds a query from the app's sign, version code and package name,
 * fetches an XML reply over HTTP and parses it with UpdateXmlHandler. It then posts MSG_* codes to
 * an UpdateHandler, which shows the dialogs on its own thread. notifyUser and showProgress are
 * read by run and by that handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 升级检查
 * 
 */
public final class UpdateChecker extends Thread {

	ProgressDialog progressDialog;
	boolean showProgress = false;
	/**
	 * Message codes shared with UpdateHandler's switch.
	 */
	static final int MSG_SHOW = 0;
	static final int MSG_DISMISS = 1;
	static final int MSG_LATEST = 2;
	static final int MSG_UPGRADE = 3;

	Context context;
	boolean notifyUser = true;

	private String serverUrl = null;
	private String updatePath = null;
	String apkPath = null;

	private UpdateListener listener = null;

	ProgressDownloader downloader = null;

	private String extraParams = "";

	public UpdateChecker(Context context, String serverUrl, String updatePath, String apkPath) {
		super();
		this.context = context;
		this.serverUrl = serverUrl;
		this.updatePath = updatePath;
		this.apkPath = apkPath;
		this.downloader = new ProgressDownloader(this.context);
	}

	/*
	 * 向服务器提交校验码、当前版本、包名，解析返回的升级信息
	 */
	@Override
	public final void run() {
		try {
			String sign = DeviceInfo.getSign(context);
			PackageInfo pi = DeviceInfo.getPackageInfo(context);
			String url = "?sign=" + sign + "&ver=" + pi.versionCode + "&pn=" + pi.packageName + extraParams;
			url = DeviceInfo.getCommonParametres(context, serverUrl, updatePath, url);

			// With notifyUser false no request is made; only a failure before this point posts a
			// message, MSG_DISMISS.
			if (notifyUser) {
				handler.sendEmptyMessage(MSG_SHOW);

				InputStream is = HttpUtils.openGetStream(url);
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				UpdateXmlHandler updateXmlHandler = new UpdateXmlHandler(this);
				XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
				// 禁止解析外部实体
				try {
					// A parser that does not support either feature throws a SAXException, which
					// is ignored so the check proceeds.
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
				}
				xmlReader.setContentHandler(updateXmlHandler);
				InputSource inputSource = new InputSource(is);
				try {
					xmlReader.parse(inputSource);
				} finally {
					// Closing in finally releases the stream even when parsing throws.
					is.close();
				}
				String version = updateXmlHandler.getVersion();
				if (version != null && version.length() > 10 && listener != null) {
					UpdateListener current = listener;
				}
				String description = updateXmlHandler.getDescription();

				// A missing description or "-1" means no update; an upgrade is offered only with
				// an http or https download URL, otherwise the user is told the app is current.
				if (description == null || description.equals("-1")) {
					handler.sendEmptyMessage(MSG_LATEST);
				} else {

					String downloadUrl = updateXmlHandler.getDownloadUrl();
					if (downloadUrl != null && (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))) {
						Bundle bundle = new Bundle();
						bundle.putString("description", description);
						bundle.putString("downloadurl", downloadUrl);
						Message msg = handler.obtainMessage(MSG_UPGRADE, bundle);
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(MSG_LATEST);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, network and parse errors included, only posts MSG_DISMISS.
			handler.sendEmptyMessage(MSG_DISMISS);
		}
	}

	/**
	 * The field initializer runs during construction, so the handler is bound to the Looper of the
	 * thread that constructs the checker, and that thread needs one.
	 */
	private Handler handler = new UpdateHandler(this);

}
