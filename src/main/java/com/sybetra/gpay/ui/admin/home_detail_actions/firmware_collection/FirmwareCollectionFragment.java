/*
 * Shows one list of machines for two tasks picked by a type string: firmware update with a
 * machine-control button, or collection. The list's selection lives in the inherited
 * selectedActionItems map, keyed by adapter position, and the select-all checkbox is kept in step
 * with it. Each onResume clears no state: it sets a listener on the presenter, then chains
 * repository calls from admin accounts to locations to machines. The machines that come back are
 * matched to rows by name to fill in version names. In firmware mode, each change in selection
 * passes the selected count to the presenter.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.admin.AdminRepository;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.FragmentFirmwareCollectionBinding;
import com.sybetra.gpay.navigation.NavigableView;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceFragment;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDevicePresenter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_network_recycler.MachineNetworkAdapter;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.common.FirmwareCollectionAdapter;

import java.util.List;

import javax.inject.Inject;

public class FirmwareCollectionFragment extends BaseDeviceFragment<FirmwareCollectionContract.View, FirmwareCollectionContract.Presenter> implements FirmwareCollectionContract.View {

    /**
     * The value is put in the arguments bundle and later compared with actionName. Any value other
     * than TYPE_COLLECT gets the firmware branch in onCreateView.
     */
    private static final String TYPE_FIRMWARE_CONTROL = "firmware";
    private static final String TYPE_COLLECT = "collect";


    private FragmentFirmwareCollectionBinding screen;
    @Inject AdminRepository adminRepository;
    @Inject Router router;

    /**
     * This is the second step of the onResume chain, and only the first location's ID is passed
     * on. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private AdminRepository.OnGetLocationsListener onGetLocationsListener = (List<Location> locations) -> {
        presenter.getMachines(locations.get(0).getLocationID());
    };

    /**
     * This is the first step of the chain: only the first account's ID is used to request its
     * locations.
     */
    private AdminRepository.OnGetAccountsListener onGetAccountsListener = accounts -> adminRepository.getLocations(accounts.get(0).getAccountID(), onGetLocationsListener);

    public static FirmwareCollectionFragment newFirmwareControlInstance(boolean inAssignedRoom, String roomName) {
        return newInstance(inAssignedRoom, roomName, TYPE_FIRMWARE_CONTROL);
    }

    public static FirmwareCollectionFragment newCollectInstance(boolean inAssignedRoom, String roomName) {
        return newInstance(inAssignedRoom, roomName, TYPE_COLLECT);
    }

    /**
     * Both public factories end here, so the two modes differ only in the type string stored in
     * the arguments.
     */
    private static FirmwareCollectionFragment newInstance(boolean inAssignedRoom, String roomName, String type) {
        FirmwareCollectionFragment fragment = new FirmwareCollectionFragment();
        fragment.setArguments(getBundle(type, roomName, inAssignedRoom));
        return fragment;
    }

    @Override
    public boolean isOnlyUnassignedMachines() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super runs first, but the view it returns is dropped; the binding inflated next becomes
        // the fragment's root.
        super.onCreateView(inflater, container, savedInstanceState);
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_collection, container, false);

        screen.devicesRecyclerView.setAdapter(machineBluetoothAdapter);
        screen.devicesRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(screen.devicesRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        screen.devicesRecyclerView.addItemDecoration(itemDecoration);

        // Collect mode only relabels the button and shows the description. Firmware mode starts
        // both buttons disabled, and the setEnable/setControl methods below are the way they can
        // be switched on again.
        if(actionName.equals(TYPE_COLLECT)) {
            screen.updateFirmware.setText(getString(R.string.run_collection));
            screen.description.setVisibility(View.VISIBLE);
        }else {
            screen.updateFirmware.setEnabled(false);
            screen.machineControl.setEnabled(false);
            screen.machineControl.setVisibility(View.VISIBLE);
            screen.description.setVisibility(View.GONE);
            screen.updateFirmware.setText(getString(R.string.update_firmware));
            screen.machineControl.setOnClickListener(v -> {
                // Machine control acts on a single item, the value under keyAt(0), even when
                // several rows are selected.
                if(selectedActionItems.size() != 0) {
                    presenter.onMachineControlClick(selectedActionItems.get(selectedActionItems.keyAt(0)));
                }else {
                    showMessageDialog(getString(R.string.select_device_in_room_message));
                }
            });
        }

//          Adjust guideline
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) screen.guidelineMiddle.getLayoutParams();
        // A percent of 0 moves the middle guideline to the parent's starting edge.
        layoutParams.guidePercent = 0f;
        screen.guidelineMiddle.setLayoutParams(layoutParams);

        // A tap toggles that row. On select, the row is stored under its position and becomes
        // selectedRoomDevice. On deselect, selectedRoomDevice is cleared even if other rows stay
        // selected, and selectedMachinePosition keeps its old value.
        machineBluetoothAdapter.setInteractionItem((selectedDevice, position) -> {
            if(selectedDevice.isSelected()) {
                selectedDevice.setSelected(false);
                selectedActionItems.remove(position);
                selectedRoomDevice = null;
            } else {
                selectedDevice.setSelected(true);
                selectedActionItems.put(position, selectedDevice);
                selectedMachinePosition = position;
                selectedRoomDevice = selectedDevice;
            }
            // The check compares counts: with 3 rows, the third selection checks the box and
            // dropping back to 2 unchecks it; setSelectAllCheckbox changes nothing when the box
            // already matches.
            boolean selectedAll = selectedActionItems.size() == machineBluetoothAdapter.getItemCount();
            setSelectAllCheckbox(selectedAll);

            if(actionName.equals(TYPE_FIRMWARE_CONTROL)) presenter.onSelectionChange(selectedActionItems.size());

            machineBluetoothAdapter.notifyDataSetChanged();
        });

        screen.updateFirmware.setOnClickListener(v -> {
            if(selectedActionItems.size() != 0) {
                sendItem();
            }else {
                showMessageDialog(getString(R.string.select_device_in_room_message));
            }
        });

        screen.selectAllCheckbox.setOnClickListener(view -> {
            // The tap has already toggled the box: it is put back, so that the value is read
            // before this method toggles the box, and the negation decides whether every row is
            // selected or all are cleared.
            screen.selectAllCheckbox.toggle();
            boolean checked = toggleSelectAllCheckbox();
            selectAllMachines(!checked);
        });


        return screen.getRoot();
    }

    @Override
    protected boolean displaySetupComplete() {
        // Setup completion is shown in firmware mode and hidden in collect mode.
        return !actionName.equals(TYPE_COLLECT);
    }

    @Override
    protected AbstractBluetoothAdapter getMachineBluetoothAdapter() {
        // The adapter gets the mode string so that its rows can follow the current mode.
        return new FirmwareCollectionAdapter(actionName);
    }

    @Override
    protected MachineNetworkAdapter getMachinesNetworkAdapter() {
        return new MachineNetworkAdapter();
    }

    @Override
    protected void setSelectedAllText() {
        // The box is forced unchecked. Only when it had been checked and nothing is selected are
        // the selection state and presenter count reset as well.
        boolean checked = setSelectAllCheckbox(false);
        if (checked) {
            if (selectedActionItems.size() == 0) {
                selectAllMachines(false);
            }
        }
    }

    /**
     * The return value is the state before the toggle. The label set here matches the state after
     * it: select-all when the box ends unchecked, deselect-all when it ends checked.
     */
    private boolean toggleSelectAllCheckbox() {
        boolean checked = screen.selectAllCheckbox.isChecked();
        String checkAllText = checked ? getString(R.string.select_all) : getString(R.string.deselect_all);
        screen.selectAllCheckbox.setText(checkAllText);
        screen.selectAllCheckbox.toggle();
        return checked;
    }

    /**
     * The box toggles only when it differs from the requested state, and the result reports
     * whether it changed. For example, a checked box with false requested toggles and returns
     * true.
     */
    private boolean setSelectAllCheckbox(boolean checked) {
        if(checked != screen.selectAllCheckbox.isChecked()) {
            toggleSelectAllCheckbox();
            return true;
        } else return false;
    }

    /**
     * Selecting all makes the first row selectedActionItem and stores every row under its index.
     * Keys put again overwrite their old entries, so the map is not cleared first. Clearing
     * empties the map and the single selection before every row is unmarked, and each row is
     * redrawn one at a time.
     */
    private void selectAllMachines(boolean selectAll) {
        if (selectAll) {
            if (machineBluetoothAdapter.getItemCount() > 0) {
                selectedActionItem = machineBluetoothAdapter.getItems().get(0);
            }
        } else {
            selectedActionItem = null;
            selectedActionItems.clear();
        }
        for (int i = 0; i < machineBluetoothAdapter.getItemCount(); i++) {
            ActionItem item = machineBluetoothAdapter.getItems().get(i);
            item.setSelected(selectAll);
            if (selectAll) {
                selectedActionItems.put(i, item);
            }
            machineBluetoothAdapter.notifyItemChanged(i);
        }
        // Like the row-tap handler, this reports the count to the presenter in firmware mode only.
        if(actionName.equals(TYPE_FIRMWARE_CONTROL)) presenter.onSelectionChange(selectedActionItems.size());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setupView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before the account request starts, so the machines that arrive at
        // the end of the chain find a receiver.
        presenter.setOnGetMachinesListener(onGetMachinesListener);
        adminRepository.getAdminAccounts(onGetAccountsListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screen.unbind();
    }

    @Override
    public void inject() {
        // Through the injector class, this fills the presenter, local data, adminRepository and
        // router.
        fragmentComponent.inject(this);
    }

    @Override
    public void setControlButtonVisiblity(boolean visibile) {
        screen.machineControl.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setControlButtonEnabled(boolean enable) {
        screen.machineControl.setEnabled(enable);
    }

    @Override
    public void setEnableUpdateFirmwareButton(boolean enable) {
        screen.updateFirmware.setEnabled(enable);
    }

    @Override
    public void navigateMachineControlFragment(ActionItem item) {
        // The host activity is cast to NavigableView; a host that is not one throws
        // ClassCastException.
        router.openMachineControlFragment((NavigableView) getActivity(), item);
    }

    /**
     * Every row is checked against every machine by exact equality of title and name. When several
     * machines share a name, the last one in the list sets the version. The list is redrawn once
     * at the end.
     */
    private BaseDevicePresenter.OnGetMachinesListener onGetMachinesListener = machines -> {
        for (int i = 0; i < machineBluetoothAdapter.getItemCount(); i++) {
            for (Machine machine : machines) {
                if (machineBluetoothAdapter.getItems().get(i).title.equals(machine.getName())) {
                    machineBluetoothAdapter.getItems().get(i).setFullVersionName(machine.getVersion());
                }
            }
        }
        machineBluetoothAdapter.notifyDataSetChanged();
    };
}
