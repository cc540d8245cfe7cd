/*
 * Shows one StoryItem read-only. newInstance stores it in the argument bundle under "story", and
 * onCreateView reads it back to fill in the name and the items, one per line.
 */
package com.taldeza.storeecreater.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.model.StoryItem;

public class EditFrag extends Fragment {

    public static EditFrag newInstance(StoryItem story) {
        EditFrag fragment = new EditFrag();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable("story", story);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_edit, container, false);
        // Arguments survive recreation, so the story is still here when the fragment is rebuilt.
        // items must not be null for the join below. For example, ["one", "two"] becomes
        // "one\ntwo".
        StoryItem story = (StoryItem) getArguments().getSerializable("story");
        ((TextView) view.findViewById(R.id.tvStoryName)).setText(story.story.name);
        ((TextView) view.findViewById(R.id.tvItems)).setText(TextUtils.join("\n", story.items));
        return view;
    }
}
