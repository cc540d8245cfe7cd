/*
 * Binds each StoryItem to an item_story row: the name goes into the row's text view, and the row
 * container and the edit and delete icons all get the story as their tag and share one click
 * listener. That listener can tell them apart by view id and read the story back from the tag.
 */
package com.taldeza.storeecreater.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.model.StoryItem;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only while binding, so changing it shows or hides the icons only on rows that are bound
     * afterwards.
     */
    public boolean selectMode;
    public List<StoryItem> stories;
    private final Context context;
    private final View.OnClickListener listener;

    public StoryAdapter(Context context, List<StoryItem> stories, View.OnClickListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. Views are
        // looked up by id on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryItem story = stories.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvStoryName)).setText(story.story.name);
        for (int id : new int[]{R.id.cont, R.id.ivEdit, R.id.ivDelete}) {
            View view = holder.itemView.findViewById(id);
            view.setTag(story);
            view.setOnClickListener(listener);
            // The container always stays visible. Only the edit and delete icons follow
            // selectMode, and they use GONE so they take no space outside it.
            if (id != R.id.cont) {
                view.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }
}
