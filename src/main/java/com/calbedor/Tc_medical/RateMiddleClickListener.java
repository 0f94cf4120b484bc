/*
 * Middle-rating button. While gradeValue is 0, it sets grade to 2 and shows the middle icon active
 * and the other two inactive. Otherwise it warns that a consult can be rated only once.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 评价
 * 
 */
final class RateMiddleClickListener implements View.OnClickListener
{
	final TalkActivity activity;
	
	RateMiddleClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		//允许提交
		if(activity.gradeValue==0)
		{
			activity.grade=2;

			activity.gradeMidImage.setBackgroundResource(R.drawable.start_active_middle);
			activity.gradeBadImage.setBackgroundResource(R.drawable.yawp_up);
			activity.gradeGoodImage.setBackgroundResource(R.drawable.start_active_good);
		}
		else
		{
			activity.showToast("每条咨询只能评价一次");
		}
	}
}
