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
    private final ImageView icon1;
    private final ImageView icon2;

    /**
     * 回复太笼统
     * @param reasonDialog1 ReasonDialog
     * @param vagueReason ImageView
     * @param noSuggestionReason ImageView
     */
    VagueReasonListener(ReasonDialog reasonDialog1, ImageView vagueReason,
            ImageView noSuggestionReason) {
        this.owner = reasonDialog1;
        this.icon1 = vagueReason;
        this.icon2 = noSuggestionReason;
    }

    public final void onClick(View v) {
        icon1.setBackgroundResource(R.drawable.r_on);
        icon2.setBackgroundResource(R.drawable.r_off);

        owner.reason = "回答太笼统";
    }
}
