package com.sybetra.gpay.base;

import com.sybetra.core.base.MvpContract;

/**
 * A screen of the bottom bar: it names the bar item it belongs to.
 */
public abstract class BaseTabFragment<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        extends BaseFragment<V, P> {

    public abstract int getFragmentItemId();
}
