/*
 * Main screen that hosts five tab activities in one content layout through LocalActivityManager.
 * Each bottom tab layout maps by index to an activity class. Switching tabs starts that activity
 * and puts its window's decor view in the content area. onCreate builds both lists, shows the
 * first tab, creates the options popup and starts the update check.
 */
package com.calbedor.Tc_medical;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.calbedor.function.MenuPopup;

import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.ServerPaths;
import unnamed.StoragePaths;
import unnamed.UpdateChecker;

public class activityGroup extends ActivityGroup 
{
	LinearLayout tabMedical;
	LinearLayout tabBaodian;
	LinearLayout tabYufang;
	LinearLayout tabNannv;
	LinearLayout tabPerson;
	
	LinearLayout contentLayout;
	
	/**
	 * tabLayouts and activityClasses are parallel lists: index i in one matches index i in the
	 * other, so both must change together.
	 */
	List<LinearLayout> tabLayouts;
	
    List<Class> activityClasses;
    
    /**
     * Index of the tab being shown; it starts at 0 to match the activity that onCreate starts.
     */
    int currentTab=0;
    
    TextView titleView=null;
    
    MenuPopup optionsPopup;
    
    UpdateChecker startupThread;
		
    ActivityGroupTabClickListener tabClickListener;
    
    /**
     * Returns at once when the tapped tab is already current. Otherwise it finds the tab's index
     * by reference, highlights it and clears the old tab's background before currentTab is
     * updated. A layout that is not in the list changes nothing.
     */
    final void switchTab(LinearLayout layout)
    {
    	if(layout==tabLayouts.get(currentTab))return;
    	for(int i=0;i<tabLayouts.size();i++)
    	{
    		if(layout==tabLayouts.get(i))
    		{
    			tabLayouts.get(i).setBackgroundResource(R.drawable.shape_bottom_tab_selected);
    			tabLayouts.get(currentTab).setBackgroundColor(Color.TRANSPARENT);

    			LocalActivityManager manager=getLocalActivityManager();
    			Intent intent=new Intent(this,activityClasses.get(i));
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        // The class name serves as the manager's id, so each tab keeps a single entry.
		        Window window = manager.startActivity(activityClasses.get(i).getName(), intent);
		        View view = window.getDecorView();
		        // Clearing the content area before adding means only one tab's view is shown at a
		        // time.
		        contentLayout.removeAllViews();
		        contentLayout.addView(view);
    			currentTab=i;
    		}
    	}
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        Logger.debugEnabled=AppConfig.debugEnabled;
        AppInfo.packageName=getClass().getPackage().getName();
        // 不显示标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        // requestWindowFeature must come before setContentView, or Android throws.
        setContentView(R.layout.activity_group_layout_tabs_bottom);
        
        ImageView app_header_search=(ImageView)findViewById(R.id.app_header_search);
        // The search icon may be absent from the layout, so it is null-checked.
        if(app_header_search!=null)
        {
        	app_header_search.setOnClickListener(new ActivityGroupConsultClickListener(this));
        }
        
        contentLayout=(LinearLayout)findViewById(R.id.tab_bottom_content);
        
        activityClasses=new ArrayList<Class>();
        activityClasses.add(Tc_medicalActivity.class);
        activityClasses.add(baodianActivity.class);
        activityClasses.add(yufangActivity.class);
        activityClasses.add(nannvActivity.class);
        activityClasses.add(PersonActivity.class);
        
        tabLayouts=new ArrayList<LinearLayout>();
        tabMedical=(LinearLayout)findViewById(R.id.tab_bottom_tab_mycontent);
        tabBaodian=(LinearLayout)findViewById(R.id.tab_bottom_tab_baodian);
        tabYufang=(LinearLayout)findViewById(R.id.tab_bottom_tab_yufang);
        tabNannv=(LinearLayout)findViewById(R.id.tab_bottom_tab_nannv);
        tabPerson=(LinearLayout)findViewById(R.id.tab_bottom_tab_mypersonal);
        tabLayouts.add(tabMedical);
        tabLayouts.add(tabBaodian);
        tabLayouts.add(tabYufang);
        tabLayouts.add(tabNannv);
        tabLayouts.add(tabPerson);
        
        tabClickListener=new ActivityGroupTabClickListener(this);
        for(int i=0;i<tabLayouts.size();i++)
        {
        	tabLayouts.get(i).setOnClickListener(tabClickListener);
        }
        
        // The first tab is started directly because switchTab returns early for the current tab,
        // which is 0.
        LocalActivityManager manager=getLocalActivityManager();
		Intent intent=new Intent(this,Tc_medicalActivity.class);
        Window window = manager.startActivity(Tc_medicalActivity.class.getName(), intent);
        View view = window.getDecorView();
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        
        tabLayouts.get(currentTab).setBackgroundResource(R.drawable.shape_bottom_tab_selected);
        
        optionsPopup=new MenuPopup(this);
        
        // The update check is started last, with the server host, update path and save directory.
        startupThread=new UpdateChecker(
        		this, ServerPaths.primaryHost, ServerPaths.updatePath, StoragePaths.saveDir);
        startupThread.start();
    }	
    
    /**
     * Back opens an exit confirmation and Menu shows the popup at the bottom of the app container;
     * both return true. Other keys return false without calling super.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// 是否退出应用
			new ActivityGroupExitDialog(this, this, "提示",
					"您确定要退出中医健康指南吗？", "确定", "取消");
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			//来自options键的 action
			optionsPopup.setOutsideTouchable(true);
			optionsPopup.showAtLocation((View)findViewById(R.id.app_container),
	                   Gravity.BOTTOM, 0, 0);
	           
			return true;
		} 
		return false;
	}
}
