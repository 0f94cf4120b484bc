/*
 * Good-rating button. While gradeValue is 0 (not yet rated), it sets grade to 3, shows the good
 * icon active and the middle and bad icons inactive. Otherwise it only warns that each consult can
 * be rated once.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 评价
 * 
 */
final class RateGoodClickListener implements View.OnClickListener
{
	final TalkActivity activity;
	
	RateGoodClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		//允许提交
		if(activity.gradeValue==0)
		{
			// The good rating sets grade 3 and only updates the images.
			activity.grade=3;

			activity.gradeGoodImage.setBackgroundResource(R.drawable.start_active_good_mid);
			activity.gradeMidImage.setBackgroundResource(R.drawable.star_inactive);
			activity.gradeBadImage.setBackgroundResource(R.drawable.yawp_up);
		}
		else
		{
			activity.showToast("每条咨询只能评价一次");
		}
	}
}
