/*
 * Reports a tapped tutorial's number, page count and online flag.
 */
package com.dalrelio.hairstylesgirls.adapter;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(int tutorialNumber, int fragmentsCount, boolean online);
}
