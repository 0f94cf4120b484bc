package com.calbedor.Tc_medical;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.view.View;

import com.calbedor.Tc_medical.thread.gradeRunnable;

/**
 * Submits activity.grade for the consult of the first message row on a background thread and shows
 * a cancelable progress dialog. Does nothing while no message row is loaded.
 */
final class GradeClickListener implements View.OnClickListener {
	final TalkActivity activity;

	GradeClickListener(TalkActivity talkactivity) {
		this.activity = talkactivity;
	}

	@Override
	public final void onClick(View view) {
		Cursor cursor =activity.messageAdapter.getCursor();
		if (cursor != null && cursor.moveToPosition(0)) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
			activity.progressDialog.setContentView(R.layout.progress_dialog);
			int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
			String consultId = cursor.getString(cursor.getColumnIndex("consultid"));
			// Any pending grade task is cancelled first, so repeated taps do not leave two
			// running.
			if (activity.gradeTask != null) {
				activity.gradeTask.cancel();
			}
			activity.gradeTask = new gradeRunnable(rowId, activity.grade, "", consultId, activity,
					activity.handler);
			(new Thread(activity.gradeTask)).start();
		}
	}
}
