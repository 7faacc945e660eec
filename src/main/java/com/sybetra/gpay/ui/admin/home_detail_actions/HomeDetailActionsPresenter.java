package com.sybetra.gpay.ui.admin.home_detail_actions;

import com.sybetra.core.base.MvpNullObjectBasePresenter;

import javax.inject.Inject;

/**
 * The action host's presenter; the hosted fragment has its own.
 */
public class HomeDetailActionsPresenter extends MvpNullObjectBasePresenter<HomeDetailActionsContract.View>
        implements HomeDetailActionsContract.Presenter {

    @Inject
    public HomeDetailActionsPresenter() {
    }
}
