/*
 * Displays one page image of one tutorial, loaded either from app assets or from a remote prefix.
 * Fresco's drawee view shows a circular progress bar while loading and a fixed picture on failure.
 * newInstance stores the tutorial number, page and online flag in the arguments, onCreate reads
 * them, and onCreateView builds the image address and the view hierarchy.
 */
package com.dalrelio.hairstylesgirls.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalrelio.hairstylesgirls.CircleProgressBarDrawable;
import com.dalrelio.hairstylesgirls.R;

public class TutorialFragment extends Fragment {

    private int tutorial = 0;
    private int page = 0;
    private boolean online;

    public static TutorialFragment newInstance(int tutorial, int page, boolean online){
        TutorialFragment tutorialFragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("tutorialI", tutorial);
        args.putInt("pageI", page);
        args.putBoolean("onlineI", online);
        tutorialFragment.setArguments(args);
        return tutorialFragment;
    }

    public TutorialFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, so instances must come from newInstance.
        this.tutorial = getArguments().getInt("tutorialI");
        this.page = getArguments().getInt("pageI");
        this.online = getArguments().getBoolean("onlineI");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tutorial_fragment, null);
        SimpleDraweeView mImageView = view.findViewById(R.id.image);
        Uri uri;
        if(!online) {
            uri = Uri.parse("asset:///" + tutorial + "/" + page + ".jpg");
        } else {
           uri = Uri.parse(getString(R.string.url_prefix) + tutorial + "/" + page + ".jpg");
        }
        CircleProgressBarDrawable progressBarDrawable = new CircleProgressBarDrawable();
        progressBarDrawable.setColor(ResourcesCompat.getColor(getResources(), R.color.progressBar, null));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setProgressBarImage(progressBarDrawable).build() ;
        mImageView.setHierarchy(hierarchy);
        // The failure image is set after the hierarchy is installed, so it applies to this new
        // hierarchy rather than to one that gets replaced.
        mImageView.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.dconnect500x750));
        mImageView.setImageURI(uri);
        return view;
    }
}
