/*
 * Stores itself as a static singleton on start and configures Fresco to decode without native
 * code. It answers whether ads show from the shared billingClient: they show unless the no-ads SKU
 * counts as purchased.
 */
package com.dalrelio.hairstylesgirls;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.AdRequest;

/**
 * Sets up Fresco, and tells whether ads show: they do unless the no-ads subscription is active.
 */
public class MyApplication extends Application {

    static final String NO_ADS_SUBSCRIPTION = "no_ads";

    private static MyApplication instance;
    /**
     * Package-visible and not final, so the tests swap in a client that already holds the
     * subscription.
     */
    BillingClient billingClient = new BillingClient();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here so getInstance is non-null for the code that runs later;
        // it returns null before onCreate.
        instance = this;
        // Fresco decodes in Java, without its native libraries.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
    }

    public boolean getShowAds() {
        return !billingClient.isPurchased(NO_ADS_SUBSCRIPTION);
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
