/*
 * Maps a tap on the menu grid by position: 0 opens feedback, 1 shows the help dialog, 2 finishes
 * every recorded activity and exits. The positions match the order of menuTitles; any other
 * position is ignored.
 */
package com.calbedor.function;

import android.view.View;
import android.widget.AdapterView;

import unnamed.FeedbackHelper;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MenuPopup popup;

    public MenuItemClickListener(MenuPopup menuPopup) {
        this.popup = menuPopup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        switch (position) {
        case 0:
        	FeedbackHelper.start(popup.context);
            break;
        case 1:
        	popup.showHelp();
            break;
        case 2:
        	ActivityManager.getInstance().exitApp();
            break;
        }
    }

}
