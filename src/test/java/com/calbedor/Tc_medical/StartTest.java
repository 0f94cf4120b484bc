/*
 * Checks that the start ends in the tab host with the news screen current and its single view
 * shown as content.
 */
package com.calbedor.Tc_medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashReachesTabHostWithNewsFirst() throws Exception {
        activityGroup group = AppHost.startToTabs().get();
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof Tc_medicalActivity);
        // Exactly one child means the content area holds only the current tab's window.
        assertEquals(1, group.contentLayout.getChildCount());
    }
}
