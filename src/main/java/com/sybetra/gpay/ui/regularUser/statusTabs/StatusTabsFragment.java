/*
 * Hosts a two-tab screen in which a TabLayout and a ViewPager are kept in step. Swiping the pager
 * moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a tab moves the
 * pager. The device address given to newInstance travels in the arguments bundle and is read back
 * in onCreate. The binding made in onCreateView is released in onDestroyView, and each onResume
 * marks the status item on the bottom bar.
 */
package com.sybetra.gpay.ui.regularUser.statusTabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentStatusTabsBinding;

import javax.inject.Inject;

public class StatusTabsFragment extends BaseTabFragment<StatusTabsContract.StatusTabsView, StatusTabsContract.StatusTabsPresenter> implements StatusTabsContract.StatusTabsView {

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_STATUS_TABS_FRAGMENT_TAG";

    @Inject TokenManager mSessionManager;

    private FragmentStatusTabsBinding screen;
    public PagerAdapter adapter;

    /**
     * Holds the address read from the arguments; it stays null when the fragment has no arguments.
     */
    private String deviceId;

    /**
     * The key "deviceBtAddress" must match the one read in onCreate, or deviceId stays null.
     */
    public static StatusTabsFragment newInstance(String deviceBtAddress) {
        StatusTabsFragment fragment = new StatusTabsFragment();

        Bundle args = new Bundle();
        args.putString("deviceBtAddress", deviceBtAddress);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was built without newInstance, so the read is
        // skipped.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceBtAddress");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the bottom bar shows the status item again
        // after another screen was on top.
        bottomViewListener.onBottomTabFragmentSelected(R.id.statusItem);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_status_tabs, container, false);

        // Tab order sets the pager positions: position 0 is status and position 1 is room view.
        // Both tabs are added before the adapter is built, because the adapter takes its page
        // count (2) from getTabCount.
        screen.tabLayout.addTab(screen.tabLayout.newTab().setText(getString(R.string.status_tab_title)));
        screen.tabLayout.addTab(screen.tabLayout.newTab().setText(getString(R.string.room_view_tab_title)));
        screen.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new PagerAdapter (getChildFragmentManager(), screen.tabLayout.getTabCount());
        screen.pager.setAdapter(adapter);
        screen.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(screen.tabLayout));

        screen.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                screen.pager.setCurrentItem(tab.getPosition());
                // Each tab selection also asks the adapter to refresh its pages.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        return screen.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so the binding is released while the view still exists.
        screen.unbind();
        super.onDestroyView();
    }

    /**
     * Returns null until onCreateView has run.
     */
    public PagerAdapter getPageAdapter() {

        return adapter;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public int getFragmentItemId() {
        // Same menu id that onResume reports, which ties this fragment to the bottom bar's status
        // item.
        return R.id.statusItem;
    }
}
