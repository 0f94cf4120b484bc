/*
 * Opens the MyConsults screen when clicked, using consultSubList's context field for the Intent
 * and the activity itself to start it.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class ConsultSubListAskClickListener
    implements android.view.View.OnClickListener
{

    final consultSubList subListActivity;

    ConsultSubListAskClickListener(consultSubList consultsublist)
    {
        super();
        subListActivity = consultsublist;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(subListActivity.context, MyConsults.class);
        subListActivity.startActivity(intent);
    }
}
