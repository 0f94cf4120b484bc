/*
 * Checks for a person record before a talk starts. It queries the person content provider; if no
 * record exists, it shows a toast and opens PersonInfo instead. Otherwise it opens TalkActivity,
 * passing the department from this screen's own Intent.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class ConsultSubListPersonClickListener
    implements android.view.View.OnClickListener
{

    final consultSubList subListActivity;

    ConsultSubListPersonClickListener(consultSubList consultsublist)
    {
        super();
        subListActivity = consultsublist;
    }

    public final void onClick(View view)
    {
        Cursor cursor = subListActivity.getContentResolver().query(PersonContentProvider.personUri, null, null, null, null);
        // The null test comes before moveToFirst so that a null cursor is never dereferenced. The
        // cursor is closed on both paths before the method leaves.
        if(cursor == null || !cursor.moveToFirst() || cursor.getCount() == 0)
        {
            if(cursor != null)
                cursor.close();
            subListActivity.showToast("\u8BF7\u5148\u6DFB\u52A0\u4E2A\u4EBA\u4FE1\u606F\uFF01");
            Intent intent1 = new Intent(subListActivity.context, PersonInfo.class);
            subListActivity.startActivity(intent1);
            return;
        } else
        {
            cursor.close();
            Intent intent = new Intent(subListActivity.context, TalkActivity.class);
            intent.putExtra("department", subListActivity.getIntent().getStringExtra("department"));
            subListActivity.startActivity(intent);
            return;
        }
    }
}
