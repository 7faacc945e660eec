/*
 * Shows the machines found by Bluetooth scanning in two lists, one for washers and one for dryers,
 * and lets the user filter them or request service. Items arrive through the RxBus add and remove
 * streams, or through the tagged Bus handlers, and are parsed by title prefix and number into two
 * TreeMaps. After each change, the affected map's values are copied into its MachinesAdapter. Each
 * adapter is wrapped in a SimpleSectionedRecyclerViewAdapter so that section headers can be shown.
 * The maps and subscriptions belong to one view lifetime: they are made in onCreateView and the
 * subscriptions are disposed in onDestroyView. Scanning runs on the host activity only between
 * onResume and onPause.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.sybetra.adapter.SimpleSectionedRecyclerViewAdapter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentMachinesBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.RoomMachinesDialog;
import com.sybetra.gpay.ui.regularUser.main.BLEScanning;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewContract;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewPresenter;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;
import com.sybetra.gpay.ui.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

public class MachinesFragment extends BaseTabFragment<MachinesContract.MachinesView, MachinesContract.MachinesPresenter>
        implements MachinesContract.MachinesView, RoomViewContract.RoomViewView {

    public static final String TAG = "MachinesFragment";
    /**
     * Read from the arguments in onCreateView; it is false unless newInstance set it.
     */
    boolean visibleBackButton;

    public static final String ADD_MACHINE = "ADD_MACHINE";
    public static final String REMOVE_MACHINE = "REMOVE_MACHINE";

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_MACHINE_FRAGMENT_TAG";
    private static final String KEY_VISIBLE_BACK_BUTTON = "key_visible_back_button";

    private FragmentMachinesBinding screen;
    private GridLayoutManager layoutWashers;
    private GridLayoutManager layoutDryers;
    private MachinesAdapter mWashersAdapter;
    private MachinesAdapter mDryersAdapter;
    private SimpleSectionedRecyclerViewAdapter mDryersSectionedAdapter;
    private SimpleSectionedRecyclerViewAdapter mWashersSectionedAdapter;
    /**
     * Holds the section headers shared by both sectioned wrappers; addSection passes all of them
     * to each wrapper, and clearReferences empties the set.
     */
    private Set<SimpleSectionedRecyclerViewAdapter.Section> sections = new HashSet<>();
    @Inject Bus mBus;
    @Inject RoomViewPresenter roomViewPresenter;
    @Inject TokenManager mSessionManager;

    private Disposable addMachineDisposable;
    private Disposable removeMachineDisposable;

    /**
     * Keyed by the machine number parsed from the title, so the lists come out in numeric order.
     * For example, keys 2, 11 and 5 are listed as 2, 5, 11, not in string order.
     */
    private Map<Integer, ActionItem> dryersMap = new TreeMap<>();
    private Map<Integer, ActionItem> washersMap = new TreeMap<>();

    /**
     * Puts the flag in the fragment arguments so that the framework keeps it when it recreates the
     * fragment. getArguments() in onCreateView is non-null only for instances built here.
     */
    public static MachinesFragment newInstance(boolean visibleBackButton) {
        MachinesFragment fragment = new MachinesFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_VISIBLE_BACK_BUTTON, visibleBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // roomViewPresenter is dereferenced here, so injection must already have run before
        // onAttach.
        roomViewPresenter.attachView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        roomViewPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        visibleBackButton = getArguments().getBoolean(KEY_VISIBLE_BACK_BUTTON);
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machines, container, false);
        // The adapters are built from the maps as they are at this point. The maps are replaced a
        // few lines below, and filterMachines("all") then refills the adapters from those new
        // empty maps.
        mWashersAdapter = new MachinesAdapter(new ArrayList<>(washersMap.values()), MachinesAdapter.TYPE_WASHERS);
        mDryersAdapter = new MachinesAdapter(new ArrayList<>(dryersMap.values()), 1);

        screen.filterSpinner.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.all_btn:
                    filterMachines("all");
                    screen.washersRecyclerView.setPadding(0,0,0,0);
                    break;
                case R.id.washers_btn:
                    filterMachines("W");
                    // Only the washers-only filter adds bottom padding of the shadow height; "all"
                    // resets it to 0, and the dryers filter leaves whatever padding was set
                    // before.
                    screen.washersRecyclerView.setPadding(0,0,0, (int) getResources().getDimension(R.dimen.device_list_bottom_shadow_height));
                    break;
                case R.id.dryer_btn:
                    filterMachines("D");
                    break;
            }
        });

        // Each call rebuilds both grids' layout managers and sectioned wrappers, so the second
        // call's objects are the ones left on the views. The boolean only chooses the click
        // listener for the adapter passed in.
        setupMachinesAdapter(container, mWashersAdapter, true);
        setupMachinesAdapter(container, mDryersAdapter, false);

        // Each new view starts with empty maps, so machines from an earlier view lifetime are
        // dropped until they are reported again.
        dryersMap = new TreeMap<>(Integer::compareTo);
        washersMap = new TreeMap<>(Integer::compareTo);

        screen.requestBtn.setOnClickListener(v -> {
            roomViewPresenter.getMachines();
        });

        User user = mSessionManager.getUser();

        // The request button is shown only when the signed-in user has request service enabled.
        screen.requestBtn.setVisibility(user.isRequestServiceEnabled() ? View.VISIBLE : View.GONE);

        filterMachines("all");

        Log.e(TAG, "onCreateView");

        // Digits are stripped out of the whole title to get the id. For example, "WD12" gives 12,
        // and a title with no digits gives an empty string, which throws NumberFormatException.
        // The try also covers the parse inside addMachine, so a title such as "W1a" (id 1, but
        // substring "1a") is logged here instead of throwing.
        addMachineDisposable = RxBus.subscribe(message -> {
            if (message instanceof ActionItem) {
                ActionItem device = (ActionItem) message;
                try {
                    int id = Integer.valueOf(device.title.replaceAll("\\D+", ""));

                    // Stops early only when the number is already in both maps; otherwise
                    // addMachine applies its own per-type duplicate check.
                    if(dryersMap.containsKey(id) && washersMap.containsKey(id)){
                        return;
                    }

                    addMachine(device);
                } catch (NumberFormatException e) {
                    Log.e("Parsing error", device.title + " is not contain number " + TAG);
                }
            }
        });
        // A machine that turned busy leaves the lists when its number is known.
        removeMachineDisposable = RxBus.subscribeRemoval(message -> {
            if (message instanceof ActionItem) {
                ActionItem device = (ActionItem) message;
                int id;
                try {
                    id = Integer.valueOf(device.title.replaceAll("\\D+", ""));
                    // A title is removed only if its number is in at least one map. For example,
                    // "D4" is passed on only while key 4 is present.
                    if (dryersMap.containsKey(id) || washersMap.containsKey(id)) {
                        removeMachine(device);
                    }
                } catch (NumberFormatException e) {
                    Log.e("Parsing error", device.title + " is not contain number " + TAG);
                }
            }
        });

        return screen.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        bottomViewListener.onBottomTabFragmentSelected(R.id.machinesItem);
        // Casting a null activity gives null, hence the check; a host that does not implement
        // BLEScanning would fail the cast.
        bLEScanning = (BLEScanning) getActivity();
        if (bLEScanning != null)
            bLEScanning.startScanning(true);

        Log.e(TAG, "onResume");
    }

    private BLEScanning bLEScanning;

    @Override
    public void onStart() {
        super.onStart();

        Log.e(TAG, "onStart");
    }

    @Override
    public void onPause() {
        // Stops the scan started in onResume before the fragment pauses, so scanning runs only
        // while the fragment is resumed.
        if (bLEScanning != null)
            bLEScanning.stopScanning();

        super.onPause();

        Log.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.e(TAG, "onStop");
    }

    private void setupMachinesAdapter(ViewGroup container, MachinesAdapter adapter, boolean isWasher) {
        // The span count is 1, so each cell, header or machine, takes a full row.
        layoutWashers = new GridLayoutManager(container.getContext(), 1);
        layoutDryers = new GridLayoutManager(container.getContext(), 1);

        mWashersSectionedAdapter =
                new SimpleSectionedRecyclerViewAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item,
                        android.R.id.text1, mWashersAdapter);
        mDryersSectionedAdapter =
                new SimpleSectionedRecyclerViewAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item,
                        android.R.id.text1, mDryersAdapter);

        screen.washersRecyclerView.setLayoutManager(layoutWashers);
        screen.dryersRecyclerView.setLayoutManager(layoutDryers);
        // Section headers (view type 0) span the full row
        layoutWashers.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mWashersSectionedAdapter.getItemViewType(position) == 0)
                        ? layoutWashers.getSpanCount() : 1;
            }
        });
        layoutDryers.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mDryersSectionedAdapter.getItemViewType(position) == 0)
                        ? layoutDryers.getSpanCount() : 1;
            }
        });
        screen.washersRecyclerView.setAdapter(mWashersSectionedAdapter);
        screen.dryersRecyclerView.setAdapter(mDryersSectionedAdapter);
        screen.washersRecyclerView.setNestedScrollingEnabled(false);
        screen.dryersRecyclerView.setNestedScrollingEnabled(false);

        if(isWasher){
            // Tapping a machine posts it on the injected Bus under
            // "SHOW_SCREEN_TAG_MACHINES_DETAIL", with setWasher recording which list it came from.
            adapter.setInteractionItem((item, position) ->
                    mBus.post("SHOW_SCREEN_TAG_MACHINES_DETAIL",
                            item.setWasher(true)));
        } else {
            adapter.setInteractionItem((item, position) ->
                    mBus.post("SHOW_SCREEN_TAG_MACHINES_DETAIL",
                            item.setWasher(false)));
        }
    }

    /**
     * Removes the first entry whose Bluetooth address matches and returns at once. Returning right
     * after the removal also ends the keySet iteration before the changed TreeMap is iterated
     * again. Null values are skipped.
     */
    private boolean removeFromMap(Map<Integer, ActionItem> map, String address) {
        for (Integer id : map.keySet()) {
            if (map.get(id) != null && map.get(id).deviceFound.getBluetoothDevice().getAddress().equals(address)) {
                map.remove(id);
                return true;
            }
        }
        return false;
    }

    /**
     * Lets a device that is now reported as the other machine type stay in only one list. For
     * example, if address A was listed as washer "W3" and now arrives as "D3", key 3 goes into
     * dryersMap and the washer entry for A is removed. The washers adapter is refreshed only if
     * something was removed.
     */
    private void notifyIfItemRemovedFromMap(MachinesAdapter adapter, Map<Integer, ActionItem> map, ActionItem deviceFound) {
        boolean removed = removeFromMap(map, deviceFound.deviceFound.getBluetoothDevice().getAddress());
        if (removed)
            replaceAdapterData(adapter, new ArrayList<>(map.values()));
    }

    @Override
    @Subscribe(tags = {@Tag(ADD_MACHINE)})
    public void addMachine(ActionItem device) throws NumberFormatException {
        if (device.title.startsWith("WD")) {
            // A "WD" title goes into both maps under the same number, for example "WD5" under key
            // 5 in each. It is skipped only if both maps already hold that key.
            if (washersMap.containsKey(Integer.valueOf(device.title.substring(2)))
                    && dryersMap.containsKey(Integer.valueOf(device.title.substring(2))))
                return;
            Log.e(TAG, "add Washer & add Dryer "+device.title.substring(2));
            washersMap.put(Integer.valueOf(device.title.substring(2)), device);
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));

            dryersMap.put(Integer.valueOf(device.title.substring(2)), device);
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
            return;
        }
        else if (device.title.startsWith("DD")) {
            // A number already in the dryers map is skipped, so a repeat report does not refresh
            // the list.
            if(dryersMap.containsKey(Integer.valueOf(device.title.substring(2))))
                return;
            Log.e(TAG, "add Dryer "+device.title.substring(2));
            dryersMap.put(Integer.valueOf(device.title.substring(2)), device);
            notifyIfItemRemovedFromMap(mWashersAdapter, washersMap, device);
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
        else if (device.title.startsWith("W")) {
            if(washersMap.containsKey(Integer.valueOf(device.title.substring(1))))
                return;
            Log.e(TAG, "add Washer "+device.title.substring(1));
            washersMap.put(Integer.valueOf(device.title.substring(1)), device);
            notifyIfItemRemovedFromMap(mDryersAdapter, dryersMap, device);
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));
        }
        else if (device.title.startsWith("D")) {
            if(dryersMap.containsKey(Integer.valueOf(device.title.substring(1))))
                return;
            Log.e(TAG, "add Dryer "+device.title.substring(1));
            dryersMap.put(Integer.valueOf(device.title.substring(1)), device);
            notifyIfItemRemovedFromMap(mWashersAdapter, washersMap, device);
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
        else if (device.title.startsWith("Y")) {
            if(washersMap.containsKey(Integer.valueOf(device.title.substring(1))))
                return;
            Log.e(TAG, "add Washer "+device.title.substring(1));
            washersMap.put(Integer.valueOf(device.title.substring(1)), device);
            notifyIfItemRemovedFromMap(mDryersAdapter, dryersMap, device);
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));
        }
        else if (device.title.startsWith("T")) {
            if(dryersMap.containsKey(Integer.valueOf(device.title.substring(1))))
                return;
            Log.e(TAG, "add Dryer "+device.title.substring(1));
            dryersMap.put(Integer.valueOf(device.title.substring(1)), device);
            notifyIfItemRemovedFromMap(mWashersAdapter, washersMap, device);
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
    }

    /**
     * Uses the same prefix order as addMachine. A "WD" title is removed from both maps, as
     * addMachine puts it in both.
     */
    @Override
    @Subscribe(tags = {@Tag(REMOVE_MACHINE)})
    public void removeMachine(ActionItem device) {
        Log.e(TAG, "removeMachine");
        if (device.title.startsWith("WD")) {
            // Removing a key that is not present leaves the map as it is, but the adapter is still
            // refreshed.
            washersMap.remove(Integer.valueOf(device.title.substring(2)));
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));
            dryersMap.remove(Integer.valueOf(device.title.substring(2)));
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
        else if (device.title.startsWith("DD")) {
            dryersMap.remove(Integer.valueOf(device.title.substring(2)));
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
        else if (device.title.startsWith("W")) {
            washersMap.remove(Integer.valueOf(device.title.substring(1)));
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));
        }
        else if (device.title.startsWith("D")) {
            dryersMap.remove(Integer.valueOf(device.title.substring(1)));
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
        else if (device.title.startsWith("Y")) {
            washersMap.remove(Integer.valueOf(device.title.substring(1)));
            replaceAdapterData(mWashersAdapter, new ArrayList<>(washersMap.values()));
        }
        else if (device.title.startsWith("T")) {
            dryersMap.remove(Integer.valueOf(device.title.substring(1)));
            replaceAdapterData(mDryersAdapter, new ArrayList<>(dryersMap.values()));
        }
    }

    /**
     * The full-change notification follows the wholesale replacement of the list, because no
     * single-item positions are known. The data is the map's values in key order.
     */
    private void replaceAdapterData(MachinesAdapter mAdapter, List<ActionItem> data) {
        mAdapter.replaceAll(data);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        // Runs before the subscriptions are disposed. The subscribers do not touch the binding, so
        // a late event cannot hit the nulled screen.
        clearReferences();

        // Disposes the two subscriptions made in onCreateView, so each view lifetime owns exactly
        // one pair.
        RxBus.unsubscribe(addMachineDisposable);
        RxBus.unsubscribe(removeMachineDisposable);

        super.onDestroyView();
    }

    private void clearReferences() {
        // Detaching the layout managers and unbinding drop the view references held by this
        // fragment once its view is gone.
        screen.washersRecyclerView.setLayoutManager(null);
        screen.dryersRecyclerView.setLayoutManager(null);

        layoutWashers = null;

        sections.clear();

        screen.unbind();
        screen = null;
    }

    @Override
    public void addSection(int position, String title) {
        // Every known section is passed to both wrappers. The array order comes from the HashSet,
        // so it is not the order in which sections were added.
        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(position, title));
        SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
        mDryersSectionedAdapter.setSections(sections.toArray(dummy));
        mDryersSectionedAdapter.notifyItemInserted(position);

        SimpleSectionedRecyclerViewAdapter.Section[] dummy2 = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
        mWashersSectionedAdapter.setSections(sections.toArray(dummy2));
        mWashersSectionedAdapter.notifyItemInserted(position);
    }

    @Override
    public void showMachines(List<ActionItem> machines) {
        // Only the washers adapter receives this list, and no change notification is sent here.
        mWashersAdapter.replaceAll(machines);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    /**
     * "all" fills both lists, "D" fills only dryers, and any string starting with "W" fills only
     * washers. Any other string clears both adapters but leaves their visibility unchanged.
     */
    public void filterMachines(String filterString) {
        clearAdapters();
        if (filterString.equals("all")) {
            for (ActionItem actionItem : washersMap.values()) {
                mWashersAdapter.addMachine(actionItem);
            }
            for (ActionItem actionItem : dryersMap.values()) {
                mDryersAdapter.addMachine(actionItem);
            }
            setViewsVisibility(View.VISIBLE, View.VISIBLE);
        }
        else if (filterString.equals("D")) {
            for (ActionItem actionItem : dryersMap.values()) {
                mDryersAdapter.addMachine(actionItem);
            }
            setViewsVisibility(View.VISIBLE, View.GONE);
        }
        else if (filterString.startsWith("W"))  {
            for (ActionItem actionItem : washersMap.values()) {
                mWashersAdapter.addMachine(actionItem);
            }
            setViewsVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * Each type's label and list share one visibility value.
     */
    private void setViewsVisibility(int dryers, int washers) {
        screen.dryersTextView.setVisibility(dryers);
        screen.washersTextView.setVisibility(washers);
        screen.dryersRecyclerView.setVisibility(dryers);
        screen.washersRecyclerView.setVisibility(washers);
    }

    private void clearAdapters() {
        mWashersAdapter.clear();
        mDryersAdapter.clear();
    }

    @Override
    public void addMachines(List<RecentlyStartedMachine> machines) {
        // Shows the recently started machines in a dialog. Any fragment already tagged "dialog" is
        // removed in the same transaction, so only one dialog is open at a time. The back-stack
        // entry lets Back undo the transaction. This needs an attached activity.
        RoomMachinesDialog roomMachinesDialog = RoomMachinesDialog.newInstance(machines);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        DialogFragment prev = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        roomMachinesDialog.show(ft, "dialog");
    }

    @Override
    public void showError(Throwable throwable) {
        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoMachinesMessage() {
        Toast.makeText(context, R.string.no_machines_found_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getFragmentItemId() {
        return R.id.machinesItem;
    }

    @Override
    public void blockUserInterface(boolean block) {
        // This may be called after onDestroyView has nulled the binding, so it does nothing then.
        if (screen != null && screen.requestBtn != null) {
            screen.requestBtn.setEnabled(!block);
        }
    }

}
