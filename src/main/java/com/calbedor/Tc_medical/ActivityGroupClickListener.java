/*
 * Click handler that opens the activityGroup screen from the NewBaseActivity it was built with,
 * building the intent from that activity's context field.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class ActivityGroupClickListener implements View.OnClickListener {
	ActivityGroupClickListener(NewBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent1 = new Intent(this.activity.context, activityGroup.class);
        this.activity.startActivity(intent1);
    }

	final NewBaseActivity activity;
}
