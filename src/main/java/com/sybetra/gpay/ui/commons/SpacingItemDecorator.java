package com.sybetra.gpay.ui.commons;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given number of pixels below every row.
 */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
