/*
 * Handles clicks on the activity group's tab bar. It compares the clicked view by identity with
 * the group's five tab views and passes the match to switchTab. A view that matches none of them
 * is ignored.
 */
package com.calbedor.Tc_medical;

import android.view.View;

final class ActivityGroupTabClickListener
    implements android.view.View.OnClickListener
{

    final activityGroup group;

    ActivityGroupTabClickListener(activityGroup activitygroup)
    {
        super();
        group = activitygroup;
    }

    public final void onClick(View view)
    {
        if(view == group.tabMedical)
        {
            group.switchTab(group.tabMedical);
        } else
        if(view == group.tabBaodian)
        {
            group.switchTab(group.tabBaodian);
        } else
        if(view == group.tabYufang)
        {
            group.switchTab(group.tabYufang);
        } else
        if(view == group.tabNannv)
        {
            group.switchTab(group.tabNannv);
        } else
        if(view == group.tabPerson)
        {
            group.switchTab(group.tabPerson);
            return;
        }
    }
}
