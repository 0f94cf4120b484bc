package unnamed;

import android.content.Context;
import android.content.Intent;

public final class FeedbackHelper {

	/**
	 * Opens the chooser for sending a feedback message.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "反馈");
		context.startActivity(Intent.createChooser(intent, "反馈"));
	}
}
