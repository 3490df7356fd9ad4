/*
 * Shows a row of promoted app icons in a RecyclerView. Each icon is loaded with Glide from the
 * base URL joined to the item's icon path. The app identifier is stored as the ImageView's tag,
 * and a tap passes that view to CategoryActivity.onPromoClick. The item layout depends on the list
 * size and on the position.
 */
package com.dalrelio.hairstylesgirls.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.promo.model.ItemModel;
import com.dalrelio.hairstylesgirls.CategoryActivity;
import com.dalrelio.hairstylesgirls.R;

import java.util.ArrayList;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.ViewHolder> {


    Context context;
    ArrayList<ItemModel> dataList;
    private String url;

    public PromoAdapter(ArrayList<ItemModel> list, String url, Context context) {
        this.url = url;
        this.dataList = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view;
        // With exactly five items, the third one (view type 2) uses promo_item3. Lists of two or
        // three use promo_item. Every other size, including the other four items of a five-item
        // list, uses promo_item_many.
        if (viewType == 2 && dataList.size() == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item3, parent, false);
        } else if (dataList.size() == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);
        } else if (dataList.size() == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item_many, parent, false);

        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ImageView imageView = holder.imageViewHolder;
        // The tag carries the app identifier, so the view passed to onPromoClick shows which app
        // was tapped.
        imageView.setTag(dataList.get(position).getApp());

        // The icon path is appended directly to the base URL with no separator added, so one of
        // them must supply the slash.
        Uri uri = Uri.parse(url + dataList.get(position).getIcon());

        // Set the image over the container for the app entry.
        Glide.with(imageView)
                .load(uri)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless the adapter was built with a CategoryActivity as its
                // context.
                if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).onPromoClick(imageView);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 gets type 2 and every other position its own index, so each position is a
        // separate view type and holders are reused only for the same position.
        if (position == 2) {
            return 2;
        }
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each of the three item layouts needs a view with the id promo_item, or this field is
            // null.
            imageViewHolder = itemView.findViewById(R.id.promo_item);
        }
    }
}
