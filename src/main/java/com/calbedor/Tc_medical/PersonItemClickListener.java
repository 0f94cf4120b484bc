/*
 * Item click handler for the PersonActivity list. Entry 0 opens PersonInfoList when the person
 * table holds at least one row, and PersonInfo otherwise. Entry 1 opens MyConsults.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.Tc_medical.dao.PersonDbHelper;

final class PersonItemClickListener implements AdapterView.OnItemClickListener {
	final PersonActivity activity;
	PersonItemClickListener(PersonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Positions other than 0 and 1 match neither branch, so nothing happens.
         if(position==0){
        	 PersonDbHelper dbHelper = PersonDbHelper.getInstance(this.activity.context);
        	 // Any single row is enough. The query only chooses which screen opens, so the cursor
        	 // and helper are closed in both branches before the activity starts.
        	 Cursor cursor =  dbHelper.query(PersonDbHelper.tableName , null, null,null, null);
        	 if (cursor!=null&&cursor.moveToFirst()&&(cursor.getCount()!=0)) {
        		 if(cursor!=null)cursor.close();
        		 dbHelper.close();
        		 Intent intent = new Intent(this.activity.context, PersonInfoList.class);		    	 
    		     this.activity.startActivity(intent);        		 			
    		 }else{
    			 if(cursor!=null)cursor.close();
    			 dbHelper.close();
    			 Intent intent = new Intent(this.activity.context, PersonInfo.class); 
    			 this.activity.startActivity(intent);
    		 }
         }else if(position == 1){
        	 Intent intent = new Intent(this.activity.context, MyConsults.class); 
        	 this.activity.startActivity(intent);
         }
    }
}
