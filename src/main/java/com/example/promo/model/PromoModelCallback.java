package com.example.promo.model;

/**
 * Receives the loaded promo list, or why it could not be loaded.
 */
public interface PromoModelCallback {
    void getPromoModels(PromoModel promoModels);

    void loadPromoFailed(String errMessage);
}
