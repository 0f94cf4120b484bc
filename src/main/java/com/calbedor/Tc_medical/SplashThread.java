/*
 * Background loop for ECFSplash. Each cycle sends timeoutHandler one what=1 message per splash
 * image index, 500 ms apart, then a what=3 message and one more pause.
 */
package com.calbedor.Tc_medical;

import android.os.Message;
import android.os.SystemClock;

final class SplashThread extends Thread {
    SplashThread(ECFSplash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void run() {
        // running is read only between cycles, so a cycle already begun still sends all its
        // messages.
        while (this.splash.running) {
        	for(int i=0;i<this.splash.splashCount;i++){
	        	Message msg = new Message();
	        	msg.what = 1;
	        	msg.arg1=i;
	        	this.splash.timeoutHandler.sendMessage(msg);
	        	SystemClock.sleep(500);
        	}
        	Message msg = new Message();
        	msg.what = 3;
        	this.splash.timeoutHandler.sendMessage(msg);
        	SystemClock.sleep(500);
        }
    }

    final ECFSplash splash;
}
