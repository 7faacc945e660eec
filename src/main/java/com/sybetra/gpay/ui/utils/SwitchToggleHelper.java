/*
 * Moves the white circle drawable of a SwitchCompat to its right side when checked and to its left
 * side when unchecked, so the knob image follows the state.
 */
package com.sybetra.gpay.ui.utils;

import androidx.appcompat.widget.SwitchCompat;

import com.sybetra.gpay.R;

public class SwitchToggleHelper {
    public static void setButtonCheckedBackGround(SwitchCompat button, boolean isChecked) {
        if (isChecked) {
            // A resource id of 0 leaves that side without a drawable, so only one side shows the
            // circle at a time.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_circle, 0);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_circle, 0, 0, 0);
        }

    }
}
