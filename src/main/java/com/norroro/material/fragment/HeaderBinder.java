/*
 * Fills in the list header once it is inflated: it stores the header view on the fragment as
 * rootView, sets the title and description, scales the asset banner to screen width, and attaches
 * a grid adapter over the bundled thumbnail assets. RecommendLoadCallback later finds the
 * recommend section through that stored rootView.
 */
package com.norroro.material.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.motusns.adapter.HeaderViewCreatedListener;
import com.norroro.material.Constants;
import com.norroro.material.pot.R;
import com.norroro.material.recommend.AssetThumbAdapter;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.AssetBitmaps;
import com.norroro.material.view.FixedSizeGridView;

class HeaderBinder implements HeaderViewCreatedListener {

    final RecommendFragment fragment;

    HeaderBinder(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewCreated(View view) {
        // Stored on the fragment so the load callback can show or hide the recommend section
        // inside this header.
        fragment.rootView = view;
        ImageView bannerView = fragment.rootView.findViewById(R.id.banner);
        TextView title = fragment.rootView.findViewById(R.id.decoration_title);
        TextView description = fragment.rootView.findViewById(R.id.decoration_description);
        FixedSizeGridView thumbListView = fragment.rootView.findViewById(R.id.decoration_detail_gridview);
        title.setText(R.string.material_title);
        description.setText(R.string.material_description);
        Bitmap banner = AssetBitmaps.loadBitmap(fragment.getActivity(), Constants.BANNER_FILENAME);
        int width = AppUtils.getScreenWidth(fragment.getActivity());
        // Keeps the banner's aspect ratio at screen width; for example a 720x240 banner on a
        // 1080-pixel screen gives 1080 * 240 / 720 = 360.
        int height = width * banner.getHeight() / banner.getWidth();
        // The cast requires the banner's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        bannerView.setLayoutParams(lp);
        bannerView.setImageBitmap(banner);
        AssetThumbAdapter assetThumbAdapter = new AssetThumbAdapter(fragment.getActivity());
        thumbListView.setAdapter(assetThumbAdapter);
    }
}
