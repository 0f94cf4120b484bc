/*
 * Selects the too-vague preset in the reason dialog: its icon turns on, the other preset's icon
 * turns off, and a fixed reason text replaces the dialog's shared reason for submit to send.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

/**
 * 回复太笼统更换图片.
 */
final class VagueReasonListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;
    private final ImageView vagueIcon;
    private final ImageView noSuggestionIcon;

    /**
     * 回复太笼统
     * @param reasonDialog ReasonDialog
     * @param vagueReason ImageView
     * @param noSuggestionReason ImageView
     */
    VagueReasonListener(ReasonDialog reasonDialog, ImageView vagueReason,
            ImageView noSuggestionReason) {
        this.owner = reasonDialog;
        this.vagueIcon = vagueReason;
        this.noSuggestionIcon = noSuggestionReason;
    }

    public final void onClick(View v) {
        vagueIcon.setBackgroundResource(R.drawable.r_on);
        noSuggestionIcon.setBackgroundResource(R.drawable.r_off);

        // Replaces any earlier preset or cleared value, so the last tap wins.
        owner.reason = "回答太笼统";
    }
}
