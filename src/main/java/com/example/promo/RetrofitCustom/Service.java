package com.example.promo.RetrofitCustom;

import android.content.Context;

import com.example.promo.model.PromoModelCallback;

/**
 * Loads the promo list under the base URL and hands the result to the callback.
 */
public interface Service {
    void initRetrofit(Context context, String baseUrl, PromoModelCallback callback);
}
