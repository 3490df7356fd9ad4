/*
 * Shows one category's tutorials as a two-column grid inside a host activity that must implement
 * RecyclerViewClickListener, which receives item clicks. newInstance packs the category number
 * into the arguments, and onCreate reads it back, or takes it from saved state after recreation.
 * onCreateView then inflates the layout and builds the grid from the shared category list held by
 * CategoryActivity.
 */
package com.dalrelio.hairstylesgirls.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrelio.hairstylesgirls.CategoryActivity;
import com.dalrelio.hairstylesgirls.R;
import com.dalrelio.hairstylesgirls.SpacesItemDecoration;
import com.dalrelio.hairstylesgirls.adapter.RecyclerViewClickListener;
import com.dalrelio.hairstylesgirls.adapter.SelectionRecyclerAdapter;
import com.dalrelio.hairstylesgirls.model.CategoryModel;

public class CategoryFragment extends Fragment {

    private RecyclerViewClickListener recyclerViewClickListener;
    private View rootView;
    private int gCategory = 0;
    private boolean lastPosition = false;

    /**
     * Casts the host to the listener so the adapter can report clicks; a host that lacks it fails
     * at attach with a ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            recyclerViewClickListener = (RecyclerViewClickListener)activity;
        } catch (ClassCastException ex){
            throw new ClassCastException(activity.toString() + " must implement RecyclerViewClickListener");
        }
    }

    /**
     * Category numbers are one-based, since initRV subtracts one to index the list.
     */
    public static CategoryFragment newInstance(int category, boolean lastPosition){
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("gCategory", category);
        args.putBoolean("gPosition", lastPosition);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }




    public CategoryFragment() {        // this is default constructor
    }

    /**
     * Arguments are required here, so instances must come from newInstance; the saved-state value
     * overrides the argument after recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gCategory = getArguments().getInt("gCategory");
        lastPosition = getArguments().getBoolean("gPosition");
        if (savedInstanceState != null) {
            gCategory = savedInstanceState.getInt("gCategory");
            lastPosition = getArguments().getBoolean("gPosition");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.category_fragment, container, false);
        initRV();
        return rootView;
    }

    private void initRV(){
        // For example, category 1 maps to index 0; a number of 0 or above the list size throws
        // IndexOutOfBoundsException.
        CategoryModel currentCategory = CategoryActivity.getCategoryModels().get(gCategory - 1);
        RecyclerView rv = rootView.findViewById(R.id.rvSelection);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.addItemDecoration(new SpacesItemDecoration(4));
        rv.setAdapter(new SelectionRecyclerAdapter(getContext(), currentCategory.getTutorialModels(), currentCategory.isOnline(), recyclerViewClickListener));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the category so onCreate can restore it after the fragment is recreated.
        outState.putInt("gCategory", gCategory);
    }
}
