package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 评价差评
 * 
 */
final class RateBadClickListener implements View.OnClickListener
{
	final TalkActivity activity;
	
	RateBadClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		//允许提交
		if(activity.gradeValue==0)
		{
			// The three listeners set grade 1, 2 and 3, which loadConsultInfo shows as bad, middle
			// and good; TalkActivity sets this one on the bad icon.
			activity.grade=1;
			activity.clearGradeSelection();
			activity.gradeBadImage.setBackgroundResource(R.drawable.yawp_dow);
			activity.gradeGoodImage.setBackgroundResource(R.drawable.start_active_good);
			activity.gradeMidImage.setBackgroundResource(R.drawable.star_inactive);
			
			// Only the bad rating loads the consult info right away.
			activity.loadConsultInfo();
		}
		else
		{
			activity.showToast("每条咨询只能评价一次");
		}
	}
}
