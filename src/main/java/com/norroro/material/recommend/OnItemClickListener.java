/*
 * Callback for a tapped recommendation with its data position and item.
 */
package com.norroro.material.recommend;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, RecommendItem recommendItem);
}
