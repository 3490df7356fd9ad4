package com.dalrelio.hairstylesgirls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): Robolectric hosts the launcher CategoryActivity with the app's own
 * manifest and Application. Goes through the tabs; for each it prints the title and what the page
 * shows (on the last, it opens the first app's store page and subscribes), and saves a screenshot
 * of the window as target/start-N.png. Then it opens the first tutorial, shares it and goes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View page = page(activity, i, 3000);
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
            RecyclerView grid = page.findViewById(R.id.rvSelection);
            if (grid != null) {
                for (int j = 0; j < grid.getChildCount(); j++) {
                    View tile = grid.getChildAt(j);
                    int number = CategoryActivity.getCategoryModels().get(i).getTutorialModels()
                            .get(grid.getChildAdapterPosition(tile)).getTutorialNumber();
                    boolean isNew = tile.findViewById(R.id.newMarker).getVisibility() == View.VISIBLE;
                    System.out.println("  tile: tutorial " + number + (isNew ? " (new)" : ""));
                }
            } else {
                RecyclerView promo = page.findViewById(R.id.recyclerView);
                System.out.println("  other apps: " + promo.getChildCount() + " icons");
                if (promo.getChildCount() > 0) {
                    promo.getChildAt(0).performClick();
                    System.out.println("  first icon opens " + shadowOf(activity).getNextStartedActivity().getDataString());
                }
                page.findViewById(R.id.subscribeButton).performClick();
                System.out.println("  subscribe clicked; ads show: " + MyApplication.getInstance().getShowAds());
            }
            screenshot(activity, "target/start-" + (i + 1) + ".png");
        }

        // The first tutorial: its pages, its ads, sharing and back.
        ((RecyclerView) page(activity, 0, 500)).getChildAt(0).findViewById(R.id.bgItemMenu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        settle(3000);
        System.out.println("Tutorial " + intent.getIntExtra("tutorialNumber", 0) + ": "
                + tutorial.pager.getAdapter().getCount() + " pages; banner: "
                + ((TextView) tutorial.findViewById(R.id.adView)).getText() + "; "
                + ShadowLog.getLogsForTag("Ads").get(0).msg);
        screenshot(tutorial, "target/start-tutorial.png");
        tutorial.onShareClick(null);
        Intent shared = shadowOf(tutorial).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("  share: " + shared.getType() + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM));
        tutorial.onBackClick(null);
        System.out.println("  back: tutorial closed: " + tutorial.isFinishing());
    }

    /** Saves the activity's window as a PNG file. */
    private static void screenshot(Activity activity, String file) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts Fresco's fades, which the second draw shows ended.
        window.draw(new Canvas(screenshot));
        settle(1000);
        window.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    /** Turns the pager to the position and returns that page once it has settled. */
    static View page(CategoryActivity activity, int position, long millis) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        settle(millis);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Runs the main looper for the given time while the image loaders work on their own threads. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
