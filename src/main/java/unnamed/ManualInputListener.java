package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

/**
 * 手动输入.
 * 
 */
final class ManualInputListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;
    private final ImageView icon1;
    private final ImageView icon2;
    private final EditText input;

    /**
     * 手动输入.
     * 
     * @param reasonDialog
     *            ReasonDialog
     * @param vagueReason
     *            ImageView
     * @param noSuggestionReason
     *            ImageView
     * @param myReason
     *            EditText
     */
    ManualInputListener(ReasonDialog reasonDialog, ImageView vagueReason,
            ImageView noSuggestionReason, EditText myReason) {
        this.owner = reasonDialog;
        this.icon1 = vagueReason;
        this.icon2 = noSuggestionReason;
        this.input = myReason;
    }

    public final void onClick(View v) {
        icon1.setBackgroundResource(R.drawable.r_off);
        icon2.setBackgroundResource(R.drawable.r_off);

        input.requestFocus();
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        owner.reason = "";
    }
}
