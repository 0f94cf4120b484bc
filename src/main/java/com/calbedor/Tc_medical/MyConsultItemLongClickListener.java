/*
 * Long-click handler for the MyConsults list. It looks up the pressed consult by URI and reads its
 * status column. It then shows either a delete confirmation or an alert that the record cannot be
 * deleted.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class MyConsultItemLongClickListener implements AdapterView.OnItemLongClickListener {
    MyConsultItemLongClickListener(MyConsults consults) {
        super();
        this.consults = consults;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
    	Uri dataUri = Uri.withAppendedPath(PersonContentProvider.consultUri, String.valueOf(id));
		// Queries only the one row addressed by id. A null cursor or an empty result means no
		// dialog is shown.
		Cursor newCursor = this.consults.getContentResolver().query(dataUri, null, null, null, null);
		if(newCursor!=null){
			if (newCursor.moveToFirst()&&(newCursor.getCount()!=0)) {
				// only closed records (status -1) may be deleted
				if(newCursor.getInt(newCursor.getColumnIndex("status"))==-1){
					this.consults.showConfirmDialog("是否删除该条记录?","确定","取消",
							new DeleteConfirmListener(this,dataUri),new DismissListener(this));
				}else{
	    			this.consults.showAlert("不能删除未关闭的记录！");
				}			
			} 			
			// Only the URI is needed from here on; the confirm listener deletes by that URI.
			newCursor.close();
		}
		// Returning true marks the long click as consumed, so no ordinary item click follows it.
		return true;
    }

	final MyConsults consults;
}
