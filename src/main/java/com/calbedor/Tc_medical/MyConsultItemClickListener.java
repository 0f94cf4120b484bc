/*
 * Item click handler for the MyConsults list that opens TalkActivity for the tapped consult. It
 * passes a single-row content URI as the dataUri extra.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class MyConsultItemClickListener implements AdapterView.OnItemClickListener {
    MyConsultItemClickListener(MyConsults consults) {
        super();
        this.consults = consults;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
    	Uri dataUri;
        Intent intent = new Intent(this.consults.context, TalkActivity.class);
        // The id comes from the list adapter. An id of 42 yields consultUri with the path segment
        // 42 appended, addressing just that consult.
        dataUri = Uri.withAppendedPath(PersonContentProvider.consultUri, String.valueOf(id));
        intent.putExtra("dataUri", dataUri);
        this.consults.startActivity(intent);
    }

	final MyConsults consults;
}
