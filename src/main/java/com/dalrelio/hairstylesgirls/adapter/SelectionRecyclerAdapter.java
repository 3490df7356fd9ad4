/*
 * Lists tutorials as menu images in a RecyclerView. Each bound row loads the tutorial's menu.jpg
 * either from the bundled assets or from the remote URL prefix. While loading it shows a circular
 * progress drawable, on failure it shows a fallback image, and it marks new tutorials. A tap on
 * the row background forwards the tutorial number, its image count and the online flag to the
 * registered RecyclerViewClickListener.
 */
package com.dalrelio.hairstylesgirls.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalrelio.hairstylesgirls.CircleProgressBarDrawable;
import com.dalrelio.hairstylesgirls.R;
import com.dalrelio.hairstylesgirls.model.TutorialModel;

import java.util.ArrayList;

// recycler view adapter
public class SelectionRecyclerAdapter extends RecyclerView.Adapter<SelectionRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TutorialModel> mTutorialModels;
    /**
     * Static, so one listener is shared by all instances, and each new adapter replaces the
     * listener set by the previous one.
     */
    private static RecyclerViewClickListener itemListener;
    /**
     * One flag picks the image source for every row and is passed on with each click.
     */
    private boolean online;

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bgItemMenu;
        SimpleDraweeView mDrawView;
        ImageView newMarker;

        ViewHolder(View itemView) {
            super(itemView);
            bgItemMenu = itemView.findViewById(R.id.bgItemMenu);
            mDrawView = itemView.findViewById(R.id.rvDrawView);
            newMarker = itemView.findViewById(R.id.newMarker);
        }
    }


    public SelectionRecyclerAdapter(Context context, ArrayList<TutorialModel> tutorialModels, boolean online, RecyclerViewClickListener itemListener) {
        this.mTutorialModels = tutorialModels;
        this.online = online;
        this.context = context;
        SelectionRecyclerAdapter.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Uri uri;

        if (!online) {
            uri = Uri.parse("asset:///" + mTutorialModels.get(position).getTutorialNumber() + "/menu.jpg");
        } else {
            uri = Uri.parse(context.getString(R.string.url_prefix) + mTutorialModels.get(position).getTutorialNumber() + "/menu.jpg");

        }

        // A new hierarchy is built on every bind because a holder may be reused for another row.
        // FIT_CENTER keeps the whole image visible inside the view.
        CircleProgressBarDrawable progressBarDrawable = new CircleProgressBarDrawable();
        progressBarDrawable.setColor(ResourcesCompat.getColor(context.getResources(), R.color.progressBar, null));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(progressBarDrawable)
                .build();
        holder.mDrawView.setHierarchy(hierarchy);
        // The failure image is set after build and replaces the picture when loading fails, for
        // example when the remote URL cannot be reached.
        holder.mDrawView.getHierarchy().setFailureImage(context.getResources().getDrawable(R.drawable.dconnect500x500));
        holder.mDrawView.setImageURI(uri);

        // Both branches set the visibility, so a recycled holder never keeps the marker from a row
        // it showed before.
        if(mTutorialModels.get(position).isNewT()) {
            holder.newMarker.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the
            // same for new and old tutorials.
            holder.newMarker.setVisibility(View.INVISIBLE);
        }

        // The listener looks up the model with the position captured in this bind call.
        holder.bgItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (itemListener != null) {
                    itemListener.recyclerViewListClicked(mTutorialModels.get(position).getTutorialNumber(),
                            mTutorialModels.get(position).getTutorialImagesCount(), online);
                }
            }
        });


    }
    @Override
    public int getItemCount() {
        return mTutorialModels.size();
    }
}
