/*
 * Application object that keeps a list of added activities so exitApp can finish each one and then
 * end the process; onCreate makes the framework-created instance the shared one.
 */
package com.calbedor.function;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager extends Application {

	private List<Activity> activities = new LinkedList<Activity>();
	private static ActivityManager instance;

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public final boolean addActivity(Activity a) {
		return activities.add(a);
	}

	public final void exitApp() {
		for (Activity a : activities) {
			a.finish();
		}
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

}
