/*
 * Abstract confirm dialog that inflates confirm_dialog, fills in the title, message and button
 * labels, sizes its layout from the display and shows itself inside the constructor. Subclasses
 * supply onConfirm, which the positive button's listener runs after dismissing; the negative
 * button only dismisses. The context is cast to Activity, so any other Context fails with
 * ClassCastException.
 */
package com.calbedor.function;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

public abstract class ConfirmDialog {

	Dialog dialog;
	Context context;

	public ConfirmDialog(Context c, String title, String msg,
			String postiveText, String negativeText) {
		super();
		this.context = c;

		View root = ((Activity) context).getLayoutInflater().inflate(
				R.layout.confirm_dialog, null);
		TextView textViewTitle = (TextView) root
				.findViewById(R.id.componment_explain_title);
		TextView textViewContent = (TextView) root
				.findViewById(R.id.componment_explain_content);
		textViewTitle.setText(title);
		textViewContent.setText(msg);
		Button negativeButton = (Button) root.findViewById(R.id.btn_explain);
		Button postiveButton = (Button) root
				.findViewById(R.id.btn_confirm_bargain);
		postiveButton.setText(postiveText);
		negativeButton.setText(negativeText);
		// The listeners read the dialog field only when clicked, so creating the Dialog further
		// down still works.
		negativeButton.setOnClickListener(new CancelListener(this));
		postiveButton.setOnClickListener(new ConfirmListener(this));
		LinearLayout dialogLayout = (LinearLayout) root
				.findViewById(R.id.dialog_layout);
		dialog = new Dialog(context, R.style.mydialog);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
				dm);
		Display currDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		int displayHeight = currDisplay.getHeight();
		int displayWidth = currDisplay.getWidth();
		ViewGroup.LayoutParams pms = dialogLayout.getLayoutParams();
		// A 1100x1800 display gives 900 wide and 540 high; screens under 280 pixels wide, e.g.
		// 240x320, get 196 by 128 instead.
		pms.width = displayWidth * 9 / 11;
		pms.height = displayHeight * 3 / 10;
		if (dm.widthPixels < 280)
			pms.height = displayHeight * 4 / 10;
		dialogLayout.setLayoutParams(pms);
		dialog.setContentView(root);
		dialog.show();
	}

	public abstract void onConfirm();

}
