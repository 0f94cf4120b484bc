/*
 * Exercises the banner AdView and the AdDetailActivity landing page in a bare Activity. For the
 * banner, one AdItem goes into the static AdService.ads list. Once the window is made visible and
 * the looper idles, the list must be empty and the banner gone. Forcing the banner visible and
 * calling showNextAd then checks that rotation has ended and that the four child layouts have the
 * expected child counts. For the landing page, an intent carries the URL. The WebView shadow's
 * history then drives the back and forward buttons, whose icons switch between enabled and "_no"
 * images. Reload is counted, and cancel finishes the activity.
 */
package com.umeng.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** The banner builds its four ad views, asks for ads once shown and stays hidden with none; the landing page and its buttons. */
    @Test
    public void bannerAndLandingPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdView banner = new AdView(host, null);
        // An AdItem built with no arguments; the assertions below expect the banner to consume it
        // from the static list and then stay hidden.
        AdService.ads.add(new unnamed.AdItem());
        host.setContentView(banner);
        // the window shows, as the system tells it
        ((ViewRootImpl) banner.getRootView().getParent()).dispatchAppVisibility(true);
        // Runs what the visibility change posted, including the ad request, before the list and
        // visibility are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdService.ads.isEmpty());
        assertEquals(View.GONE, banner.getVisibility());
        // a round that finds the ads expired ends the rotation, so the next change can ask again
        banner.setVisibility(View.VISIBLE);
        banner.showNextAd();
        assertFalse(banner.rotating);
        assertEquals(4, banner.getChildCount());
        // icon+text (icon, two lines, action, logo), image, text (two lines, action, logo), gif
        int[] sizes = {5, 1, 4, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], ((ViewGroup) banner.getChildAt(i)).getChildCount());
        }
        // Per the counts above, index 4 of the icon+text group and index 3 of the text group are
        // the last children, and both must show the logo drawable.
        assertIcon(R.drawable.umeng_ad_logo, ((ViewGroup) banner.getChildAt(0)).getChildAt(4));
        assertIcon(R.drawable.umeng_ad_logo, ((ViewGroup) banner.getChildAt(2)).getChildAt(3));
        assertTrue(((ViewGroup) banner.getChildAt(3)).getChildAt(0) instanceof AdImageView);

        String url = "http://ad.example/landing?id=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra(AdConfig.urlExtra, url);
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been handed the URL from AdConfig.urlExtra.
        ActivityController<AdDetailActivity> page = Robolectric.buildActivity(AdDetailActivity.class, intent).setup();
        AdDetailActivity a = page.get();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
        assertEquals(url, web.getLastLoadedUrl());
        // Two history entries leave the shadow at the second, so back is possible and forward is
        // not until the back click.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "&next");

        a.findViewById(R.id.umeng_ad_pre).performClick();
        assertEquals(1, web.getGoBackInvocations());
        // After one back step the shadow sits at the first entry: back is disabled (pre_no) and
        // forward enabled (next); the forward click below reverses both.
        assertIcon(R.drawable.umeng_ad_pre_no, a.findViewById(R.id.umeng_ad_pre));
        assertIcon(R.drawable.umeng_ad_next, a.findViewById(R.id.umeng_ad_next));
        a.findViewById(R.id.umeng_ad_next).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        assertIcon(R.drawable.umeng_ad_pre, a.findViewById(R.id.umeng_ad_pre));
        assertIcon(R.drawable.umeng_ad_next_no, a.findViewById(R.id.umeng_ad_next));

        a.findViewById(R.id.umeng_ad_reflesh).performClick();
        assertEquals(1, web.getReloadInvocations());
        a.findViewById(R.id.umeng_ad_cancel).performClick();
        // Runs main-looper work due within one second, so a posted or delayed finish counts before
        // isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    /**
     * Compares the resource id the ImageView's drawable was created from; the view must be an
     * ImageView or the cast fails.
     */
    private static void assertIcon(int id, View view) {
        assertEquals(id, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
    }
}
