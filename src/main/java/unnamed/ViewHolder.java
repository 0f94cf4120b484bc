/*
 * Caches a row's label view and the view type it was inflated for.
 */
package unnamed;

import android.widget.TextView;

/**
 * 视图持有者.
 * 
 */
final class ViewHolder {
    TextView label;
    int viewType;
}
