package com.sybetra.gpay.ui.regularUser.promos;

import com.sybetra.core.base.MvpNullObjectBasePresenter;

import javax.inject.Inject;

/**
 * The promotions tab has no logic beyond its view.
 */
public class PromoRegularPresenter extends MvpNullObjectBasePresenter<PromoRegularContract.PromoView> implements PromoRegularContract.PromoPresenter {

    @Inject
    public PromoRegularPresenter() {
    }
}
