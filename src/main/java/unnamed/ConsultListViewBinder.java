/*
 * Formats four cursor columns for the consult list: a state code becomes a status label, a new
 * flag toggles an icon, a time becomes a date, and some resource types replace the content text
 * with a media label. Returning true marks the view as handled; false leaves it to default
 * binding.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

/**
 * 列表视图载入器.
 *
 */
public final class ConsultListViewBinder
        implements android.support.v4.widget.SimpleCursorAdapter.ViewBinder {
    public final boolean setViewValue(View view, Cursor cursor, int index) {
        if (view.getId() == R.id.textState) {
            int states = cursor.getInt(index);
            // Only codes -1, 0 and 1 have labels; any other code leaves the text as it was.
            switch (states) {
            case -1:
                ((TextView) view).setText("已关闭");
                break;
            case 0:
                ((TextView) view).setText("未回答");
                break;
            case 1:
                ((TextView) view).setText("已回答");
                break;
            default:
                break;
            }
            return true;
        } else if (view.getId() == R.id.imgState) {
            int isnew = cursor.getInt(index);
            // Only the value 1 shows the icon; INVISIBLE keeps its space in the row.
            if (isnew != 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return true;
        } else if (view.getId() == R.id.textCTime) {
            long ctime = cursor.getLong(index);
            ((TextView) view).setText(ValueUtils.formatDate(ctime, "yyyy-MM-dd HH:mm:ss"));
            return true;
        } else if (view.getId() == R.id.textContent) {
            int type = cursor.getInt(cursor.getColumnIndex("restype"));
            // Example: restype 7 shows the recording label, 3 shows the picture label, and 0 or 8
            // show the row's own text.
            if (type == 7) {
                ((TextView) view).setText("录音");
            } else if (type > 0 && type <= 6) {
                ((TextView) view).setText("图片");
            } else {
                String title = cursor.getString(index);
                ((TextView) view).setText(title);
            }
            return true;
        }

        return false;
    }
}
