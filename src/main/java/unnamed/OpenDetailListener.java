/*
 * Opens the PersonInfo screen for one consult, passing its id as the int extra named id and
 * starting it from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbedor.Tc_medical.PersonInfo;

/**
 * 打开详情的监听器.
 */
final class OpenDetailListener implements
        android.view.View.OnClickListener {
    /**
     * Fixed when the row is bound, so each listener opens the consult of its own row.
     */
    private final int consultId;
    final ConsultCursorAdapter adapter;

    OpenDetailListener(ConsultCursorAdapter adapter, int consultId) {
        this.adapter = adapter;
        this.consultId = consultId;
    }

    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", consultId);
        Intent intent = new Intent(adapter.context, PersonInfo.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
