/*
 * Personal menu screen. It builds two fixed entries, each a map of label and arrow drawable id,
 * and shows them through a simple adapter. PersonItemClickListener handles the taps. The back key
 * is consumed here.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonActivity extends NewBaseActivity
{
    List<Map<String, Object>> menuItems = null;

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        this.setContentView(R.layout.person_index);

        this.menuItems = new ArrayList<Map<String, Object>>();
        // Each map's keys match the from array below, so "name" fills menu_target and "logo" fills
        // menu_icon. List order gives the positions: personal info is 0 and my consults is 1.
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("name", "个人信息");
        temp.put("logo", R.drawable.arrowblue);
        this.menuItems.add(temp);
        temp = new HashMap<String, Object>();
        temp.put("name", "我的咨询");
        temp.put("logo", R.drawable.arrowblue);
        this.menuItems.add(temp);

        ListAdapter listAdapter = new ECFSimpleAdapter(this, this.menuItems, R.layout.menu_item,
                new String[] { "name", "logo" }, new int[] { R.id.menu_target, R.id.menu_icon });

        ListView lv = (ListView) this.findViewById(R.id.menulist);
        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new PersonItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back never reaches super.onKeyDown, so the default back handling is skipped;
                // returning false reports the key as unhandled.
                return false;
                
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
