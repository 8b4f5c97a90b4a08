/*
 * Builds one page of an image pager. newInstance stores a 1-based section number in the fragment's
 * arguments, and onCreateView reads it back, hides the layout's prev and next buttons, and shows
 * the drawable named by the current model prefix plus that number. If that lookup fails, it shows
 * a placeholder.
 */
package com.ellevo.stretchapp;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(int sectionNumber) {
        ImageFragment fragment = new ImageFragment();

        Bundle args = new Bundle();
        args.putInt("section_numberBM", sectionNumber);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Uses the key written in newInstance, so the fragment must be created through that
        // method.
        int sectionIndexBM = getArguments().getInt("section_numberBM");

        View rootView = inflater.inflate(R.layout.activity_rite, container, false);
        ImageView imgRite = rootView.findViewById(R.id.imgRite);

        ImageButton prevButton= rootView.findViewById(R.id.prev);
        prevButton.setVisibility(View.GONE);

        ImageButton nextButton= rootView.findViewById(R.id.next);
        nextButton.setVisibility(View.GONE);

        Drawable drawable;
        try{
            // Drawable name is the current prefix followed by the section number
            int resID = getResources().getIdentifier(ViewpagerActivity.modelSettings.getDrawableName() + sectionIndexBM, "drawable",  container.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws,
            // which sends control to the placeholder branch.
            drawable = getResources().getDrawable(resID);
        } catch (Exception e){
            int resID = getResources().getIdentifier("drawable/placeholder", "drawable", container.getContext().getPackageName());
            drawable = getResources().getDrawable(resID);
        }
        imgRite.setImageDrawable(drawable);
        imgRite.setVisibility(View.VISIBLE);

        return rootView;
    }

}
