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
     * @param reasonDialog1
     *            ReasonDialog
     * @param inputs
     *            EditText
     * @param c
     *            Context
     * @param i
     *            int
     * @param refer
     *            String
     */
    SubmitReasonListener(ReasonDialog reasonDialog1, EditText inputs,
            Context c, int i, String refer) {
        super();
        this.owner = reasonDialog1;
        this.input = inputs;
        this.context = c;
        this.consultId = i;
        this.label = refer;
    }

    public final void onClick(View v) {
        if (owner.reason == null || owner.reason.equals("")) {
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
