package com.sybetra.gpay.ui.utils;

/**
 * The host of the bottom bar: a tab screen reports which bar item it belongs to.
 */
public interface BottomViewListener {

    void onBottomTabFragmentSelected(int menuItemId);
}
