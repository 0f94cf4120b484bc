/*
 * Formats SimpleAdapter rows for a consult. It prefixes the patient and doctor values with labels,
 * shows a path-like doctor value as an attachment label, and turns a numeric time string into a
 * date. Other view ids return false for default binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

public final class ConsultViewBinder
        implements android.widget.SimpleAdapter.ViewBinder {
    /**
     * 设置view值.
     * @param view view
     * @param data data
     * @param textRepresentation textRepresentation
     */
    public final boolean setViewValue(View view, Object data,
            String textRepresentation) {
        switch (view.getId()) {
        case R.id.consultId:
            ((TextView) view).setText("患者:" + textRepresentation);
            return true;
        case R.id.doctorId:
            // Any slash or backslash marks the value as a path, so for example a/b.jpg shows the
            // attachment label.
            if (!textRepresentation.contains("/") && !textRepresentation.contains("\\")) {
                ((TextView) view).setText("医生:" + textRepresentation);
            } else {
                ((TextView) view).setText("附件");
            }
            return true;
        case R.id.consultContent:
            // The text is parsed as a double and cast to long, dropping any fraction before
            // formatting.
            long bTime =
                    Long.valueOf((long) ValueUtils.toDouble(textRepresentation)
                            .doubleValue());
            String strBtime = ValueUtils.formatDate(bTime, "yyyy-MM-dd HH:mm:ss");
            ((TextView) view).setText(strBtime);
            return true;
        default:
            break;
        }

        return false;
    }
}
