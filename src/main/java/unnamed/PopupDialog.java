package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Dialog without a title bar, showing only the view given to setContentView.
 */
public class PopupDialog extends Dialog {

	public PopupDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
