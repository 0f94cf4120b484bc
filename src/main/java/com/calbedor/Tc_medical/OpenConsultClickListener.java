/*
 * Click handler on the MyConsults screen that starts consultmain, building the intent from the
 * consults activity's context field.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class OpenConsultClickListener implements View.OnClickListener {
	OpenConsultClickListener(MyConsults consults) {
        super();
        this.consults = consults;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.consults.context, consultmain.class);
        this.consults.startActivity(intent);
    }

	final MyConsults consults;
}
