package com.dalrelio.hairstylesgirls;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): Robolectric hosts the launcher CategoryActivity with the app's own
 * manifest and Application. Goes through the tabs; for each it prints the title and what the page
 * shows, and saves a screenshot of the window as target/start-N.png.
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
                System.out.println("  other apps: " + promo.getChildCount() + " icons; subscribe button "
                        + (page.findViewById(R.id.subscribeButton).isShown() ? "shown" : "hidden"));
            }
            View window = activity.getWindow().getDecorView();
            Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            // The first draw starts Fresco's fades, which the second draw shows ended.
            window.draw(new Canvas(screenshot));
            settle(1000);
            window.draw(new Canvas(screenshot));
            String file = "target/start-" + (i + 1) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + file);
        }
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
