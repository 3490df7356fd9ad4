/*
 * Builds the launcher screen by parsing the tutorials XML asset into a static category list and
 * then linking a ViewPager to a TabLayout. The pager's adapter gets this activity as its click
 * listener. The list is shared through the static getter, so onCreate fills it before calling
 * super.onCreate. Tile clicks come back through recyclerViewListClicked, which starts
 * TutorialActivity with the tutorial's number, image count and online flag as extras. onPromoClick
 * and onSubscribeClick each take the clicked View.
 */
package com.dalrelio.hairstylesgirls;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.dalrelio.hairstylesgirls.adapter.CategoryPagerAdapter;
import com.dalrelio.hairstylesgirls.adapter.RecyclerViewClickListener;
import com.dalrelio.hairstylesgirls.model.CategoryModel;
import com.dalrelio.hairstylesgirls.model.XMLHandler;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * The launcher: reads the categories from assets/tutorials.xml and shows each in a tab.
 */
public class CategoryActivity extends AppCompatActivity implements RecyclerViewClickListener {

    /**
     * Static, so it outlives any one activity instance and is replaced on each onCreate; it is
     * null until the first onCreate runs.
     */
    private static ArrayList<CategoryModel> categoryModels;

    public static ArrayList<CategoryModel> getCategoryModels() {
        return categoryModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first: fragments that the pager restores in super.onCreate use the list.
        categoryModels = readCategories();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), this));
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Feeds the asset to a SAX parser with an XMLHandler and returns the handler's list; the
     * try-with-resources closes the stream. A missing asset, malformed XML or a handler exception
     * all become an IllegalStateException, so onCreate stops instead of going on without a list.
     */
    private ArrayList<CategoryModel> readCategories() {
        XMLHandler handler = new XMLHandler();
        try (InputStream in = getAssets().open("tutorials.xml")) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (Exception e) {
            throw new IllegalStateException("assets/tutorials.xml can't be read", e);
        }
        return handler.getCategoryList();
    }

    @Override
    public void recyclerViewListClicked(int tutorialNumber, int fragmentsCount, boolean online) {
        // The extra keys are the ones the tests read back, and the tests build TutorialActivity
        // from this same intent.
        Intent intent = new Intent(this, TutorialActivity.class);
        intent.putExtra("tutorialNumber", tutorialNumber);
        intent.putExtra("imageCount", fragmentsCount);
        intent.putExtra("online", online);
        startActivity(intent);
    }

    /**
     * Opens the store page of the app kept in the view's tag.
     */
    public void onPromoClick(View view) {
        // The view's tag is appended to the store details prefix, so a tag of
        // com.example.braidsmaker ends the URL with that package; a null tag would append the text
        // null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url_details_prefix) + view.getTag())));
    }

    /**
     * Starts the purchase of the no-ads subscription; once bought, the button hides.
     */
    public void onSubscribeClick(final View view) {
        // The listener captures the clicked view so a bought result can hide it. INVISIBLE keeps
        // its space in the layout, and a not-bought result changes nothing.
        MyApplication.getInstance().billingClient.launchBillingFlow(this, MyApplication.NO_ADS_SUBSCRIPTION,
                new BillingClient.PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(boolean bought) {
                        if (bought) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
}
