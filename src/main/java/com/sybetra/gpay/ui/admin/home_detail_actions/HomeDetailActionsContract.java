package com.sybetra.gpay.ui.admin.home_detail_actions;

import com.sybetra.core.base.MvpContract;

/**
 * The host of one admin action (firmware, collection, reports); its fragment does the work.
 */
public interface HomeDetailActionsContract {

    interface View extends MvpContract.View {
    }

    interface Presenter extends MvpContract.Presenter<View> {
    }
}
