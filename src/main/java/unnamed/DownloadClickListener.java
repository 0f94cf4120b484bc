/*
 * Click handler for the upgrade dialog's download button: it configures and starts the checker's
 * downloader, taking the URL from the bundle UpdateChecker built.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateHandler handlerOwner;

	private final Bundle args;

	DownloadClickListener(UpdateHandler owner, Bundle bundle) {
		this.handlerOwner = owner;
		this.args = bundle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handlerOwner.checker.downloader.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		handlerOwner.checker.downloader.setMessage("升级包下载中...");
		handlerOwner.checker.downloader.setCancelable(true);
		// The "downloadurl" key must match the one UpdateChecker puts into the bundle; the file
		// goes to the checker's apkPath.
		handlerOwner.checker.downloader.download(args.getString("downloadurl"), handlerOwner.checker.apkPath);
		handlerOwner.checker.downloader.start();
		handlerOwner.checker.downloader.show();
		handlerOwner.checker.downloader.setOnDismissListener(new DownloadDismissListener(this));
	}
}
