package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

final class NoSuggestionListener implements
        android.view.View.OnClickListener {
    final ReasonDialog owner;
    private final ImageView icon1;
    private final ImageView icon2;

    /**
     * 未提出有帮助的建设性建议.
     * @param que
     *            ReasonDialog
     * @param vag
     *            ImageView
     * @param ns
     *            ImageView
     */
    NoSuggestionListener(ReasonDialog que, ImageView vag, ImageView ns) {
        this.owner = que;
        this.icon1 = vag;
        this.icon2 = ns;
    }

    public final void onClick(View v) {
        icon1.setBackgroundResource(R.drawable.r_off);
        icon2.setBackgroundResource(R.drawable.r_on);
        owner.reason = "未提出有帮助的建设性建议";

    }

}
