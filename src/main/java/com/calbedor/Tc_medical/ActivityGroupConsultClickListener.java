/*
 * Opens the consult screen from the activity group. Each click builds an Intent for consultmain
 * with the stored group as context, and the group starts it.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class ActivityGroupConsultClickListener
    implements android.view.View.OnClickListener
{

    final activityGroup group;

    ActivityGroupConsultClickListener(activityGroup activitygroup)
    {
        super();
        group = activitygroup;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(group, consultmain.class);
        group.startActivity(intent);
    }
}
