/*
 * Forwards the download dialog's dismissal to the downloader's onDismissed, reaching it through
 * the click listener that installed this listener.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {
	final DownloadClickListener parent;

	DownloadDismissListener(DownloadClickListener downloadClickListener) {
		parent = downloadClickListener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		parent.handlerOwner.checker.downloader.onDismissed();
	}
}
