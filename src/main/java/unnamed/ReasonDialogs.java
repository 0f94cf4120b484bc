/*
 * Builds, shows and returns a bottom-anchored list dialog of reasons: an optional non-clickable
 * header, the given reasons and an other-reason entry taken from string resources. Through
 * ReasonItemClickListener, a tap reports an index to the callback and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbedor.Tc_medical.R;

/**
 * 理由的对话框处理.
 */
public final class ReasonDialogs {
    /**
     * 处理理由的选择.
     * 
     * @param context
     *            Context
     * @param defaultItem
     *            String
     * @param rs
     *            String[]
     * @param callback
     *            ReasonSelectCallback
     * @return Dialog
     */
    public static Dialog showReasonDialog(Context context, String defaultItem,
            String[] rs, ReasonSelectCallback callback) {
        String moreString = context.getString(R.string.other_reason);

        // 创建自定义样式dialog
        final Dialog reasonDialog = new Dialog(context,
                R.style.bottom_dialog_style);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // 得到加载view
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.slt_reason, null);
        // A minimum width far beyond any screen makes the layout stretch to the full width the
        // window allows.
        layout.setMinimumWidth(10000);

        // 加载listview适配器
        ListView listView = (ListView) layout.findViewById(
                R.id.listViewReasonItems);

        ReasonAdapter adapter = new ReasonAdapter(context, defaultItem,
                rs, moreString);

        listView.setAdapter(adapter);

        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new ReasonItemClickListener(
                defaultItem, callback, reasonDialog, listView));

        Window window = reasonDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // Bottom gravity anchors the dialog to the lower edge of the screen; the next line applies
        // the changed attributes to the window.
        lp.gravity = Gravity.BOTTOM;
        reasonDialog.onWindowAttributesChanged(lp);
        // Tapping outside cancels the dialog without calling the callback.
        reasonDialog.setCanceledOnTouchOutside(true);

        // 设置布局
        reasonDialog.setContentView(layout);
        reasonDialog.show();

        return reasonDialog;
    }

}
