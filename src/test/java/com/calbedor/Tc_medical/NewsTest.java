/*
 * Drives the news screens through Robolectric: the tab host and its list tabs, the article screen,
 * the comments screen and DrawableLoader, against a Backend running as this JVM's HTTP proxy.
 * Setting backend.news.failing makes the news requests fail until it is cleared, which is how
 * failure toasts, retry dialogs and cached pages are reached. Since loads run on the app's
 * threads, each check waits with await, which idles the main looper until a condition holds.
 * openArticle and openComments rebuild the way a user reaches a screen, starting again from the
 * splash screen each time.
 */
package com.calbedor.Tc_medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;
import unnamed.DrawableLoader;

/** The news jobs: the four lists, the article and its comments, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * One Backend per test, stopped after it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = AppHost.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A tab lists its own type's first page, pages on scrolling, fails and retries, opens a row. */
    @Test
    public void newsTabPagesRetriesAndOpensArticle() throws Exception {
        // Starts from the splash screen, so each test gets a new tab host.
        activityGroup group = AppHost.startToTabs().get();
        baseactivity news = tab(group, group.tabMedical);
        // The first page has 20 rows, with intId values starting at 101.
        assertEquals(20, news.dataList.size());
        assertEquals("101", news.dataList.get(0).get("intId"));
        // The row's picture loads on another thread; 120 pixels wide marks the server's picture
        // rather than a placeholder.
        await("a row picture", () -> pictureShown(news, 0));
        news.listView.performItemClick(news.listView.getChildAt(3), 3, 3);
        Intent details = AppHost.waitForStart(detailsActivity.class);
        // Row 3 is intId 104; the article screen gets that id, the position and the whole loaded
        // list, so it can step through it.
        assertEquals(104, details.getIntExtra("subid", 0));
        assertEquals(3, details.getIntExtra("arg2", -1));
        assertEquals(20, ((List<?>) details.getSerializableExtra("listData")).size());

        backend.news.failing = true;
        scrollToEnd(news);
        // After the failure the page number stays 1 and loading more is allowed again.
        await("the failure toast", () -> ShadowToast.showedToast("糟糕！获取数据失败") && news.canLoadMore);
        assertEquals(1, news.currentPage);
        backend.news.failing = false;
        scrollToEnd(news);
        // Page 2 adds 5 rows, 25 in all, the first of them intId 121.
        await("page 2", () -> news.dataList.size() == 25);
        assertEquals("121", news.dataList.get(20).get("intId"));
        scrollToEnd(news);
        // A third request reports the last page and removes the loading footer.
        await("the last-page toast", () -> ShadowToast.showedToast("当前是最后一页"));
        assertEquals(0, news.listView.getFooterViewsCount());

        backend.news.failing = true;
        group.tabBaodian.performClick();
        // A tab whose first page fails shows a retry dialog.
        await("the retry dialog", () -> text(ShadowDialog.getLatestDialog()).contains("数据获取失败"));
        backend.news.failing = false;
        // Retrying after the failure is cleared lists the tab's 4 rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_bargain).performClick();
        baseactivity baodian = (baseactivity) group.getLocalActivityManager().getCurrentActivity();
        await("type 2 listed", () -> baodian.adapter != null && baodian.adapter.getCount() == 4);
        assertEquals("201", baodian.dataList.get(0).get("intId"));
        // with no list yet, no rows
        assertEquals(0, new com.calbedor.function.NewsAdapter(news, null).getCount());
    }

    /** Row pictures: loads of one picture at once, each into a fresh cache, all give it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void concurrentLoadsOfOnePictureAllGiveIt() throws Exception {
        // Callbacks add to this list while the test thread polls its size, so it must allow that.
        List<Drawable> results = new CopyOnWriteArrayList<>();
        for (int round = 0; round < 5; round++) {
            // A new cache directory per round, so each round's first load goes to the server; 5
            // rounds of 4 loads give 20 results.
            DrawableLoader loader = new DrawableLoader(RuntimeEnvironment.getApplication().getCacheDir() + "/" + round + "/");
            for (int i = 0; i < 4; i++) loader.load("http://music.example/pl/pic/p101.png", (url, d) -> results.add(d));
        }
        await("every load's result", () -> results.size() == 20);
        // No load may report null, including those that start while another load of the same
        // picture is still running.
        assertFalse(results.contains(null));
    }

    /** The article, its cache, the steps through the list, the bars, retry and exit, its buttons. */
    @Test
    public void articleLoadsStepsAndVotes() throws Exception {
        // Tab 3, row 1 opens article 402, which has 6 dings and no cais.
        detailsActivity details = openArticle(3, 1);
        await("article 402", () -> shown(details).contains("<h4 align=center>男性补肾误区</h4><p>肾虚分阴阳"));
        assertEquals("6", details.dingCountText.getText().toString());
        assertEquals("0", details.caiCountText.getText().toString());

        View page = details.contentLayout.getChildAt(0);
        View bottomBar = details.findViewById(R.id.details_bottombar);
        // Equal start and end make a tap; each tap toggles the bottom bar.
        swipe(page, 100, 100);
        assertEquals(View.GONE, bottomBar.getVisibility());
        swipe(page, 100, 100);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        details.findViewById(R.id.details_bt_ding).performClick();
        await("a ding", () -> details.dingCountText.getText().toString().equals("7"));
        // The ding reaches the server, where the article now reads 7.
        assertEquals("7", ArticleApi.fetchDetail(AppConfig.articleUrl, 402).get("intDing"));
        details.findViewById(R.id.details_bt_cai).performClick();
        await("a cai", () -> details.caiCountText.getText().toString().equals("1"));
        details.findViewById(R.id.details_bt_weixin).performClick();
        // Sharing with no app installed to take it gives a toast.
        assertEquals("您还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.details_bt_weibo).performClick();
        // This button opens the comments screen for the article.
        Intent comments = AppHost.waitForStart(submit.class);
        assertEquals(402, comments.getIntExtra("subid", 0));

        // A swipe from left to right steps back to the previous row, 401.
        swipe(details.contentLayout.getChildAt(0), 100, 400);
        await("article 401", () -> shown(details).contains("女性经期饮食宜忌"));
        details.findViewById(R.id.details_bt_prev).performClick();
        // At the first row there is no previous one, only a toast.
        assertEquals("没有上一条，当前是第一条", ShadowToast.getTextOfLatestToast());

        backend.news.failing = true;
        details.findViewById(R.id.details_bt_next).performClick();
        // Article 402 was already loaded, so next still shows it with its ding count while the
        // server fails.
        assertTrue(shown(details).contains("男性补肾误区"));
        assertEquals("7", details.dingCountText.getText().toString());
        details.findViewById(R.id.details_bt_ding).performClick();
        // Voting needs the server, so it fails with a toast.
        await("the vote failure", () -> ShadowToast.showedToast("糟糕！提交失败"));
        details.findViewById(R.id.details_bt_next).performClick();
        // Article 403 has not been loaded, so the failure brings the retry dialog.
        await("the retry dialog", () -> text(ShadowDialog.getLatestDialog()).contains("数据获取失败"));
        backend.news.failing = false;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_bargain).performClick();
        await("article 403", () -> shown(details).contains("更年期调养"));
        swipe(details.contentLayout.getChildAt(0), 400, 100);
        // A swipe from right to left at the last row asks whether to exit.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("最后一条数据"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_bargain).performClick();
        // Confirming closes the article screen.
        assertTrue(details.isFinishing());
    }

    /** The comments screen, its dialog's checks, the post that the server keeps, the reopening bar. */
    @Test
    public void commentsListAndPost() throws Exception {
        detailsActivity details = openArticle(0, 1);
        await("article 102", () -> shown(details).contains("三伏天喝什么汤好"));
        submit empty = openComments(details);
        // No comments yet: the screen shows the error page background and opens the posting
        // dialog.
        assertEquals(R.drawable.errorpage, shadowOf(empty.rootLayout.getBackground()).getCreatedFromResId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText nickname = dialog.findViewById(R.id.etContact);
        nickname.setText("一二三四五六七八九十");
        // The nickname field keeps at most 8 characters.
        assertEquals("一二三四五六七八", nickname.getText().toString());
        dialog.findViewById(R.id.btnSubmmit).performClick();
        // An empty comment is refused before any request.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("很有用");
        dialog.findViewById(R.id.btnSubmmit).performClick();
        await("the posted comment", () -> !dialog.isShowing());
        assertEquals(1, empty.commentAdapter.getCount());
        // The first comment clears the error background.
        assertEquals(null, empty.rootLayout.getBackground());
        // The server keeps the post as the first entry of the article's item list.
        Map<?, ?> stored = (Map<?, ?>) ((List<?>) ArticleApi.fetchDetail(AppConfig.articleUrl, 102).get("item")).get(0);
        assertEquals("一二三四五六七八", stored.get("commentator"));
        assertEquals("很有用", stored.get("comment"));
        empty.bottomBar.performClick();
        // The bottom bar opens a new posting dialog.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        details.findViewById(R.id.details_bt_prev).performClick();
        await("article 101", () -> shown(details).contains("夏季养生重在养心"));
        submit listed = openComments(details);
        assertEquals(2, listed.commentList.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        AppHost.texts(listed.commentList, rows);
        // Each row shows the commentator and time on one line and the comment below it.
        assertTrue(rows.toString().startsWith("小李    2013-06-28 10:12:00\n说得好"));
        // The posting dialog also opens when comments exist.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("发表评论"));
    }

    static submit openComments(detailsActivity details) throws Exception {
        details.findViewById(R.id.details_bt_weibo).performClick();
        // Waits for the comments screen that the button started and builds it.
        return AppHost.started(submit.class);
    }

    /** From the tab host: the article at {@code row} of the tab at {@code tab}, started as the list starts it. */
    static detailsActivity openArticle(int tab, int row) throws Exception {
        // Each call starts again from the splash screen.
        activityGroup group = AppHost.startToTabs().get();
        baseactivity news = tab(group, group.tabLayouts.get(tab));
        // The clicked view is the visible row at that index, as a touch would give it.
        news.listView.performItemClick(news.listView.getChildAt(row), row, row);
        return AppHost.started(detailsActivity.class);
    }

    /** The page the article's WebView was given. */
    static String shown(detailsActivity details) {
        View page = details.contentLayout.getChildAt(0);
        // The article's first child is its WebView; an empty string when no page has been added
        // yet.
        return page == null ? "" : shadowOf((WebView) page).getLastLoadDataWithBaseURL().data;
    }

    /** A touch from x {@code from} to x {@code to}: a tap when they are equal, else a fling. */
    static void swipe(View view, float from, float to) {
        // All three events share one down time; moves and ups follow 20 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        // The midpoint move is left out for a tap, so equal positions never count as a fling.
        if (from != to) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 300, 0));
    }

    /** Clicks a tab and waits for its first page. */
    static baseactivity tab(activityGroup group, View tab) throws InterruptedException {
        tab.performClick();
        // The tab host shows the clicked tab's activity as its current one.
        baseactivity news = (baseactivity) group.getLocalActivityManager().getCurrentActivity();
        // Waits until the adapter exists and has rows, i.e. the first page has arrived.
        await("the first page", () -> news.adapter != null && news.adapter.getCount() > 0);
        return news;
    }

    static void scrollToEnd(baseactivity news) {
        // getCount includes any footer, so this selects the very end of the list, which requests
        // the next page.
        news.listView.setSelection(news.listView.getCount() - 1);
    }

    static String text(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        // A null or dismissed dialog gives an empty string.
        if (dialog != null && dialog.isShowing()) AppHost.texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Runs the main looper until {@code ok} holds, while the app's threads work. */
    static void await(String what, BooleanSupplier ok) throws InterruptedException {
        // 1000 rounds of 10 ms each, so about ten seconds plus idling time.
        AppHost.idleUntil(what, 1000, ok);
    }

    /** Whether the visible row {@code row} shows the picture from the server (120 pixels wide). */
    static boolean pictureShown(baseactivity news, int row) {
        View view = news.listView.getChildAt(row);
        // Each step yields null when the row, its picture view or its drawable is missing, so the
        // check simply answers false.
        ImageView photo = view == null ? null : (ImageView) view.findViewById(R.id.photo);
        Drawable d = photo == null ? null : photo.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
    }
}
