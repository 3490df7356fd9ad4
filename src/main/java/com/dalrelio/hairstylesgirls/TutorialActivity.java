/*
 * Shows one tutorial as swipeable pages and lets the user share it. onCreate reads the tutorial
 * number, page count and online flag from the launching intent. It then builds the pager, links
 * the dot tabs to it, loads ads and starts a background download of the tutorial's menu image. The
 * download reports back through setBitmap. onShareClick chooses its path from that shared field:
 * with a bitmap it writes a PNG to the cache and shares it through a FileProvider URI, and without
 * one it shares text only.
 */
package com.dalrelio.hairstylesgirls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.dalrelio.hairstylesgirls.fragments.TutorialFragment;
import com.dalrelio.hairstylesgirls.utils.AsyncTaskLoadImage;
import com.dalrelio.hairstylesgirls.utils.InterstitialManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TutorialActivity extends AppCompatActivity implements AsyncTaskLoadImage.OnBitmapDownloadedListener {

    ViewPager pager;
    PagerAdapter pagerAdapter;
    /**
     * These three values come from the intent extras and stay 0 or false when the intent has no
     * extras; an imageCount of 0 leaves the pager with no pages.
     */
    private int tutorialNumber;
    private int imageCount;
    private boolean online;
    /**
     * Holds the downloaded menu image. It stays null until setBitmap runs, and while it is null
     * sharing falls back to text only.
     */
    Bitmap bitmap;
    MyApplication application;

    private void initAds() {
        if (MyApplication.getInstance().getShowAds()) {
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = MyApplication.getInstance().getAdRequest();
            adView.loadAd(adRequest);
            // showInterstitial is called in the same step, so it runs each time this screen is
            // created with ads enabled.
            InterstitialManager.getInstance().showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        setStatusBarColor();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        application = (MyApplication) getApplication();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tutorialNumber = bundle.getInt("tutorialNumber");
            imageCount = bundle.getInt("imageCount");
            online = bundle.getBoolean("online");
        }
        // initPager must run before initTabs, because setupWithViewPager reads the pager field
        // that initPager assigns.
        initPager();
        initTabs();
        initAds();
        loadMenuImage();
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.tutorialStatusBar));
        }
    }

    private void loadMenuImage() {
        AsyncTaskLoadImage task = new AsyncTaskLoadImage(bitmap, TutorialActivity.this);
        // The URL is the prefix, then the tutorial number, then "/menu.jpg"; tutorial 7 gives
        // prefix + "7/menu.jpg".
        task.execute(getString(R.string.url_prefix) + tutorialNumber + "/menu.jpg");

    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private void initTabs() {
        TabLayout tabLayout = findViewById(R.id.tabDots);

        // The true argument refreshes the tabs when the adapter's data changes, so the dots follow
        // the page count.
        tabLayout.setupWithViewPager(pager, true);
    }

    private void initPager() {
        pager = findViewById(R.id.pager);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page numbers start at 1, so position 0 asks the fragment for image 1 of this
            // tutorial.
            return TutorialFragment.newInstance(tutorialNumber, position + 1, online);
        }

        @Override
        public int getCount() {
            return imageCount;
        }
    }

    private void shareBitmap(Bitmap bitmap, String fileName, String shareMessage) {

        try {
            // Writes the bitmap as a PNG into cache/images. mkdirs creates the folder on first
            // use, and PNG is lossless, so the quality value 100 has no effect.
            File file = new File(getCacheDir(), "images");
            {
                file.mkdirs();
                FileOutputStream out = new FileOutputStream(file + "/" + fileName + ".png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }

            File storageDir = new File(getCacheDir(), "images");
            File imagePath = new File(storageDir, fileName + ".png");
            // The authority is the package name plus ".fileprovider", which must match a provider
            // declared for the app whose paths cover cache/images; otherwise getUriForFile throws
            // IllegalArgumentException, which is not an IOException.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imagePath);

            if (imageUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI without storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is asked of the provider, which for a .png file gives image/png.
                shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
            }
        } catch (IOException e) {
            // A write failure is only logged, and no share sheet appears.
            e.printStackTrace();
        }
    }

    private void shareWithoutBitmap() {
        // The message is share_body, a space, then the store URL prefix followed by the package
        // name.
        String shareMessage = getString(R.string.share_body) + " " + getString(R.string.market_url_details_prefix) + getPackageName();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }


    /**
     * Public and taking a View, which is the shape a layout onClick attribute calls.
     */
    public void onShareClick(View v) {
        String shareMessage = getString(R.string.share_body) + " " + getString(R.string.market_url_details_prefix) + getPackageName();

        if(bitmap == null) {
            Log.i("btmp", "shareWithoutBitmap");
            shareWithoutBitmap();
        } else {
            Log.i("btmp", "shareBitmap");
            // The file name is always "Hairstyle", so each share overwrites the previous PNG in
            // the cache.
            shareBitmap(bitmap, "Hairstyle", shareMessage);
        }
    }

    public void onBackClick(View v) {
        finish();
    }
}
