/*
 * Checks both ad paths under Robolectric. After the first resume and a one-second idle, the Home
 * grid's first cell carries the house headline, and no dialog exists because no app-open ad was
 * loaded at that first start. Stopping, idling and restarting then makes the process come back to
 * the foreground and show the ad, which that first start loaded, as a dialog over this activity.
 */
package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import adnetwork.AdNetwork;

/** The tab's native ad cell, and the app-open ad when the app returns to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    @Test
    public void theAdCellAndTheAppOpenAdShowTheStandInsAd() {
        controller.start().resume().visible();
        // One second covers the delayed native and app-open load answers.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView adCell = (TextView) cell(grid(HomeFragment.class), 0);
        assertEquals(AdNetwork.HOUSE_AD, adCell.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        controller.pause().stop();
        // Idling past ProcessLifecycleOwner's delay lets it report the app as stopped, so the
        // restart counts as a new foreground start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The dialog's context wraps the activity, which shows that the ad was attached to
        // currentActivity.
        assertSame(activity, ((ContextWrapper) ad.getContext()).getBaseContext());
    }
}
