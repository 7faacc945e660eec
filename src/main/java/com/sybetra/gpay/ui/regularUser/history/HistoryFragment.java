/*
 * Shows one list of transactions, handed in through the fragment arguments, in a vertical
 * RecyclerView with divider lines. newInstance stores the list in a Bundle, onViewCreated reads it
 * back into the transactions field, and onStart passes it to the adapter. Because onStart runs
 * after onViewCreated, the field is set before replaceItems uses it. The binding created in
 * onCreateView is released in onDestroyView.
 */
package com.sybetra.gpay.ui.regularUser.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.FragmentHistoryBinding;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment<HistoryContract.HistoryView, HistoryContract.HistoryPresenter> implements HistoryContract.HistoryView {

    /**
     * Key that newInstance writes with and onViewCreated reads with; both sides must use the same
     * value.
     */
    private static final String TRANSACTIONS_KEY = "TRANSACTIONS_KEY";

    HistoryAdapter mAdapter = new HistoryAdapter();
    FragmentHistoryBinding screen;
    ArrayList<Transaction> transactions;

    public static HistoryFragment newInstance(ArrayList<Transaction> transactions) {
        Bundle bundle = new Bundle();
        // The list is kept in the arguments rather than only in a field, so it is restored
        // together with the fragment when the system recreates it.
        bundle.putParcelableArrayList(TRANSACTIONS_KEY, transactions);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

        screen.historyRecyclerView.setAdapter(mAdapter);
        // Vertical and not reversed, so the first transaction in the list appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext(),
                LinearLayoutManager.VERTICAL, false);
        screen.historyRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(screen.historyRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        // Swaps the default divider for the horizontal_divider drawable.
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        screen.historyRecyclerView.addItemDecoration(mDividerItemDecoration);

        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the field stays null and the adapter is given null in onStart.
            transactions = getArguments().getParcelableArrayList(TRANSACTIONS_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host to mark the history item as selected in the bottom navigation each time
        // this page becomes visible.
        bottomViewListener.onBottomTabFragmentSelected(R.id.historyItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the page loads the same list into the adapter
        // again.
        mAdapter.replaceItems(transactions);
    }

    @Override
    public void onDestroyView() {
        // Releases the binding tied to the view that is being torn down.
        screen.unbind();
        super.onDestroyView();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
