/*
 * Submits the reason dialog. A preset stored in the shared reason wins; otherwise the typed text
 * is used. If both are empty, a toast asks for a reason and the dialog stays open; otherwise the
 * owner's onReasonSelected runs and the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 提交原因的事件监听.
 */
final class SubmitReasonListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;
    private final EditText input;
    private final Context context;
    private final int consultId;
    private final String label;

    /**
     * 提交原因时间.
     * @param reasonDialog
     *            ReasonDialog
     * @param inputs
     *            EditText
     * @param context
     *            Context
     * @param consultId
     *            int
     * @param refer
     *            String
     */
    SubmitReasonListener(ReasonDialog reasonDialog, EditText inputs,
            Context context, int consultId, String refer) {
        super();
        this.owner = reasonDialog;
        this.input = inputs;
        this.context = context;
        this.consultId = consultId;
        this.label = refer;
    }

    public final void onClick(View v) {
        if (owner.reason == null || owner.reason.equals("")) {
            // Text is read only when no preset is set, so text typed after a preset tap is ignored
            // unless tapping the field cleared the preset.
            owner.reason = input.getText().toString();
        }

        if (owner.reason == null || owner.reason.equals("")) {
            Toast.makeText(context,
                    "请选择或填写不满意理由,让我们可以更好的为您服务，谢谢！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        owner.onReasonSelected(consultId, label, owner.reason);
        owner.dismiss();

    }

}
