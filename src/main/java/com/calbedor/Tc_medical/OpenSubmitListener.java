package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

/**
 * Opens the comments screen for the article on show, with its comments and id.
 */
final class OpenSubmitListener implements View.OnClickListener
{

    final detailsActivity activity;

    OpenSubmitListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, submit.class);
        intent.putExtra("dataPinglun", activity.comments);
        intent.putExtra("subid", activity.subId);
        activity.startActivity(intent);
    }
}
