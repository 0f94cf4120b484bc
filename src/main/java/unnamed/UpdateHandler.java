/*
 * Turns UpdateChecker's message codes into UI on the handler's thread: a spinner while checking,
 * an up-to-date alert, or an upgrade alert whose download button hands the bundle to
 * DownloadClickListener. It reads and writes the checker's fields directly, progressDialog
 * included.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;

final class UpdateHandler extends Handler {
	final UpdateChecker checker;

	UpdateHandler(UpdateChecker checker) {
		super();
		this.checker = checker;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case UpdateChecker.MSG_SHOW:
			// The spinner appears only when both showProgress and notifyUser are true.
			if (checker.showProgress) {
				if (checker.notifyUser) {
					checker.progressDialog = new ProgressDialog(checker.context);
					checker.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					checker.progressDialog.setTitle("提示");
					checker.progressDialog.setMessage("正在获取数据...");
					checker.progressDialog.setIndeterminate(false);
					checker.progressDialog.setCancelable(true);
					checker.progressDialog.show();
				}
			}
			break;
		case UpdateChecker.MSG_DISMISS:
			if (checker.showProgress) {
				if (checker.progressDialog.isShowing()) {
					checker.progressDialog.dismiss();
				}
			}
			break;
		case UpdateChecker.MSG_LATEST:
			if (checker.showProgress) {
				if (checker.progressDialog.isShowing()) {
					checker.progressDialog.dismiss();
				}
			}
			// The up-to-date alert appears only when showProgress is true; otherwise this case
			// shows nothing.
			if (checker.showProgress) {
				AlertDialog latestDialog = new AlertDialog.Builder(checker.context).setTitle("提示")
						.setMessage("当前已是最新版本！").setPositiveButton("关闭", null).create();

				latestDialog.show();
			}
			break;
		case UpdateChecker.MSG_UPGRADE:
			if (checker.showProgress) {
				if (checker.progressDialog.isShowing()) {
					checker.progressDialog.dismiss();
				}
			}
			// The bundle carries description and downloadurl from UpdateChecker; the description
			// is rendered as HTML.
			Bundle bundle = (Bundle) msg.obj;
			// 升级提示使用Alert显示，
			AlertDialog upgradeDialog = new AlertDialog.Builder(checker.context).setTitle("升级提示")
					.setMessage(Html.fromHtml(bundle.getString("description")))
					.setPositiveButton("下载安装包", new DownloadClickListener(this, bundle))
					.setNegativeButton("关闭", null).create();
			// The dialog is built either way but shown only when notifyUser is true.
			if (checker.notifyUser) {
				upgradeDialog.show();
			}
			break;
		default:
			break;
		}
	}

}
