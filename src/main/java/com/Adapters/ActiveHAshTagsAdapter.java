/*
 * Shows a list of string maps from the server as rows of title, hashtag and image, and routes a
 * tapped row to one of two detail screens. A row whose map has a non-empty url stores that url in
 * Constant.Global_html and opens BestOfListDetails. Any other row stores its whole map in
 * Constant.Global_map_ActiveGame and opens ActiveGameDetails, so those screens read their input
 * from that shared static state rather than from arguments.
 */
package com.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Sellebex.Constant;
import com.caltezo.hashtag_roundup.R;
import com.quarevex.ActiveGameDetails;
import com.quarevex.BestOfListDetails;
import com.squareup.picasso.Picasso;
import com.zennenex.Util;

import java.util.HashMap;
import java.util.List;

/**
 * The server's items (title, tag, image, url): an item with a url opens that page, any other opens
 * the game's details.
 */
public class ActiveHAshTagsAdapter extends RecyclerView.Adapter<ActiveHAshTagsAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept as given and read by position on each bind, so later changes to it
     * show only once the adapter is notified.
     */
    private final List<HashMap<String, String>> list;

    public ActiveHAshTagsAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, tag;
        ImageView image;

        ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title_txt);
            tag = (TextView) v.findViewById(R.id.hashtag_txt);
            image = (ImageView) v.findViewById(R.id.image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.active_hash_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> item = list.get(position);
        // Title and tag are parsed as HTML, so entities and markup sent by the server show as text
        // rather than raw.
        holder.title.setText(Html.fromHtml(item.get("title")));
        holder.tag.setText(Html.fromHtml(item.get("tag")));
        // The logo is shown while the image loads and also when loading fails.
        Picasso.with(context).load(item.get("image")).error(R.mipmap.logo).placeholder(R.mipmap.logo).into(holder.image);
        // The listener is set again on every bind because holders are recycled, and it captures
        // this position's map rather than the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.get("url");
                // Null and empty both count as no page, so a daily-schedule map without a url
                // opens the game details.
                if (url != null && !url.isEmpty()) {
                    Constant.Global_html = url;
                    Util.openFragment(context, new BestOfListDetails(), "Best of lists", "replace");
                } else {
                    Constant.Global_map_ActiveGame = item;
                    Util.openFragment(context, new ActiveGameDetails(), "Active Games", "replace");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
