/*
 * Click handler that finishes the NewBaseActivity it was built with, whichever view was clicked.
 */
package com.calbedor.Tc_medical;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	FinishClickListener(NewBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
    	this.activity.finish();
    }

	final NewBaseActivity activity;
}
