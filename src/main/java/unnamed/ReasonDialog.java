/*
 * Abstract dialog in which the user picks or types a reason for dissatisfaction with a consult.
 * The constructor inflates the layout and wires the two preset options, the text field, submit and
 * close to listener objects that read or write this object's reason field. It then shows the
 * dialog at once. Subclasses supply onReasonSelected, which the submit listener calls with the
 * consult id, the patient string given to the constructor (arriving as expertId) and the chosen
 * reason.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

/**
 * 选择原因的对话框.
 * 
 */
public abstract class ReasonDialog {
    /** 不满意的理由. */
    String reason;
    /**
     * Assigned only at the end of the constructor, which is why dismiss checks it for null.
     */
    Dialog dialog;
    Context context;

    /**
     * 对话框.
     * 
     * @param c
     *            Context
     * @param consultId
     *            int
     * @param patient
     *            String
     */
    public ReasonDialog(Context c, int consultId, String patient) {
        this.context = c;
        // The context must be an Activity; any other Context fails this cast before the dialog is
        // built.
        LayoutInflater inflater = ((Activity) c).getLayoutInflater();
        View view = inflater.inflate(
                R.layout.dialog_consult_reason, null);

        final ImageView vagueReason = (ImageView) view
                .findViewById(R.id.vagueReason);
        final ImageView noSuggestionReason = (ImageView) view
                .findViewById(R.id.noSuggestionReason);

        LinearLayout vag = (LinearLayout) view.findViewById(R.id.vag);
        LinearLayout ns = (LinearLayout) view.findViewById(R.id.ns);

        vag.setOnClickListener(new VagueReasonListener(this, vagueReason,
                noSuggestionReason));

        ns.setOnClickListener(new NoSuggestionListener(this, vagueReason,
                noSuggestionReason));

        final EditText myReason = (EditText) view.findViewById(R.id.myReason);

        myReason.setOnClickListener(new ManualInputListener(this, vagueReason,
                noSuggestionReason, myReason));

        TextView textViewSubmit = (TextView) view
                .findViewById(R.id.textViewSubmit);
        textViewSubmit.setOnClickListener(new SubmitReasonListener(this,
                myReason, c, consultId, patient));

        TextView close = (TextView) view.findViewById(R.id.close);
        close.setOnClickListener(new DismissListener(this));

        view.findViewById(R.id.imgclose);
        dialog = new Dialog(c, R.style.dialogSyle);
        dialog.setContentView(view);
        // Constructing an instance is enough to display the dialog; there is no separate show
        // call.
        dialog.show();
    }

    /**
     * 关闭.
     */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 回复原因选择后 回调.
     * 
     * @param consultId
     *            int
     * @param expertId
     *            String
     * @param reason
     *            String
     */
    public abstract void onReasonSelected(int consultId, String expertId,
            String reason);
}
