/*
 * Form to view or edit one person record. onCreate binds the text fields, a two-option sex spinner
 * and the save listener. onResume loads data once per intent. With extras it enters edit mode,
 * queries the provider for the row whose _id equals the "id" extra and fills the fields. Without
 * extras the form stays empty and isNew stays true. PersonSaveListener, given this activity,
 * handles saving.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

public class PersonInfo extends NewBaseActivity
{
    ImageView saveButton;
    Spinner   sexSpinner;
    EditText  nameEdit, ageEdit, phoneEdit;
    /**
     * Spinner position 0 is the first option and 1 the second; onResume maps the stored value to
     * one of these indexes.
     */
    String[]  sexOptions = { "男", "女" };
    Cursor    cursor     = null;
    boolean   isNew      = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.personinfo);
        this.initViews();
        this.nameEdit = (EditText) this.findViewById(R.id.person_nameEditText);
        this.ageEdit = (EditText) this.findViewById(R.id.age_EditText);
        this.phoneEdit = (EditText) this.findViewById(R.id.person_phoneEditText);
        this.saveButton = (ImageView) this.findViewById(R.id.person_save);
        this.saveButton.setOnClickListener(new PersonSaveListener(this));
        this.sexSpinner = (Spinner) this.findViewById(R.id.sex_spinner);

        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(this.context, R.layout.myspinner_style, this.sexOptions);
        this.sexSpinner.setAdapter(sexAdapter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Loading only when needsLoad is set keeps a later resume, such as returning from another
        // screen, from overwriting what the user typed.
        if (this.needsLoad)
        {
            this.needsLoad = false;

            Bundle extras = this.getIntent().getExtras();
            if (extras != null)
            {
                this.isNew = false;
                // If "id" is absent, getInt returns 0, so the query looks for _id 0.
                int itemid = extras.getInt("id");

                // managedQuery ties the cursor's lifecycle to this activity.
                this.cursor = this.managedQuery(PersonContentProvider.personUri, null, "_id=?", new String[] { String.valueOf(itemid) }, null);

                // moveToFirst is false on an empty result, so the fields are filled only when a
                // matching row exists.
                if (this.cursor != null && this.cursor.moveToFirst() && this.cursor.getCount() != 0)
                {
                    this.nameEdit.setText(this.cursor.getString(this.cursor.getColumnIndex("name")));
                    this.ageEdit.setText(this.cursor.getString(this.cursor.getColumnIndex("age")));
                    this.phoneEdit.setText(this.cursor.getString(this.cursor.getColumnIndex("phonenum")));
                    String sex = this.cursor.getString(this.cursor.getColumnIndex("sex"));
                    // Any stored non-null value other than the first option selects index 1.
                    int selected = sex.equals("男") ? 0 : 1;
                    this.sexSpinner.setSelection(selected);
                } else
                {
                    // isNew stays false here, so the form remains in edit mode even though no row
                    // was found.
                    this.showToast("没有查找到指定用户信息,请返回!");
                }
            }
        }
    }
}
