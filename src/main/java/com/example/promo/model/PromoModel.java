package com.example.promo.model;

import java.util.ArrayList;

/**
 * The promo list as promo.json holds it: {"items": [...]}.
 */
public class PromoModel {
    private ArrayList<ItemModel> items = new ArrayList<>();

    public ArrayList<ItemModel> getItems() {
        return items;
    }
}
