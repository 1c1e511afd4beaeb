/*
 * Configures itself in every constructor: reads span count and spacing from XML attributes when
 * given, then installs a SpanGridLayoutManager and a GridSpacingDecoration built from those
 * values. Without attributes the defaults of two columns and 10 pixels apply.
 */
package com.baidu.motusns.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.norroro.material.R;

/**
 * RecyclerView laid out as a grid with equal spacing around each item.
 */
public class RecyclerGridView extends RecyclerView {
    private GridLayoutManager layoutManager;
    /**
     * Raw pixels by default; an XML dimension value is converted to pixels by
     * getDimensionPixelSize.
     */
    private int spacing = 10;
    private int spanCount = 2;

    public RecyclerGridView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RecyclerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RecyclerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Declares that the view's size does not depend on adapter contents, letting RecyclerView
        // skip a full relayout when items change.
        setHasFixedSize(true);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerGridView, defStyle, 0);
            int indexCount = typedArray.getIndexCount();
            // Only attributes actually set are visited, so absent ones keep their field defaults.
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                if (index == R.styleable.RecyclerGridView_gridSpanCount) {
                    // Read column count from custom attributes
                    spanCount = typedArray.getInt(R.styleable.RecyclerGridView_gridSpanCount, 2);
                } else if (index == R.styleable.RecyclerGridView_gridSpacing) {
                    spacing = typedArray.getDimensionPixelSize(R.styleable.RecyclerGridView_gridSpacing, 10);
                }
            }
            // Returns the TypedArray to the framework for reuse; it must not be read after this.
            typedArray.recycle();
        }

        // Created after attribute parsing so the layout manager and the decoration both use the
        // final span count and spacing.
        layoutManager = new SpanGridLayoutManager(this, context, spanCount);
        setLayoutManager(layoutManager);
        addItemDecoration(new GridSpacingDecoration(this, spacing));
    }
}
