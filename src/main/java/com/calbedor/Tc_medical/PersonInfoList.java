/*
 * Lists saved persons by name. A cursor adapter maps the "name" column onto each row, and loader 0
 * with PersonListLoaderCallbacks supplies the data. The add button and long-clicks on rows are
 * wired to their listeners.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calbedor.commonframework.view.adapter.ECFSimpleCursorAdapter;

import unnamed.ConsultCursorAdapter;

public class PersonInfoList extends NewBaseActivity
{
    ECFSimpleCursorAdapter listAdapter = null;
    ImageView              addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.personlist);

        ListView lv = (ListView) this.findViewById(R.id.menulist);
        this.addButton = (ImageView) this.findViewById(R.id.imageview_add);
        // The add button is shown and given its image here, not by the shared header setup.
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setImageResource(R.drawable.jia);
        this.addButton.setOnClickListener(new AddPersonClickListener(this));
        // Called after setContentView, because it looks up header buttons in this layout.
        this.initViews();
        
        // One column binds to one view: "name" goes to person_target.
        this.listAdapter = new ConsultCursorAdapter(this.context, new String[] { "name" },
                new int[] { R.id.person_target });
        lv.setOnItemLongClickListener(new PersonLongClickListener(this));
        lv.setAdapter(this.listAdapter);
        
        this.getSupportLoaderManager().initLoader(0, null, new PersonListLoaderCallbacks(this));
    }
}
