/*
 * Loads promotional items over the network and shows them in a single-row grid with a rating
 * notice. onCreateView starts the request through NetworkService with this fragment as the
 * PromoModelCallback, then finds the views. getPromoModels later receives the result, keeps it and
 * builds the grid. A subscribe button is shown only while the application reports ads as enabled.
 */
package com.dalrelio.hairstylesgirls.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.promo.RetrofitCustom.NetworkService;
import com.example.promo.RetrofitCustom.Service;
import com.example.promo.model.ItemModel;
import com.example.promo.model.PromoModel;
import com.example.promo.model.PromoModelCallback;
import com.dalrelio.hairstylesgirls.MyApplication;
import com.dalrelio.hairstylesgirls.R;
import com.dalrelio.hairstylesgirls.adapter.PromoAdapter;

import java.util.ArrayList;

public class CategoryFragmentLast extends Fragment implements PromoModelCallback {


    /**
     * Base address passed both to the network service and to the adapter, which receives it along
     * with the item list.
     */
    private final String URL = "http://promo.example/hairstylesgirls/";


    Service service;

    RecyclerView recyclerView;
    TextView textView;

    PromoModel promoModel;

    public static CategoryFragmentLast newInstance(){
        return new CategoryFragmentLast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        service = new NetworkService();
        // initLayoutManager uses recyclerView and textView, which are assigned below, so the
        // result callback must arrive after onCreateView returns.
        service.initRetrofit(getContext(), URL, this);
        View view = inflater.inflate(R.layout.category_fragment_last, null);
        View subscribeButton = view.findViewById(R.id.subscribeButton);
        if (MyApplication.getInstance().getShowAds()) {
            subscribeButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            subscribeButton.setVisibility(View.INVISIBLE);
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        textView = view.findViewById(R.id.rateNotificationItem);
        return view;
    }


    /**
     * Keeps the whole model in promoModel and passes only its item list on to the grid.
     */
    @Override
    public void getPromoModels(PromoModel promoModels) {
        promoModel = promoModels;
        ArrayList<ItemModel> items = promoModel.getItems();
        initLayoutManager(items);
    }

    @Override
    public void loadPromoFailed(String errMessage) {

    }

    private void initLayoutManager(ArrayList<ItemModel> items) {
        // The span count equals the item count, so every item sits in one row. For example, 3
        // items give 3 columns; an empty list still needs one.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.max(1, items.size()));
        recyclerView.setLayoutManager(layoutManager);
        PromoAdapter adapter = new PromoAdapter(items, URL, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        // The notice text is revealed only once items have been bound.
        textView.setVisibility(View.VISIBLE);
    }
}
