/*
 * Supplies rows for the reason picker list from an optional header, the given reasons and an
 * optional trailing entry. The constructor records a view type for each position. getView inflates
 * the matching layout and reuses a recycled row only when its ViewHolder has the same type.
 * isEnabled keeps the header from being clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 理由的适配器.
 * 
 */
final class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * View type per position: 0 is a plain reason, 1 the header and 3 the trailing entry; the
     * array is sized with spare slots.
     */
    private int[] viewTypes;
    private boolean hasHeader = false;

    /**
     * 原因适配器.
     * 
     * @param ctx
     *            Context
     * @param defaultItem
     *            String
     * @param rs
     *            String[]
     * @param moreString
     *            String
     */
    public ReasonAdapter(Context ctx, String defaultItem, String[] rs,
            String moreString) {
        if (rs == null || rs.length == 0) {
            items = new ArrayList<String>();
        } else {
            items = com.tencent.mm.sdk.platformtools.o.a(rs);
        }

        // Example: two reasons plus a header and a trailing entry give items header, r1, r2, more
        // and viewTypes 1, 0, 0, 3, with the last slot unused.
        viewTypes = new int[items.size() + 3];
        // 获取上下文
        this.context = ctx;

        // 设置头部的理由
        if (defaultItem != null && !defaultItem.equals("")) {
            viewTypes[0] = 1;
            hasHeader = true;
            items.add(0, defaultItem);
        }

        // 设置底部的理由
        if (moreString != null && !moreString.equals("")) {
            // The index is taken before the add, so it is the trailing entry's final position,
            // with or without a header.
            viewTypes[items.size()] = 3;
            items.add(moreString);
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so callers must rely on the position instead.
     */
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * 获取列表项视图.
     * 
     * @param position
     *            int
     * @param convertView
     *            View
     * @param arg2
     *            ViewGroup
     * @return View
     */
    public final View getView(int position, View convertView, ViewGroup arg2) {
        String reason = (String) getItem(position);
        ViewHolder holder;

        int p = viewTypes[position];

        // A recycled row is reused only if it was inflated for the same view type; otherwise its
        // layout would not match.
        if (convertView == null
                || ((ViewHolder) convertView.getTag()).viewType != p) {
            int layout;

            holder = new ViewHolder();

            if (p == 3) {
                layout = R.layout.list_items_reason_around_button;

                convertView = View.inflate(context, layout, null);
            } else if (p == 0) {// 普通
                layout = R.layout.list_items_reason;

                convertView = View.inflate(context, layout, null);
            } else if (p == 1) {
                layout = R.layout.reason_items_display_header_one;

                convertView = View.inflate(context, layout, null);
            } else if (p == 2) {
                layout = R.layout.list_items_reason_with_header_two;
                convertView = View.inflate(context, layout, null);
            }
            holder.label = (TextView) convertView.findViewById(
                    R.id.ItemsLabelText);
            holder.viewType = p;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(reason);

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The header row is shown but cannot be clicked.
        if (position == 0 && hasHeader) {
            return false;
        }

        return super.isEnabled(position);
    }
}
