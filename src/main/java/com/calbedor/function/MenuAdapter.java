/*
 * Grid adapter for MenuPopup that builds a fresh cell for every position, an icon above a white
 * centred title, without reusing convertView. The count follows menuTitles, and menuIcons is read
 * at the same index, so it needs at least as many entries.
 */
package com.calbedor.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MenuAdapter extends BaseAdapter {

    final MenuPopup popup;

    MenuAdapter(MenuPopup menuPopup) {
        this.popup = menuPopup;
    }

    @Override
    public final int getCount() {

        return popup.menuTitles.length;
    }

    /**
     * No item objects or ids are exposed; the click listener works from position alone.
     */
    @Override
    public final Object getItem(int position) {

        return null;
    }

    @Override
    public final long getItemId(int position) {

        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout ll = new LinearLayout(popup.context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        TextView title = new TextView(popup.context);
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setTextColor(Color.WHITE);
        title.setText(popup.menuTitles[position]);
        ImageView image = new ImageView(popup.context);
        // Icon size in pixels follows the display: 480x854 gets 50, 320x480 gets 30, 240x320 gets
        // 27. Combinations that match none, such as 720x1280, set no size.
        if (popup.metrics.heightPixels >= 800 && popup.metrics.widthPixels <= 500 
        		&& popup.metrics.widthPixels >= 400) {
        		image.setLayoutParams(new ViewGroup.LayoutParams(50,50));
        } else if (popup.metrics.heightPixels >= 450 && popup.metrics.heightPixels <= 800) {
        	image.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
        } else if (popup.metrics.heightPixels >= 300 && popup.metrics.heightPixels <= 350) {
        	image.setLayoutParams(new ViewGroup.LayoutParams(27, 27));
        }

        image.setImageResource(popup.menuIcons[position]);
        ll.addView(image);
        ll.addView(title);
        return ll;
    }
}
