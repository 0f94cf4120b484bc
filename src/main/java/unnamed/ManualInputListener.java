/*
 * Switches the reason dialog to free-text mode when the text field is tapped. Both preset icons
 * are turned off, the field takes focus with plain text input, and the dialog's shared reason is
 * cleared.
 */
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
    private final ImageView vagueIcon;
    private final ImageView noSuggestionIcon;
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
        this.vagueIcon = vagueReason;
        this.noSuggestionIcon = noSuggestionReason;
        this.input = myReason;
    }

    public final void onClick(View v) {
        vagueIcon.setBackgroundResource(R.drawable.r_off);
        noSuggestionIcon.setBackgroundResource(R.drawable.r_off);

        input.requestFocus();
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Clearing the shared reason is what lets SubmitReasonListener fall back to the typed
        // text; otherwise a preset chosen earlier would win.
        owner.reason = "";
    }
}
