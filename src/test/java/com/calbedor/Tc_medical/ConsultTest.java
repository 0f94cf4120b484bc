/*
 * Drives the consult screens through Robolectric against a Backend, which setUp starts as each
 * test's HTTP proxy after clearing the database helpers' instances. ConsultService starts that the
 * app asks for are only queued, so a test calls runServices to run onHandleIntent on its own
 * thread; minute sends the timer broadcast first and then does the same. Local results are read
 * back from the consult content provider with col. Server-side events that another party would
 * cause are made with post.
 */
package com.calbedor.Tc_medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.Tc_medical.dao.PersonContentProvider;
import com.calbedor.Tc_medical.service.ConsultService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.Backend;
import unnamed.HttpUtils;

/** Consults through the app's screens and ConsultService, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * One Backend per test, stopped in tearDown so that the next test starts with its own.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // Feature flags and a mounted external storage state must be set before any activity or
        // service is built.
        AppHost.prepare();
        // Runs before anything opens a database, so the next use builds new helpers instead of
        // reusing the previous test's.
        freshDatabases();
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Host setting: each test is a new install, so the helpers' process-wide instances go. */
    static void freshDatabases() {
        // Setting the static field to null drops the singleton, so the helper's next lookup builds
        // a new instance.
        ReflectionHelpers.setStaticField(com.calbedor.Tc_medical.dao.PersonDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.calbedor.Tc_medical.dao.ConsultDbHelper.class, "instance", null);
    }

    /** Host setting: the phone's media store, which a camera intent's file output is handed to. */
    public static class MediaStoreHost extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Answers every call with a file Uri of the path given as the argument, under
         * EXTRA_STREAM.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Queries give no cursor, and writes change nothing and report zero rows.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms each, plus the time the main looper takes to go idle.
        AppHost.idleUntil("change in five seconds", 500, done);
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running the posted tasks that fall due, so
        // timers such as the 60 s recording limit fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs each ConsultService start that the app asked for, as the service's worker would. */
    static void runServices() {
        // Drains the queue of started services, oldest first, until Robolectric reports none left.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Each intent gets a freshly created service, and onHandleIntent is called by
            // reflection on the test thread, so the work has finished when this returns.
            ReflectionHelpers.callInstanceMethod(Robolectric.buildService(ConsultService.class, i).create().get(),
                    "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, i));
        }
    }

    /** The minute alarm's broadcast (ECFSplash sets the alarm), received and served. */
    static void minute() {
        // The app's receiver is reached through the action string; idle lets it run, and it may
        // start services that runServices then handles.
        app().sendBroadcast(new Intent("com.calbedor.Tc_medical.TimerReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        runServices();
    }

    static String text(View row, int id) {
        // Assumes the view with that id exists in the row and is a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first local consult row matching, or the count of them. */
    static String col(String selection, String column) {
        Cursor c = app().getContentResolver().query(PersonContentProvider.consultUri, null, selection, null, "_id");
        // With a null column this gives the number of matching rows as text, e.g. "1"; otherwise
        // it gives the column of the first row ordered by _id, or null when nothing matches.
        return column == null ? "" + c.getCount() : c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
    }

    static void addPerson(String name) {
        ContentValues v = new ContentValues();
        // Sex and age are what sent texts get appended to them, as in the "(女 , 30岁 )" checks.
        v.put("name", name);
        v.put("sex", "女");
        v.put("age", 30);
        v.put("phonenum", "139");
        app().getContentResolver().insert(PersonContentProvider.personUri, v);
    }

    /** A new consult as consultSubList's person button opens it, with its first text sent. */
    static TalkActivity ask(String department, String text) throws Exception {
        // Each call adds one more person, so a second ask leaves two person rows.
        addPerson("王五");
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class,
                new Intent(app(), TalkActivity.class).putExtra("department", department)).setup().get();
        // The person spinner must have loaded before a send, since the message is stamped with the
        // chosen person.
        idleUntil(() -> talk.consultAdapter.getCount() > 0);
        talk.statusText.setText(text);
        // The click only queues a ConsultService start; runServices performs the upload.
        talk.sendTextButton.performClick();
        runServices();
        return talk;
    }

    /** What another party (a doctor, another patient) posts to the consult server. */
    static JSONObject post(String path, File file, String... pairs) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Pairs are alternating key and value, so an odd count would fail on the missing last
        // value.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        Map<String, File> files = new HashMap<>();
        // The file, when given, is uploaded under the form field "content".
        if (file != null) files.put("content", file);
        // The Backend answers every path under this address, since it serves as this JVM's HTTP
        // proxy.
        return new JSONObject(HttpUtils.postFiles("http://api.example/consults/" + path, data, files));
    }

    @Test
    public void talkSendsTextPhotoAndVoice() throws Exception {
        consultSubList list = Robolectric.buildActivity(consultSubList.class,
                new Intent(app(), consultSubList.class).putExtra("department", "内科")).setup().get();
        // With no person rows the button shows a toast and starts PersonInfo instead of a consult.
        list.findViewById(R.id.header_btn_person).performClick();
        assertEquals("请先添加个人信息！", ShadowToast.getTextOfLatestToast());
        AppHost.waitForStart(PersonInfo.class);
        addPerson("张三");
        addPerson("李四");
        // With persons saved, the same button starts TalkActivity.
        list.findViewById(R.id.header_btn_person).performClick();
        TalkActivity talk = AppHost.started(TalkActivity.class);
        idleUntil(() -> talk.consultAdapter.getCount() == 2);
        // Position 1 is the second person, whose _id 2 is the prefix of every message's personid
        // checked below; idle(0) runs the selection callback posted by the spinner.
        talk.departmentSpinner.setSelection(1);
        idle(0);

        talk.sendTextButton.performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        talk.statusText.setText("头痛");
        // Pointing the proxy at port 1 makes the upload fail; setProperty returns the previous
        // port, restored afterwards.
        String port = System.setProperty("http.proxyPort", "1");
        talk.sendTextButton.performClick();
        runServices();
        // A failed send still adds the message row, which shows the failure image.
        idleUntil(() -> talk.messageAdapter.getCount() == 1
                && talk.messageAdapter.getView(0, null, null).findViewById(R.id.fail_image).getVisibility() == View.VISIBLE);
        System.setProperty("http.proxyPort", port);
        // Clicking the failed row queues a resend, which now goes through the restored proxy.
        talk.listView.performItemClick(null, 0, talk.messageAdapter.getItemId(0));
        runServices();

        // The media store authority is backed by MediaStoreHost from here on, for the camera path
        // below.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        talk.sendPicButton.performClick();
        ((GridView) talk.picDialog.findViewById(R.id.gridView)).performItemClick(null, 5, 5);
        // The picture dialog's item at position 5 starts an activity for result whose intent names
        // an output file Uri.
        Intent camera = shadowOf(talk).getNextStartedActivityForResult().intent;
        // Writes a 40 by 30 JPEG to that path, as a camera app would before returning.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A result with no data makes the app take the picture from the output file it named.
        shadowOf(talk).receiveResult(camera, Activity.RESULT_OK, new Intent());
        runServices();
        // a picture given by a content address can't be read as a file: said, nothing sent
        shadowOf(talk).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("获取图片失败，请重试!", ShadowToast.getTextOfLatestToast());

        for (int take = 0; take < 3; take++) { // cut at the 60 s limit, cancelled, stopped
            talk.sendVoiceButton.performClick();
            talk.voiceCancelButton.performClick();
            new File(talk.recordingPath).createNewFile(); // what the phone's recorder writes
            // 61000 ms passes the recording limit on the first take; the other takes run 5000 ms
            // and then end with a button.
            idle(take == 0 ? 61000 : 5000);
            if (take > 0) (take == 1 ? talk.voiceStopButton : talk.voiceCancelButton).performClick();
        }
        runServices();
        // Exactly four rows: the text, the photo and two of the three voice takes, since one take
        // ends without sending.
        idleUntil(() -> talk.messageAdapter.getCount() == 4);
        String[] sent = {"restype=0 and content='头痛(女 , 30岁 )'", "restype=6 and content like '%.jpg'",
                "restype=7 and duration=60000", "restype=7 and duration between 1000 and 5000"};
        for (int i = 0; i < 4; i++) {
            // Rows keep send order, so _id 1 to 4 match the four conditions in turn; each must be
            // sent (sendstatus 1) and carry the second person's id.
            assertEquals("1", col("_id=" + (i + 1) + " and sendstatus=1 and personid like '2@%' and " + sent[i], null));
        }

        // Registers a 3000 ms duration for the second voice message's file, so the shadow media
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(col("_id=4", "content")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        talk.listView.performItemClick(null, 3, 4);
        // Halfway through playback the dialog shows with its playing text.
        idle(1500);
        assertTrue(talk.confirmDialog.isShowing());
        assertEquals("正在播放-1秒", talk.confirmText.getText().toString());
        // At 3500 ms the 3000 ms clip has ended and the dialog has closed.
        idle(2000);
        assertFalse(talk.confirmDialog.isShowing());

        // the person loader reset: the spinner has no rows
        talk.consultAdapter.swapCursor(null);
        // After swapCursor(null) the adapter reports no rows.
        assertEquals(0, talk.consultAdapter.getCount());
    }

    @Test
    public void servicePollsRepliesOnceAndClosedConsults() throws Exception {
        TalkActivity talk = ask("外科", "咳嗽");
        // The reply reaches the Backend first; the app only learns of it on the next poll.
        post("doctorreply.aspx", null, "consultid", talk.consultId, "content", "多喝水");
        minute();
        // The poll stores the reply as an incoming row (direct=1) of the same consult.
        assertEquals("多喝水", col("direct=1 and consultid='" + talk.consultId + "'", "content"));
        // a row that showed the reply, reused for the sent message, shows its time
        idleUntil(() -> talk.messageAdapter.getCount() == 2);
        View row = talk.messageAdapter.getView(1, null, talk.listView);
        // A reply row handed back as the view to reuse for a sent message must still show that
        // row's time.
        assertEquals(View.VISIBLE, talk.messageAdapter.getView(0, row, talk.listView).findViewById(R.id.time_left).getVisibility());
        NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The new reply raises exactly one notification.
        assertEquals(1, shadowOf(notes).getAllNotifications().size());
        minute();
        // A second poll does not store the same reply again, so the count stays at 1.
        assertEquals("1", col("direct=1", null));

        post("doctorreply.aspx", null, "consultid", talk.consultId, "content", "再见", "close", "1");
        minute();
        // A reply with close=1 marks the consult's first row with status -1 and is still stored as
        // the second reply.
        assertEquals("-1", col("isfirst=1", "status"));
        assertEquals("2", col("direct=1", null));
        talk.statusText.setText("还在咳");
        talk.sendTextButton.performClick();
        runServices();
        // A message sent on a closed consult is marked with sendstatus -1.
        assertEquals("-1", col("content='还在咳'", "sendstatus"));

        for (int grade : new int[] {3, 1}) {
            // Rating is command 4 of the service; the second rating, 1, must not replace the
            // first, 3.
            app().startService(new Intent(app(), ConsultService.class).putExtra("cmd", 4).putExtra("_id", 1)
                    .putExtra("grade", grade).putExtra("grade_desc", "").putExtra("name", talk.consultId));
            runServices();
        }
        assertEquals("3", col("_id=1", "grade"));
    }

    @Test
    public void myConsultsListsOpensDeletesClosedAndAdds() throws Exception {
        // Only the first consult is closed on the server; the second stays open.
        String closed = ask("内科", "胃痛").consultId;
        ask("儿科", "发烧");
        post("postclose.aspx", null, "consultid", closed);
        minute();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ((ListView) person.findViewById(R.id.menulist)).performItemClick(null, 1, 1);
        MyConsults mine = AppHost.started(MyConsults.class);
        ListView list = mine.findViewById(android.R.id.list);
        // The later consult comes first, so row 0 is the open one and row 1 the closed one.
        idleUntil(() -> mine.consultAdapter.getCount() == 2);
        View open = mine.consultAdapter.getView(0, null, list);
        assertEquals("发烧(女 , 30岁 )", text(open, R.id.textContent));
        assertEquals("未回答", text(open, R.id.textState));
        // Creation time in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(text(open, R.id.textCTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("已关闭", text(mine.consultAdapter.getView(1, null, list), R.id.textState));

        list.performItemClick(null, 1, mine.consultAdapter.getItemId(1));
        TalkActivity talk = AppHost.started(TalkActivity.class);
        idleUntil(() -> talk.messageAdapter.getCount() == 1);
        assertEquals(closed, talk.consultId);
        assertTrue(talk.helpText.getText().toString().contains("内科"));
        assertEquals(View.VISIBLE, talk.endLayout.getVisibility());
        // A closed consult opens with the end layout in place of the input layout.
        assertEquals(View.GONE, talk.consultLayout.getVisibility());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, mine.consultAdapter.getItemId(0));
        // Deleting an open consult is refused with a message.
        assertEquals("不能删除未关闭的记录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, mine.consultAdapter.getItemId(1));
        // Confirming deletion of the closed consult removes its row from the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> mine.consultAdapter.getCount() == 1);

        // The add image starts consultmain.
        mine.findViewById(R.id.imageview_add).performClick();
        AppHost.waitForStart(consultmain.class);
    }

    @Test
    public void endAndRateConsult() throws Exception {
        ask("内科", "失眠");
        // Reopens the consult from its content Uri, as the list does, instead of by department.
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, new Intent(app(), TalkActivity.class)
                .putExtra("dataUri", Uri.withAppendedPath(PersonContentProvider.consultUri, "1"))).setup().get();
        idleUntil(() -> talk.messageAdapter.getCount() == 1);
        // The help image ends the consult; the queued service then sets status -1 on the first
        // row.
        talk.helpImage.performClick();
        runServices();
        assertEquals(View.VISIBLE, talk.endLayout.getVisibility());
        assertEquals("-1", col("_id=1", "status"));

        talk.gradeGoodImage.performClick();
        // Hanging up after choosing the good grade submits grade 3 and hides the button.
        talk.hangupButton.performClick();
        idleUntil(() -> "评价已生效！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", col("_id=1", "grade"));
        assertEquals(View.GONE, talk.hangupButton.getVisibility());
        talk.gradeBadImage.performClick();
        assertEquals("每条咨询只能评价一次", ShadowToast.getTextOfLatestToast());
        // The second rating is refused with a toast, and the grade field keeps 3.
        assertEquals(3, talk.grade);
        // with no message rows loaded, grading does nothing
        ProgressDialog shown = talk.progressDialog;
        // A cursor with the columns but no rows.
        talk.messageAdapter.swapCursor(new MatrixCursor(new String[] {"_id", "consultid"}));
        talk.hangupButton.performClick();
        // No new progress dialog is created, so nothing was submitted.
        assertSame(shown, talk.progressDialog);
    }

    @Test
    public void consultListsPageAllAndByDepartment() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Sendtime i makes c12 the newest; only c12 belongs to the second department.
            post("postdata.aspx", null, "consultid", "c" + i, "_id", "1", "departmentname", i == 12 ? "外科" : "内科",
                    "content", "问题" + i, "sendtime", "" + i);
        }
        post("doctorreply.aspx", null, "consultid", "c12", "content", "多休息");
        consultmain main = Robolectric.buildActivity(consultmain.class).setup().get();
        idleUntil(() -> main.adapter != null);
        // The first page holds 10 of the 12 consults, newest first, so the top row is c12 with the
        // doctor's reply beside the patient's text.
        assertEquals(10, main.adapter.getCount());
        View top = main.adapter.getView(0, null, main.listView);
        assertEquals("患者:问题12", text(top, R.id.consultId));
        assertEquals("医生:多休息", text(top, R.id.doctorId));
        // First visible 1 plus 10 visible reaches the total of 11, the end of the list, which
        // loads the next page.
        main.onScroll(main.listView, 1, 10, 11);
        idleUntil(() -> main.adapter.getCount() == 12);
        // The footer is removed once all 12 rows are listed.
        assertEquals(0, main.listView.getFooterViewsCount());

        main.findViewById(R.id.consultmain_img_depart2).performClick();
        // The second department image opens that department's list, which holds c12 only.
        consultSubList sub = AppHost.started(consultSubList.class);
        idleUntil(() -> sub.adapter != null);
        assertEquals("外科", sub.titleText.getText().toString());
        assertEquals(1, sub.adapter.getCount());
        sub.listView.performItemClick(null, 0, 0);
        // Clicking a row starts TalkLogActivity for that consult.
        assertEquals("c12", AppHost.waitForStart(TalkLogActivity.class).getStringExtra("consultid"));
    }

    @Test
    public void talkLogListsRecordsAndPlaysVoice() throws Exception {
        File file = new File(app().getCacheDir(), "f");
        // An empty file to upload as the content of the picture and voice records.
        file.createNewFile();
        String[] record = {"consultid", "c1", "_id", "1", "departmentname", "内科", "restype", "0", "content", "头晕"};
        post("postdata.aspx", null, record);
        // Index 7 is the restype value; index 8 is the key "content", emptied so the text field no
        // longer goes under that key and the uploaded file does.
        record[7] = "1";
        record[8] = "";
        post("postdata.aspx", file, record);
        record[7] = "7";
        post("postdata.aspx", file, record);
        post("doctorreply.aspx", null, "consultid", "c1", "content", "量血压", "personname", "李医生");

        TalkLogActivity log = Robolectric.buildActivity(TalkLogActivity.class,
                new Intent(app(), TalkLogActivity.class).putExtra("consultid", "c1")).setup().get();
        // Three records from the patient and the doctor's reply.
        idleUntil(() -> log.records.size() == 4);
        String[] texts = {"头晕", "化验单pics", "病人口述病情pics", "量血压"};
        for (int i = 0; i < 4; i++) {
            // Sent records show their text on the left view, the doctor's reply on the right.
            assertEquals(texts[i], text(log.messageAdapter.getView(i, null, null), i < 3 ? R.id.mess_txt_left : R.id.mess_txt_right));
        }
        // a row that showed the reply, reused for a sent record, shows its date
        View row = log.messageAdapter.getView(3, null, null);
        assertEquals(View.VISIBLE, log.messageAdapter.getView(0, row, null).findViewById(R.id.time_left).getVisibility());
        String voice = "http://api.example/consults/file.aspx?id=2";
        // The voice record's content is the address of its file on the server.
        assertEquals(voice, log.records.get(2).get("content"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        log.listView.performItemClick(null, 2, 2);
        // Halfway through the 2000 ms clip the dialog is showing, with its title text set.
        idle(500);
        assertTrue(log.confirmDialog.isShowing());
        assertEquals("正在播放-1秒", log.titleText.getText().toString());
        idle(2000);
        assertFalse(log.confirmDialog.isShowing());
    }
}
