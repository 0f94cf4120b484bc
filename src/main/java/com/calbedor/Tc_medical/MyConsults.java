/*
 * Lists the user's consultations. A cursor adapter maps five columns onto each row. Click and
 * long-click listeners act on the rows, and an add button opens a new consultation. Loader 0,
 * handled by ConsultLoaderCallbacks, supplies the data.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.calbedor.commonframework.view.adapter.ECFSimpleCursorAdapter;

import unnamed.ConsultListViewBinder;

public class MyConsults extends NewBaseActivity
{
    ECFSimpleCursorAdapter consultAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myconsult);
        // initViews looks up header buttons in the layout, so it must follow setContentView.
        this.initViews();
        ListView list = (ListView) findViewById(android.R.id.list);

        // The from and to arrays pair by position. "status" is bound twice, to textState and to
        // imgState, and the binder set below decides how each shows it.
        this.consultAdapter = new ECFSimpleCursorAdapter(this.context, R.layout.myconsult_item,
                new String[] { "departmentname", "status", "status",
                        "content", "sendtime" }, new int[] { R.id.departmentName, R.id.textState,
                        R.id.imgState, R.id.textContent, R.id.textCTime });
        this.consultAdapter.setViewBinder(new ConsultListViewBinder());
        list.setAdapter(this.consultAdapter);
        // The empty view is shown instead of the list while the adapter has no rows.
        list.setEmptyView(findViewById(android.R.id.empty));

        list.setOnItemClickListener(new MyConsultItemClickListener(this));
        list.setOnItemLongClickListener(new MyConsultItemLongClickListener(this));

        ImageView ibAdd = (ImageView) this.findViewById(R.id.imageview_add);
        ibAdd.setOnClickListener(new OpenConsultClickListener(this));

        // On a configuration change, initLoader reuses the existing loader with id 0 rather than
        // creating a new one.
        this.getSupportLoaderManager().initLoader(0, null, new ConsultLoaderCallbacks(this));
    }

}
