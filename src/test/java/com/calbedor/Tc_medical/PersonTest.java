/*
 * Drives the person screens through add, list, edit and delete, and checks the person and consult
 * tables through the content provider with its resolver. Each test starts from setUp, which
 * prepares the app host and fresh databases. The UI test then runs in a fixed order, because each
 * step uses rows the earlier steps saved. The save helper fills the form, clicks save and returns
 * the toast text, so each save check is one assertEquals.
 */
package com.calbedor.Tc_medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Person records and the content provider's rules they and the consults rest on. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    @Before
    public void setUp() {
        AppHost.prepare();
        // Empty databases are needed so that the first add of the name succeeds and the list
        // counts start at zero.
        ConsultTest.freshDatabases();
    }

    /**
     * Returns the latest toast, so each call yields the message for this save. After a successful
     * save the activity finishes, so a further save needs a newly started PersonInfo.
     */
    static String save(PersonInfo info, String name, String age, String phone) {
        info.nameEdit.setText(name);
        info.ageEdit.setText(age);
        info.phoneEdit.setText(phone);
        info.saveButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addListEditAndDeletePersons() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ListView menu = person.findViewById(R.id.menulist);
        // Item 0 of the menu opens the form the first time and the list afterwards, once a person
        // exists.
        menu.performItemClick(null, 0, 0);
        PersonInfo info = AppHost.started(PersonInfo.class);
        // Each empty field is rejected with its own toast, checked in the order name, age, phone.
        assertEquals("姓名不能为空！", save(info, "", "30", "139"));
        assertEquals("年龄不能为空！", save(info, "张三", "", "139"));
        assertEquals("手机号码不能为空！", save(info, "张三", "30", ""));
        assertEquals("添加用户信息成功!", save(info, "张三", "30", "139"));
        // The form finishes after a successful add, so the next step must go through the menu
        // again.
        assertTrue(info.isFinishing());

        menu.performItemClick(null, 0, 0);
        PersonInfoList list = AppHost.started(PersonInfoList.class);
        list.addButton.performClick();
        info = AppHost.started(PersonInfo.class);
        // Adding a name that already exists fails, while a new name with the same phone succeeds.
        assertEquals("添加用户信息失败!", save(info, "张三", "40", "137"));
        assertEquals("添加用户信息成功!", save(info, "李四", "40", "137"));
        // The list reloads asynchronously, so the main looper is idled until both rows show.
        ConsultTest.idleUntil(() -> list.listAdapter.getCount() == 2);

        ListView rows = list.findViewById(R.id.menulist);
        // The right button of row 0 opens that row's record in the form, prefilled with its name.
        list.listAdapter.getView(0, null, rows).findViewById(R.id.rightButton).performClick();
        info = AppHost.started(PersonInfo.class);
        assertEquals("张三", info.nameEdit.getText().toString());
        assertEquals("用户信息修改成功!", save(info, "张三", "31", "139"));
        // Row 0 has been edited from age 30 to 31, so the loop waits until the reloaded cursor
        // shows 31.
        ConsultTest.idleUntil(() -> {
            Cursor c = list.listAdapter.getCursor();
            return c.moveToFirst() && c.getInt(c.getColumnIndex("age")) == 31;
        });

        // A long click on row 1 asks for confirmation, and the positive button deletes that row,
        // leaving one.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, list.listAdapter.getItemId(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConsultTest.idleUntil(() -> list.listAdapter.getCount() == 1);
    }

    @Test
    public void providerServesTablesAndSingleRows() {
        ContentResolver resolver = ConsultTest.app().getContentResolver();
        ContentValues[] values = new ContentValues[3];
        for (int i = 0; i < 3; i++) {
            values[i] = new ContentValues();
            values[i].put("consultid", "c");
            values[i].put("status", 0);
        }
        // bulkInsert reports one row for each of the 3 value sets, so the ids are 1 to 3.
        assertEquals(3, resolver.bulkInsert(PersonContentProvider.consultUri, values));
        Uri second = Uri.withAppendedPath(PersonContentProvider.consultUri, "2");
        // No row has status 9, yet the id URI still returns one row, so a single-row query does
        // not narrow by the caller's selection.
        assertEquals(1, resolver.query(second, null, "status=?", new String[] {"9"}, null).getCount());
        ContentValues closed = new ContentValues();
        closed.put("status", -1);
        assertEquals(1, resolver.update(second, closed, null, null));
        assertEquals(1, resolver.query(PersonContentProvider.consultUri, null, "status=-1", null, null).getCount());
        // Row 2 now has status -1, yet the delete with status=0 still removes it, so the id again
        // decides alone; 2 of the 3 rows remain.
        assertEquals(1, resolver.delete(second, "status=0", null));
        assertEquals(2, resolver.query(PersonContentProvider.consultUri, null, null, null, null).getCount());
    }
}
