/*
 * Runs DownloadService and DownloadJob against the local backend and an in-test provider that
 * holds the download rows. The service test sends start, stop and cancel-all broadcasts and
 * follows a job through a stop, a resumed Range request, completion and a repeated request. It
 * uses the provider's hold and go latches to stop the job partway at a known save. The task test
 * calls DownloadJob directly with a recording callback for a stale partial file, an already
 * complete job, a missing server file and a missing row.
 */
package com.calbedor.component.download;

import static com.calbedor.Tc_medical.SplashTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.RemoteViews;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;

import com.calbedor.Tc_medical.AppHost;
import com.calbedor.Tc_medical.R;

import stubs.Backend;

/** DownloadService's commands, and DownloadTask's resume and failure paths. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /** The caller's download rows; {@link #hold} makes the next progress save wait for {@link #go}. */
    public static class Rows extends ContentProvider {
        /**
         * Keyed by _id. A ConcurrentHashMap is used because the download threads read and update
         * rows while the test thread inspects them.
         */
        final Map<Long, ContentValues> rows = new ConcurrentHashMap<>();
        /**
         * Volatile, because the test thread sets them and a download thread reads them.
         */
        volatile CountDownLatch hold, go;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { rows.put(v.getAsLong("_id"), v); return uri; }
        /**
         * Returns 0 or 1 depending on whether a row with this id existed.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            // The first selection argument is the row id. An unknown id gives an empty cursor with
            // no columns.
            ContentValues row = rows.get(Long.valueOf(args[0]));
            if (row == null) return new MatrixCursor(new String[0]);
            MatrixCursor cursor = new MatrixCursor(row.keySet().toArray(new String[0]));
            // One row whose columns are the stored keys, in the map's key order.
            cursor.addRow(row.keySet().stream().map(row::get).toArray());
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) {
            // Merges the new values into the stored row, so later queries and the test see the
            // progress.
            rows.get(Long.valueOf(args[0])).putAll(values);
            CountDownLatch held = hold;
            // The latch is cleared before waiting, so only one save is held. Later saves,
            // including those from other threads, pass straight through.
            hold = null;
            if (held != null) {
                held.countDown();
                // Waits for the test's go, at most 5 seconds, so a failing test can't hang the
                // download thread for good.
                try { go.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            }
            return 1;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final Uri uri = Uri.parse(app.getString(R.string.downloadservice_datauri));
    /**
     * 300 KiB, large enough that a stop can land between progress saves.
     */
    private final byte[] data = new byte[300 * 1024];
    private Backend backend;
    private Rows rows;
    private File dir;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // For example, bytes 0 to 6 are 0 and bytes 7 to 13 are 1. The cast wraps the values
        // beyond 127, which gives a non-uniform pattern that a misplaced resume would break.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i / 7);
        backend.update.file("guide.pdf", data);
        // Registers the provider at the authority of the service's data URI, so the service's
        // queries reach this map.
        rows = Robolectric.buildContentProvider(Rows.class).create(uri.getAuthority()).get();
        dir = new File(app.getCacheDir(), "dl");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ContentValues row(long id, String file, long size, long done) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("downloadurl", "http://files.example/" + file);
        v.put("filename", file);
        // The temp and final paths are id.tmp and id-file under the test's dl directory, for
        // example 7.tmp and 7-guide.pdf.
        v.put("tempsavefullpath", new File(dir, id + ".tmp").getPath());
        v.put("savefullpath", new File(dir, id + "-" + file).getPath());
        v.put("filesize", size);
        v.put("downloadsize", done);
        v.put("complete", 0);
        app.getContentResolver().insert(uri, v);
        return v;
    }

    private void command(int action, int job) {
        app.sendBroadcast(new Intent(app.getString(R.string.downloadservice_receivemsg))
                .putExtra("actionid", action).putExtra("jobid", job));
        // Idling the main looper delivers the broadcast to the service's receiver before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the job and waits until it has saved its first progress, held there. */
    private void startHeld(int job) throws InterruptedException {
        // go is set before hold, because the update that sees hold then waits on go at once.
        rows.go = new CountDownLatch(1);
        CountDownLatch held = rows.hold = new CountDownLatch(1);
        command(1, job);
        // Fails if the job hasn't saved any progress within 5 seconds.
        assertTrue(held.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void queueStopResumeCompleteAndCancelAll() throws Exception {
        // The job ids the service broadcasts back, in order.
        List<Integer> sent = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { sent.add(i.getIntExtra("jobid", -1)); }
        }, new IntentFilter(app.getString(R.string.downloadservice_sendmsg)));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        ContentValues job = row(7, "guide.pdf", 0, 0);
        File temp = new File(job.getAsString("tempsavefullpath"));

        startHeld(7);
        // Command 2 stops the job while its first save is held, and releasing the save then lets
        // it see the stop.
        command(2, 7);
        rows.go.countDown();
        waitFor(() -> sent.size() >= 2);
        assertEquals(0, (int) job.getAsInteger("complete"));
        long kept = job.getAsLong("downloadsize");
        // The stopped job keeps a partial temp file whose length equals the recorded downloadsize,
        // and it learns the full filesize from the server.
        assertTrue(kept > 0 && kept < data.length && kept == temp.length());
        assertEquals(data.length, (long) job.getAsLong("filesize"));

        command(1, 7);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notes).getNotification(7) != null
                && shadowOf(notes).getNotification(7).contentView.getLayoutId() == R.layout.download_complete_notify);
        assertEquals(2, (int) job.getAsInteger("complete"));
        // The resumed request asks for the bytes from kept onward, and the assembled file must
        // equal data exactly.
        assertEquals("bytes=" + kept + "-", backend.update.ranges.get(1));
        assertArrayEquals(data, Files.readAllBytes(new File(job.getAsString("savefullpath")).toPath()));
        assertFalse(temp.exists());
        waitFor(() -> sent.size() >= 4);
        // The fourth broadcast again carries job 7.
        assertEquals(Integer.valueOf(7), sent.get(3));
        // a finished job can be asked for again
        command(1, 7);
        waitFor(() -> sent.size() >= 5);

        ContentValues other = row(8, "guide.pdf", 0, 0);
        startHeld(8);
        // Command 3 with job 0 cancels every job. Held job 8 then has its row and temp file
        // removed.
        command(3, 0);
        rows.go.countDown();
        waitFor(() -> rows.rows.get(8L) == null);
        assertFalse(new File(other.getAsString("tempsavefullpath")).exists());
        service.destroy();
    }

    /** Records what a task reports, with the layout of the view it hands over. */
    static class Calls extends ArrayList<String> implements DownloadCallback {
        public Context getApplicationContext() { return RuntimeEnvironment.getApplication(); }
        public void onTaskStopped(DownloadTask t) { add("stopped"); }
        /**
         * A null view records layout 0, which marks completion with no new view.
         */
        public void onTaskCompleted(DownloadTask t, RemoteViews v) { add("completed " + (v == null ? 0 : v.getLayoutId())); }
        public void onTaskFailed(DownloadTask t) { add("failed"); }
        public void onTaskProgress(DownloadTask t, RemoteViews v) { add("progress " + v.getLayoutId()); }
    }

    @Test
    public void taskResumeAndFailurePaths() throws Exception {
        // a kept partial file of another length than the row records: fetched whole, not resumed
        ContentValues stale = row(1, "guide.pdf", data.length, 1000);
        // 500 bytes on disk against 1000 recorded, so the partial file is not trusted.
        Files.write(new File(stale.getAsString("tempsavefullpath")).toPath(), new byte[500]);
        Calls calls = new Calls();
        new DownloadJob(1, calls, uri).run();
        // The one recorded request has an empty Range, meaning the whole file was fetched.
        assertEquals(List.of(""), backend.update.ranges);
        assertArrayEquals(data, Files.readAllBytes(new File(stale.getAsString("savefullpath")).toPath()));
        assertEquals("progress " + R.layout.download_progress_notify, calls.get(0));
        assertEquals("completed " + R.layout.download_complete_notify, calls.get(calls.size() - 1));

        // already complete with its file saved: nothing fetched, completed with no new view
        calls = new Calls();
        new DownloadJob(1, calls, uri).run();
        assertEquals(List.of("completed 0"), calls);
        // No second request is made; the recorded range count is still 1.
        assertEquals(1, backend.update.ranges.size());

        // a file the server lacks: both files and the row removed, failure reported
        ContentValues missing = row(2, "gone.pdf", 0, 0);
        calls = new Calls();
        new DownloadJob(2, calls, uri).run();
        assertEquals(List.of("failed"), calls);
        assertNull(rows.rows.get(2L));
        assertFalse(new File(missing.getAsString("tempsavefullpath")).exists());

        // no row at all: failure reported at once
        calls = new Calls();
        // Only the constructor is called. It reports the failure itself, before any run.
        new DownloadJob(3, calls, uri);
        assertEquals(List.of("failed"), calls);
    }
}
