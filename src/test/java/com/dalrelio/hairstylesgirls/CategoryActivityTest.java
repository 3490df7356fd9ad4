/*
 * Robolectric tests that start CategoryActivity and check its tabs, tutorial tiles, tile clicks,
 * and the last tab's promo icons and subscribe button. StartApp.page turns the pager and runs the
 * main looper for a set time so image and network loads can land. Tests that need promo.json start
 * a local HTTP server through StubProxy, which points the JVM's HTTP proxy at it. Each such test
 * stops the server in finally so later tests don't reach it. Billing tests replace MyApplication's
 * client, and Robolectric builds a fresh Application for each test.
 */
package com.dalrelio.hairstylesgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dalrelio.hairstylesgirls.adapter.PromoAdapter;
import com.example.promo.model.ItemModel;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * setup() runs create, start, resume and visible, so the tabs and pager exist when this
     * returns.
     */
    private static CategoryActivity launch() {
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    @Test
    public void showsATabPerCategoryAndTheFirstCategorysTiles() throws Exception {
        CategoryActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Three tutorial categories from the asset, then the promo tab, so four tabs in all.
        String[] titles = {"Braids", "Buns", "Ponytails", "More apps"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        // The page view on tab 0 is itself the tile grid; 500 ms of looper time lets it lay out
        // its tiles.
        RecyclerView grid = (RecyclerView) StartApp.page(activity, 0, 500);
        // tutorials.xml: tutorial 1 is new, 2 and 3 are not
        int[] markers = {View.VISIBLE, View.INVISIBLE, View.INVISIBLE};
        // RecyclerView creates views only for items on screen, so this count equals the three
        // tutorials only while all of them fit.
        assertEquals(markers.length, grid.getChildCount());
        for (int i = 0; i < markers.length; i++) {
            assertEquals(markers[i], grid.getChildAt(i).findViewById(R.id.newMarker).getVisibility());
        }
    }

    @Test
    public void aTileOpensItsTutorialWithItsPages() throws Exception {
        CategoryActivity activity = launch();
        // Tab 2 is the third category. The asserted extras show that its second tile is tutorial 7
        // with two images, in an online category.
        RecyclerView grid = (RecyclerView) StartApp.page(activity, 2, 500);
        grid.getChildAt(1).findViewById(R.id.bgItemMenu).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("tutorialNumber", 0));
        assertEquals(2, intent.getIntExtra("imageCount", 0));
        assertTrue(intent.getBooleanExtra("online", false));
        // Starting TutorialActivity from the captured intent checks that imageCount becomes its
        // page count.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals(2, tutorial.pager.getAdapter().getCount());
    }

    @Test
    public void theLastPageShowsTheServedAppsInOneRowAndOpensTheirStorePage() throws Exception {
        // The server answers from the repository's stub folder, and the app's fixed URLs reach it
        // through the proxy properties.
        HttpServer server = StubProxy.serve(Paths.get("stubs/server/www"));
        try {
            CategoryActivity activity = launch();
            View page = StartApp.page(activity, 3, 2000);
            RecyclerView icons = page.findViewById(R.id.recyclerView);
            // Three served apps give three children, and a span count of three puts them in one
            // row.
            assertEquals(3, icons.getChildCount());
            assertEquals(3, ((GridLayoutManager) icons.getLayoutManager()).getSpanCount());
            // Visible after a successful load; the failed-load test below expects INVISIBLE.
            assertEquals(View.VISIBLE, page.findViewById(R.id.rateNotificationItem).getVisibility());

            icons.getChildAt(0).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.braidsmaker", intent.getDataString());
        } finally {
            StubProxy.stop(server);
        }
    }

    @Test
    public void aFailedPromoLoadLeavesTheLastPageWithoutItems() throws Exception {
        // An empty temp folder holds no promo.json, so the load fails. The grid is then left with
        // no adapter at all, unlike the empty-list case below, where an adapter with zero items is
        // set.
        HttpServer server = StubProxy.serve(Files.createTempDirectory("empty"));
        try {
            View page = StartApp.page(launch(), 3, 2000);
            assertNull(((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter());
            assertEquals(View.INVISIBLE, page.findViewById(R.id.rateNotificationItem).getVisibility());
        } finally {
            StubProxy.stop(server);
        }
    }

    @Test
    public void anEmptyPromoListLeavesTheLastPageEmpty() throws Exception {
        Path folder = Files.createTempDirectory("promo");
        // The app requests promo.json under a hairstylesgirls folder, so the file must sit there
        // for the request to find it.
        Files.createDirectories(folder.resolve("hairstylesgirls"));
        Files.write(folder.resolve("hairstylesgirls/promo.json"), "{\"items\": []}".getBytes());
        HttpServer server = StubProxy.serve(folder);
        try {
            View page = StartApp.page(launch(), 3, 2000);
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            StubProxy.stop(server);
        }
    }

    @Test
    public void promoItemLayoutDependsOnTheListSize() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // promo_item3 is 96dp high, promo_item 72dp, promo_item_many 48dp
        assertEquals(96, promoItemHeight(parent, 5, 2));
        // With five items, position 2 takes the tall layout and position 1 the short one, so the
        // view type depends on position as well as size.
        assertEquals(48, promoItemHeight(parent, 5, 1));
        // Three and two items give the middle height at the positions tried, while four items fall
        // back to the short one.
        assertEquals(72, promoItemHeight(parent, 3, 2));
        assertEquals(72, promoItemHeight(parent, 2, 1));
        assertEquals(48, promoItemHeight(parent, 4, 2));
    }

    private static int promoItemHeight(FrameLayout parent, int size, int position) {
        // The items carry no data, so these cases vary only the list size and the position.
        RecyclerView.Adapter<?> adapter = new PromoAdapter(new ArrayList<>(Collections.nCopies(size, new ItemModel())), "", parent.getContext());
        // Robolectric's default density is 1, so the layout height in pixels equals its dp value.
        return adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).itemView.getLayoutParams().height;
    }

    @Test
    public void subscribingAgainstTheUnpaidStoreLeavesAdsOn() throws Exception {
        CategoryActivity activity = launch();
        View button = StartApp.page(activity, 3, 500).findViewById(R.id.subscribeButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The billing client answers not bought, so the click leaves the button visible and ads
        // on.
        button.performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(MyApplication.getInstance().getShowAds());
    }

    @Test
    public void anActiveSubscriptionHidesTheSubscribeButton() throws Exception {
        // A double-brace subclass fills the protected purchases set before the activity starts, so
        // the page is built with the subscription already active.
        MyApplication.getInstance().billingClient = new BillingClient() {{
            purchases.add(MyApplication.NO_ADS_SUBSCRIPTION);
        }};
        assertFalse(MyApplication.getInstance().getShowAds());
        View page = StartApp.page(launch(), 3, 500);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.subscribeButton).getVisibility());
    }
}
