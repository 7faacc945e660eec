package com.sybetra.gpay.ui.regularUser.history;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.injection.scopes.FragmentScope;

import javax.inject.Inject;

/**
 * One presenter shared by the history pages of a fragment scope; the tabs host loads the data.
 */
@FragmentScope
public class HistoryPresenter extends MvpNullObjectBasePresenter<HistoryContract.HistoryView> implements HistoryContract.HistoryPresenter {

    @Inject
    public HistoryPresenter() {
    }
}
