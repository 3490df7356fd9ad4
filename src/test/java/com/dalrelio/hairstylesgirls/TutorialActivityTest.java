/*
 * Robolectric tests of TutorialActivity, built from an intent like the one a category tile sends,
 * with three images. They cover sharing text before the menu image has loaded, sharing the image
 * file through a FileProvider once it has, and closing with back. They also check whether the
 * banner and interstitial load depending on the no-ads subscription, counting interstitials
 * through log lines under the Ads tag.
 */
package com.dalrelio.hairstylesgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private static TutorialActivity open(int tutorialNumber) {
        Intent intent = new Intent().putExtra("tutorialNumber", tutorialNumber).putExtra("imageCount", 3);
        return Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
    }

    /** The intent that the share chooser was started with. */
    private static Intent sharedIntent(TutorialActivity activity) {
        // Sharing goes through a chooser, and the payload intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTextBeforeTheMenuImageHasLoaded() {
        TutorialActivity activity = open(1);
        activity.onShareClick(null);

        Intent shared = sharedIntent(activity);
        assertEquals("text/plain", shared.getType());
        assertEquals("Step-by-step hairstyles for girls: https://play.google.com/store/apps/details?id=com.dalrelio.hairstylesgirls",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesTheLoadedMenuImageThroughTheFileProvider() throws Exception {
        HttpServer server = StubProxy.serve(Paths.get("stubs/server/www"));
        try {
            TutorialActivity activity = open(2);
            // Polls up to 50 times, each with 100 ms of looper time, for the download to set
            // bitmap; if the download never finishes, the share below stays text and the
            // assertions fail.
            for (int i = 0; i < 50 && activity.bitmap == null; i++) {
                StartApp.settle(100);
            }
            activity.onShareClick(null);

            Uri uri = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.dalrelio.hairstylesgirls.fileprovider", uri.getAuthority());
            // The image is written to images/Hairstyle.png in the cache dir before it is shared by
            // content URI.
            assertTrue(new File(activity.getCacheDir(), "images/Hairstyle.png").isFile());
        } finally {
            StubProxy.stop(server);
        }
    }

    @Test
    public void backClosesTheTutorial() {
        TutorialActivity activity = open(1);
        activity.onBackClick(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdsOnLoadsTheBannerAndShowsAnInterstitialEachTime() {
        // With ads on, the banner's loadAd has run, and that sets its text to Ad.
        assertEquals("Ad", ((TextView) open(1).findViewById(R.id.adView)).getText().toString());
        open(2);
        // Two opens give two Ads log lines, one interstitial per opening.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void withTheSubscriptionActiveLoadsNoAd() {
        // Same subclass trick as in CategoryActivityTest: the subscription is active before the
        // activity opens.
        MyApplication.getInstance().billingClient = new BillingClient() {{
            purchases.add(MyApplication.NO_ADS_SUBSCRIPTION);
        }};
        // No loadAd runs, so the banner's text stays empty and nothing is logged under Ads.
        assertEquals("", ((TextView) open(1).findViewById(R.id.adView)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }
}
