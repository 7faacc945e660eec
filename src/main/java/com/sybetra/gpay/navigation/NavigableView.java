package com.sybetra.gpay.navigation;

import com.sybetra.gpay.base.BaseFragment;

/**
 * A host activity that shows a screen in its content container, keeping the previous one on the
 * back stack.
 */
public interface NavigableView {

    <F extends BaseFragment> void navigateTo(F fragment);
}
