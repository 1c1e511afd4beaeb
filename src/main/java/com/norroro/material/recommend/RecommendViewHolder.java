/*
 * Holds one row's icon and label and keeps the bound item so ItemClickListener can report it. The
 * click listener is set once in the constructor; bind() sets the name and has Glide load the icon
 * URL each time the row is reused.
 */
package com.norroro.material.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norroro.material.pot.R;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    RecommendItem item;
    private ImageView icon;
    private TextView text;
    private int size = 0;

    public RecommendViewHolder(View itemView, OnItemClickListener onItemClickListener,
                               boolean hasHeader, int size) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.recommend_icon);
        itemView.setOnClickListener(new ItemClickListener(this, onItemClickListener, hasHeader));
        this.text = itemView.findViewById(R.id.recommend_text);
        this.text.setVisibility(View.VISIBLE);
        this.size = size;
    }

    public void bind(RecommendItem item) {
        this.item = item;
        this.text.setText(this.item.getName());
        Glide.with(this.icon.getContext()).load(this.item.getIconUrl()).into(icon);
    }
}
