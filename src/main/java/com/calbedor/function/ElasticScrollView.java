/*
 * ScrollView whose single child can be dragged past the top or bottom edge by shifting its layout,
 * then animates back on release. originalBounds records the child's position before a drag and
 * stays empty while nothing is displaced.
 */
package com.calbedor.function;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View content;
	private float lastY;
	private Rect originalBounds = new Rect();

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content == null) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			boolean isScrolled = !originalBounds.isEmpty();
			if (isScrolled) {
				TranslateAnimation animation = new TranslateAnimation(0, 0,
						content.getTop(), originalBounds.top);
				animation.setDuration(200);
				content.startAnimation(animation);
				content.layout(originalBounds.left, originalBounds.top,
						originalBounds.right, originalBounds.bottom);
				originalBounds.setEmpty();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float currentY = ev.getY();
			// A finger moving up gives a positive delta: lastY 500 to 480 scrolls by 20. The int
			// cast drops fractions.
			float deltaY = lastY - currentY;

			int d = (int) (deltaY);
			scrollBy(0, d);
			lastY = currentY;
			int scrollHeight = content.getMeasuredHeight() - getHeight();
			int scrollTop = getScrollY();
			// An edge means offset 0 or the full range; a 1500-pixel child in a 1000-pixel view
			// gives 500.
			boolean canScroll = (scrollTop == 0) || (scrollTop == scrollHeight);
			if (canScroll) {
				if (originalBounds.isEmpty()) {
					originalBounds.set(content.getLeft(), content.getTop(),
							content.getRight(), content.getBottom());
				}
				// Moving opposite to d shifts the child the way the finger went, e.g. d of -30 at
				// the top moves it down 30.
				content.layout(content.getLeft(), content.getTop() - d,
						content.getRight(), content.getBottom() - d);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

}
