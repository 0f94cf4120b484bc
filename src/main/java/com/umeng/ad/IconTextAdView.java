/*
 * Child view for icon-and-text ads. The constructor builds a 42 dp icon at the left, a title with
 * a description under it to the icon's right, and an action button and a brand logo at the right
 * edge. AdView fills it through setTitle, setDescription, setImage and setActionIcon, calls
 * onReset to animate the text, and then chooses showActionButton or showLogo.
 */
package com.umeng.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import unnamed.AdIcons;
import unnamed.DensityUtil;

public final class IconTextAdView extends AdBaseView {

	public ImageView iconView;
	public TextView titleView;
	public TextView descriptionView;
	public ImageView actionButton;
	public ImageView brandLogo;

	@SuppressWarnings("deprecation")
	public IconTextAdView(Context context, AdEventListener listener) {
		super(context, listener);
		
		// 背景色
		if (backgroundResource != -1) {
			// -1 marks an unset field. A background resource wins over a color, and when neither
			// is set the background is light gray.
			container.setBackgroundResource(backgroundResource);
		} else if (backgroundColor != -1) {
			container.setBackgroundColor(backgroundColor);
		} else {
			container.setBackgroundColor(Color.LTGRAY);
		}

		// 图标
		iconView = new ImageView(context);
		iconView.setScaleType(ScaleType.FIT_XY);
		LayoutParams lp = new LayoutParams(DensityUtil.dipToPx(42), DensityUtil.dipToPx(42));
		iconView.setId(ViewIds.ICON);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.setMargins(DensityUtil.dipToPx(4), 0, 0, 0);
		container.addView(iconView, lp);

		// 标题
		titleView = new TextView(context);
		// Text color follows the same rule and is white when textColor is -1.
		if (textColor != -1) {
			titleView.setTextColor(textColor);
		} else {
			titleView.setTextColor(Color.WHITE);
		}
		titleView.setTextSize(14);
		titleView.setSingleLine();
		titleView.setId(ViewIds.TITLE);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		// The 47 dp right margin keeps the text clear of the 25 dp action button and its 5 dp
		// margin.
		lp.setMargins(DensityUtil.dipToPx(10), DensityUtil.dipToPx(8), DensityUtil.dipToPx(47), 0);
		container.addView(titleView, lp);

		// 描述
		descriptionView = new TextView(context);
		if (textColor != -1) {
			descriptionView.setTextColor(textColor);
		} else {
			descriptionView.setTextColor(Color.WHITE);
		}
		descriptionView.setTextSize(12);
		descriptionView.setSingleLine();
		descriptionView.setId(ViewIds.DESCRIPTION);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// ViewIds.ICON is the id just given to iconView, so the description lines up in the
		// title's column.
		lp.addRule(RelativeLayout.RIGHT_OF, ViewIds.ICON);
		lp.addRule(RelativeLayout.BELOW, titleView.getId());
		lp.setMargins(DensityUtil.dipToPx(10), 0, DensityUtil.dipToPx(47), 0);
		container.addView(descriptionView, lp);

		// 行动按钮
		actionButton = new ImageView(context);
		lp = new LayoutParams(DensityUtil.dipToPx(25), DensityUtil.dipToPx(25));
		actionButton.setId(ViewIds.ACTION);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.setMargins(0, 0, DensityUtil.dipToPx(5), 0);
		container.addView(actionButton, lp);

		// 品牌Logo
		brandLogo = new ImageView(context);
		lp = new LayoutParams(DensityUtil.dipToPx(55), DensityUtil.dipToPx(22));
		brandLogo.setId(ViewIds.LOGO);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The 55 x 22 dp logo with a 25 dp top margin spans 25 to 47 dp of the 50 dp slot that
		// AdView gives it. That overlaps the centered action button, and showLogo and
		// showActionButton keep only one of the two visible.
		lp.setMargins(0, DensityUtil.dipToPx(25), DensityUtil.dipToPx(3), 0);
		brandLogo.setImageResource(AdIcons.logo(context));
		container.addView(brandLogo, lp);
	}

	@Override
	public final void setTitle(String text) {
		titleView.setText(text);
	}

	@Override
	public final void setDescription(String text) {
		descriptionView.setText(text);
	}

	@Override
	public final void showLogo() {
		// INVISIBLE rather than GONE keeps the hidden view's space in the layout.
		brandLogo.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void showActionButton() {
		brandLogo.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void setImage(int drawableId) {
		iconView.setImageResource(drawableId);
	}

	@Override
	public final void setActionIcon(int drawableId) {
		actionButton.setImageResource(drawableId);
	}

	@Override
	public final void onReset() {
		// Runs the animation inherited from AdBaseView on both text lines; AdView calls this after
		// setting new text.
		titleView.startAnimation(animation);
		descriptionView.startAnimation(animation);
	}

}
