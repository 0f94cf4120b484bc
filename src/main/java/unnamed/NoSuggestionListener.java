/*
 * Selects the no-suggestion preset in the reason dialog: its icon turns on, the vague icon turns
 * off, and a fixed reason text is stored in the dialog's shared reason field for the submit button
 * to send.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

final class NoSuggestionListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;
    private final ImageView vagueIcon;
    private final ImageView noSuggestionIcon;

    /**
     * 未提出有帮助的建设性建议.
     * @param reasonDialog
     *            ReasonDialog
     * @param vagueReason
     *            ImageView
     * @param noSuggestionReason
     *            ImageView
     */
    NoSuggestionListener(ReasonDialog reasonDialog, ImageView vagueReason,
            ImageView noSuggestionReason) {
        this.owner = reasonDialog;
        this.vagueIcon = vagueReason;
        this.noSuggestionIcon = noSuggestionReason;
    }

    public final void onClick(View v) {
        vagueIcon.setBackgroundResource(R.drawable.r_off);
        noSuggestionIcon.setBackgroundResource(R.drawable.r_on);
        // Overwrites any earlier choice, so the last preset tapped is the one submitted.
        owner.reason = "未提出有帮助的建设性建议";

    }

}
