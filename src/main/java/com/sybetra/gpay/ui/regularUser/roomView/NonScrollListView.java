/*
 * A ListView that grows to the full height of all its rows instead of scrolling inside a fixed
 * height. This makes it usable inside another scrolling container. It does this by measuring
 * against a very large AT_MOST bound and then storing the result in its own layout params.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView
{

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs,
                             int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // the remaining 30; AT_MOST lets ListView measure every row and report their total.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Relies on layout params already assigned by the parent; writing the measured height
        // there makes later layout passes use the full content height.
        params.height = getMeasuredHeight();
    }
}
