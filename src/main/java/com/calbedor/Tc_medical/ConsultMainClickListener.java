/*
 * Click handler that starts the consultmain screen from the NewBaseActivity passed in, building
 * the intent from that activity's context field.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class ConsultMainClickListener implements View.OnClickListener {
	 ConsultMainClickListener(NewBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent1 = new Intent(this.activity.context, consultmain.class);
        this.activity.startActivity(intent1);
    }
	final NewBaseActivity activity;
}
