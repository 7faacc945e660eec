/*
 * A FrameLayout that inflates the closable_bar layout into itself and hands a title and a close
 * click listener to that layout's binding. The title starts as the first ClosableBar styleable
 * attribute from XML, and setTitle or setOnCloseListener can replace the title or set the listener
 * later.
 */
package com.sybetra.gpay.ui.admin.machine_setup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.ClosableBarBinding;

public class ClosableBar extends FrameLayout {

    private ClosableBarBinding binding;

    public ClosableBar(Context context) {
        this(context, null);
    }

    public ClosableBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClosableBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this with true makes the inflated layout a child of the bar, so nothing else has
        // to be added.
        binding = DataBindingUtil.inflate(inflater, R.layout.closable_bar, this, true);

        final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ClosableBar, 0, 0);

        try {
            binding.setTitleContent(attributes.getString(0));
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Recycling in finally releases the TypedArray even when reading the title throws.
            attributes.recycle();
        }
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        binding.setListener(listener);
    }

    public void setTitle(String title) {
        binding.setTitleContent(title);
    }
}
