/*
 * Handles ECFSplash indicator messages. A what of 1 gives image arg1 the current icon, and a what
 * of 2 restores its normal icon. A what of 3 calls resetImages, and any other value is ignored.
 */
package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;

final class SplashSwitcherHandler extends Handler {
    SplashSwitcherHandler(ECFSplash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void handleMessage(Message msg) {
    	// Messages still queued after the splash stops running are dropped, so its views are not
    	// touched afterwards.
    	if(!this.splash.running)return; 
        switch (msg.what) {
            case 1:
                this.splash.splashImages[msg.arg1].setBackgroundResource(R.drawable.ec_splash_switcher_icon_cur);
                break;
            case 2:
            	this.splash.splashImages[msg.arg1].setBackgroundResource(R.drawable.ec_splash_switcher_icon);
            	break;
            case 3:
            	this.splash.resetImages();
            default:
            	break;
        }
    }

    final ECFSplash splash;
}
