/*
 * Full-width popup menu holding a three-column grid; MenuAdapter and MenuItemClickListener read
 * its package fields for context, display metrics, titles and icons. The context must be an
 * Activity for the metrics lookup. showHelp opens a dialog showing the bundled help page in a
 * WebView.
 */
package com.calbedor.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calbedor.Tc_medical.R;

public final class MenuPopup extends PopupWindow{

    Context context;
	private MenuAdapter adapter;
	private LinearLayout root;
	private GridView grid;
	/**
	 * Field initialisers run before the constructor body, so the listener gets this while context
	 * is still null; it only reads context when clicked.
	 */
	MenuItemClickListener itemListener = new MenuItemClickListener(this);
	/**
	 * Titles and icons are parallel arrays, and their order fixes the positions the listener acts
	 * on.
	 */
	String[] menuTitles = { "反馈", "关于", "退出" };
	int[] menuIcons = { R.drawable.feedback, R.drawable.help, R.drawable.exit, };
	DisplayMetrics metrics;
	public MenuPopup(Context context) {
		super(context);
		this.context = context;
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new MenuAdapter(this);
        grid = new GridView(context);
        grid.setNumColumns(3);

		grid.setBackgroundResource(R.drawable.button_bg);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(itemListener);
		root.addView(grid);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		
	}

	public final void showHelp() {

		WebView wvAbout = new WebView(context);
		wvAbout.setBackgroundResource(R.drawable.about_bk);
		wvAbout.loadUrl("file:///android_asset/html/help.html");

		new AlertDialog.Builder(context).setTitle("关于").setView(wvAbout)
				.setPositiveButton("确定", null).create().show();
	}

}
