/*
 * Hosts the history screen as three tabs: all transactions, purchases and credits. onStart asks
 * the presenter to load the history. When the presenter calls back setTransactions, a new pager
 * adapter gets one HistoryFragment per tab, each with the list the presenter filters for it, and
 * the tab layout is tied to the pager. onDestroyView releases the binding and tells the presenter,
 * which clears its pending request.
 */
package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.databinding.FragmentTabsHistoryBinding;
import com.sybetra.gpay.ui.regularUser.history.HistoryFragment;
import com.sybetra.gpay.ui.regularUser.history.Transaction;

import java.util.List;

public class HistoryTabsFragment extends BaseTabFragment<HistoryTabsContract.HistoryTabsView, HistoryTabsContract.HistoryTabsPresenter> implements HistoryTabsContract.HistoryTabsView {

    FragmentTabsHistoryBinding screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_tabs_history, container, false);
        return screen.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen fetches the history again and
        // rebuilds the tabs.
        presenter.loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomViewListener.onBottomTabFragmentSelected(R.id.historyItem);
    }

    @Override
    public void onDestroyView() {
        screen.unbind();
        presenter.viewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void setTransactions(List<Transaction> transactions) {
        HistoryFragmentPagerAdapter adapter = new HistoryFragmentPagerAdapter(
                getChildFragmentManager(),
                getContext());

        adapter.add(HistoryFragment.newInstance(presenter.getTransactions(HistoryTabsPresenter.ALL)), getString(R.string.tab_all));
        adapter.add(HistoryFragment.newInstance(presenter.getTransactions(HistoryTabsPresenter.PURCHASES)), getString(R.string.tab_purchases));
        adapter.add(HistoryFragment.newInstance(presenter.getTransactions(HistoryTabsPresenter.CREDITS)), getString(R.string.tab_credits));

        screen.historyViewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every tab alive while any one of them is shown.
        screen.historyViewPager.setOffscreenPageLimit(2);
        // Tab titles are taken from the labels added to the adapter above.
        screen.historyTabLayout.setupWithViewPager(screen.historyViewPager);

    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    public static HistoryTabsFragment newInstance() {

        Bundle args = new Bundle();

        HistoryTabsFragment fragment = new HistoryTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentItemId() {
        return R.id.historyItem;
    }


}
