/*
 * Binds consult rows from a cursor into the list_item_consult layout. On each row that has a
 * rightButton, it makes the button visible and attaches an OpenDetailListener carrying that row's
 * consult id, so a tap opens the detail screen.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.calbedor.Tc_medical.R;

/**
 * 咨询的适配器.
 */
public final class ConsultCursorAdapter
        extends com.calbedor.commonframework.view.adapter.ECFSimpleCursorAdapter {
    /**
     * ConsultCursorAdapter.
     * @param c
     *            Context
     * @param from
     *            String[]
     * @param to
     *            int[]
     */
    public ConsultCursorAdapter(Context c, String[] from, int[] to) {
        super(c, R.layout.list_item_consult, from, to);
    }

    /**
     * 绑定试图.
     * @param view
     *            View
     * @param position
     *            int
     * @param dataObj
     *            Object
     */
    @Override
    public final void bindItemView(View view, int position, Object dataObj) {
        View openDetail = view.findViewById(R.id.rightButton);
        if (openDetail != null) {
            Cursor cursor = (Cursor) dataObj;
            // The cursor must hold an _id column; its value at the current row becomes the consult
            // id given to the detail screen.
            int consultId = cursor.getInt(cursor.getColumnIndex("_id"));
            openDetail.setVisibility(View.VISIBLE);
            openDetail.setOnClickListener(new OpenDetailListener(this,
                    consultId));
        }
    }
}
