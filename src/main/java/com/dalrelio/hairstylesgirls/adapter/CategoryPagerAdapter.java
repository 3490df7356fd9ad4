/*
 * Supplies the category pages of a tab pager from the static category list held by
 * CategoryActivity. Every position except the last gets a CategoryFragment numbered from 1, and
 * the final position gets CategoryFragmentLast. Each tab title is looked up as a string resource
 * whose name is the category name.
 */
package com.dalrelio.hairstylesgirls.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalrelio.hairstylesgirls.CategoryActivity;
import com.dalrelio.hairstylesgirls.fragments.CategoryFragment;
import com.dalrelio.hairstylesgirls.fragments.CategoryFragmentLast;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    public CategoryPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == getCount() - 1) {
            return CategoryFragmentLast.newInstance();
        }

        // The flag is true only for the second-to-last position, which is the last numbered
        // category; with 5 models, position 3 gets category 4 and true.
        return CategoryFragment.newInstance(position + 1, position == CategoryActivity.getCategoryModels().size() - 2);
    }

    @Override
    public int getCount() {
        return CategoryActivity.getCategoryModels().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getIdentifier returns 0 when no string resource has that name, and getString(0) then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(CategoryActivity.getCategoryModels().get(position).getNameOfCategory(), "string", context.getPackageName());
        return context.getResources().getString(resourceId);
    }
}
