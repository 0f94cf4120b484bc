/*
 * Turns a tapped list position into a reason index, reports it to the callback, closes the dialog
 * and moves focus back to the list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 对话框理由选择的监听器.
 * 
 */
final class ReasonItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    private final String header;
    private final ReasonSelectCallback callback;
    private final Dialog dialog;
    private final ListView list;

    /**
     * 理由选择的监听器.
     * 
     * @param defaultItem
     *            String
     * @param callback
     *            ReasonSelectCallback
     * @param reasonDialog
     *            Dialog
     * @param listView
     *            ListView
     */
    ReasonItemClickListener(String defaultItem,
            ReasonSelectCallback callback, Dialog reasonDialog,
            ListView listView) {
        this.header = defaultItem;
        this.callback = callback;
        dialog = reasonDialog;
        list = listView;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1,
            int position, long arg3) {
        // With a header, the position is shifted down by one so indexes match the reason array.
        // With a header and two reasons, tapping position 3 (the other-reason entry) reports 2,
        // the same value it reports at position 2 without a header.
        if (header == null || header.equals("") || position - 1 < 0) {
            callback.onSelected(position);
            dialog.dismiss();
            list.requestFocus();
        } else {
            int p = position - 1;
            callback.onSelected(p);
            dialog.dismiss();
            list.requestFocus();
        }
    }

}
