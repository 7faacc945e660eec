package com.sybetra.gpay.ui.regularUser.promos;

import com.sybetra.core.base.MvpContract;

/**
 * View and presenter of the promotions tab; the screen reads the session user itself, so neither
 * side has methods.
 */
public interface PromoRegularContract {

    interface PromoView extends MvpContract.View {
    }

    interface PromoPresenter extends MvpContract.Presenter<PromoView> {
    }
}
