/*
 * Closes the owning ReasonDialog when the attached view is tapped, through its null-checked
 * dismiss.
 */
package unnamed;

import android.view.View;

/**
 * 对话框关闭的监听器.
 */
final class DismissListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;

    DismissListener(ReasonDialog reasonDialog) {
        this.owner = reasonDialog;
    }

    public final void onClick(View v) {
        owner.dismiss();
    }

}
