/*
 * Lets an admin pair a machine found over Bluetooth with a machine record loaded for a location,
 * then connect to the device with that record. Two RecyclerViews share selection state kept in
 * this fragment: a Bluetooth row must be chosen first and a network row second, and each list
 * keeps at most one selected row, tracked by object and by index. Next is enabled only while both
 * are chosen. Pressing it copies the Bluetooth address into the network Machine and calls
 * connectBluetooth with it. The adapters, machine lists and connectBluetooth come from
 * BaseDeviceFragment.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.FragmentAdminMachinesBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceFragment;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_network_recycler.MachineNetworkAdapter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common.SetupBluetoothAdapter;
import com.sybetra.gpay.ui.commons.SpacingItemDecorator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MachineSetupAdminFragment extends BaseDeviceFragment<MachineSetupAdminContract.View, MachineSetupAdminContract.Presenter> implements MachineSetupAdminContract.View {

    private FragmentAdminMachinesBinding screen;
    private NavigationListener navigationListener;

    /**
     * Row positions of the current selections in each list; -1 when nothing is selected, set by
     * resetData and the unselect methods.
     */
    private int selectedNetworkIndex;
    private int selectedBluetoothIndex;

    /**
     * The selected objects themselves; both being non-null is the condition for enabling Next.
     */
    private ActionItem selectedBluetoothItem;
    private Machine selectedNetworkItem;

    /**
     * Set when Next is pressed; sendItem only calls connectBluetooth while this is false.
     */
    private boolean isAlreadyConnected;

    public MachineSetupAdminFragment() {
    }

    public static Fragment newInstance(String locationId) {
        MachineSetupAdminFragment fragment = new MachineSetupAdminFragment();
        // Passes "setup", the same value the Bluetooth tap handler compares actionName against
        // before connecting on tap.
        fragment.setArguments(getBundle("setup", locationId, false));

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: if the host activity does not implement NavigationListener the
        // field stays null and the binding gets no listener.
        if (getActivity() instanceof NavigationListener) {
            navigationListener = ((NavigationListener) getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_admin_machines, container, false);
        // Clears any selection left from an earlier view before the adapters are attached, so both
        // indices start at -1.
        resetData();

        screen.machinesNetwork.setAdapter(machinesNetworkAdapter);
        screen.machinesNetwork.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
        screen.machinesNetwork.addItemDecoration(new SpacingItemDecorator(1));

        screen.machinesBluetooth.setAdapter(machineBluetoothAdapter);
        screen.machinesBluetooth.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
        screen.machinesBluetooth.addItemDecoration(new SpacingItemDecorator(1));

        if (navigationListener != null) {
            screen.setListener(navigationListener);
        }

        // Without a location id no machines are requested.
        if(locationId != null){
            presenter.getMachines(locationId);
        }

        // The checkbox swaps the Bluetooth list between newMachines and allMachines;
        // isOnlyUnfilteredDevices reads the same checkbox.
        screen.newMachines.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                machineBluetoothAdapter.updateList(newMachines);
            } else {
                machineBluetoothAdapter.updateList(allMachines);
            }
        });

        // Both selections were just reset, so Next starts disabled.
        setCanGoNext();

        machineBluetoothAdapter.setInteractionItem((bluetoothItem, position) -> {
            // The state is read before unselectBothItems clears it, which makes a second tap on
            // the selected row a toggle: tapping row 2 selects it, tapping row 2 again leaves
            // nothing selected. Any Bluetooth tap also clears the network selection.
            boolean isSelected = bluetoothItem.isSelected();
            unselectBothItems();
            if (!isSelected) {
                selectBluetoothItem(bluetoothItem, position);
            }
            setCanGoNext();

            // in setup mode, tapping a bluetooth machine also connects to it
            if (actionName.equals("setup")) {
                if (selectedActionItem != null && selectedActionItem != bluetoothItem) {
                    // another item was tapped before this one
                    selectedActionItem.setSelected(false); // unselect previous item
                    connectBluetooth(selectedActionItem, null);
                    secondAI = bluetoothItem;
                } else {
                    connectBluetooth(bluetoothItem, null);
                    selectedActionItem = bluetoothItem;
                }
            }
        });

        // A network machine can be chosen only after a Bluetooth one; otherwise the tap just shows
        // a dialog and changes nothing.
        machinesNetworkAdapter.setInteractionItem((machine, position) -> {
            if (selectedBluetoothItem != null) {
                setNetworkItemSelection(machine, position);
                setCanGoNext();
            } else {
                showMessageDialog(getString(R.string.select_machine_in_room_message));
            }
        });

        screen.nextButton.setOnClickListener(v -> {
            // The flag is set before connecting so that sendItem, if called afterwards, skips its
            // own connectBluetooth call.
            isAlreadyConnected = true;
            setupMachines();
        });

        return screen.getRoot();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    protected AbstractBluetoothAdapter getMachineBluetoothAdapter() {
        return new SetupBluetoothAdapter();
    }

    @Override
    protected MachineNetworkAdapter getMachinesNetworkAdapter() {
        return new MachineNetworkAdapter();
    }

    @Override
    protected boolean isOnlyUnfilteredDevices() {
        // Returns false until the view binding exists, so calls made before onCreateView see the
        // checkbox as unchecked.
        return screen != null && screen.newMachines.isChecked();
    }

    private void setNetworkItemSelection(Machine machine, int position) {
        // Unselecting first keeps at most one network row selected; tapping the selected row again
        // only clears it.
        if (machine.isSelectedMachine()) {
            unselectNetworkItem();
        } else {
            unselectNetworkItem();
            selectNetworkItem(machine, position);
        }
    }

    private void unselectBothItems() {
        unselectNetworkItem();
        unselectBluetoothMachine();
    }

    private void unselectBluetoothMachine() {
        if (selectedBluetoothItem != null) {
            selectedBluetoothItem.setSelected(false);
            selectedBluetoothItem = null;
            // The old index is refreshed before it is reset to -1, so the previously selected row
            // redraws as unselected.
            machineBluetoothAdapter.notifyItemChanged(selectedBluetoothIndex);
            selectedBluetoothIndex = -1;
        }
    }

    private void unselectNetworkItem() {

        if (selectedNetworkItem != null) {
            selectedNetworkItem.setSelectedMachine(false);
            selectedNetworkItem = null;
            machinesNetworkAdapter.notifyItemChanged(selectedNetworkIndex);
            selectedNetworkIndex = -1;
        }
    }

    private void selectNetworkItem(Machine selectedNetworkItem, int selectedPosition) {
        this.selectedNetworkItem = selectedNetworkItem;
        // Marks the Machine object itself and rebinds only that row.
        this.selectedNetworkItem.setSelectedMachine(true);
        this.selectedNetworkIndex = selectedPosition;
        machinesNetworkAdapter.notifyItemChanged(selectedNetworkIndex);
    }

    private void selectBluetoothItem(ActionItem selectedBluetoothItem, int selectedPosition) {
        this.selectedBluetoothItem = selectedBluetoothItem;
        this.selectedBluetoothItem.setSelected(true);
        this.selectedBluetoothIndex = selectedPosition;
        machineBluetoothAdapter.notifyItemChanged(selectedBluetoothIndex);
    }

    @Override
    protected void resetData() {
        // Base data is reset first, then this screen's four selection fields, with -1 marking no
        // selected index.
        super.resetData();

        selectedNetworkItem = null;
        selectedBluetoothItem = null;
        selectedNetworkIndex = -1;
        selectedBluetoothIndex = -1;
    }

    private void setCanGoNext() {
        screen.setCanGoNext(selectedBluetoothItem != null && selectedNetworkItem != null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding's hold on the destroyed view hierarchy.
        screen.unbind();
    }

    @Override
    protected void setSelectedAllText() {
        // do nothing
    }

    @Override
    public void sendItem() {
        // A new Machine holding only the Bluetooth address and action name, separate from the
        // selected network Machine.
        Machine machine = new Machine();
        // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; this needs a selected
        // Bluetooth item with a found device.
        machine.setBluetoothAddress(selectedBluetoothItem.deviceFound.getBluetoothDevice().getAddress().replace(":", ""));
        machine.setRequestFirmwareUpdate(actionName);
        // The subscriber ignores the emitted network item; the pipeline delivers the connect call
        // on the main thread, and the call runs only if Next has not been pressed.
        Observable.just(selectedNetworkItem).doOnError(Throwable::printStackTrace).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(machineRegistered -> {
            if (!isAlreadyConnected) {
                connectBluetooth(selectedBluetoothItem, machine);
            }
        });
    }

    private void setupMachines() {
        // Writes straight into the selected network Machine rather than a new object, so that list
        // entry keeps the address and action name. Both selections must be non-null, which is the
        // only state in which Next is enabled.
        Machine machine = selectedNetworkItem;
        machine.setBluetoothAddress(selectedBluetoothItem.deviceFound.getBluetoothDevice().getAddress().replace(":", ""));
        machine.setRequestFirmwareUpdate(actionName);
        connectBluetooth(selectedBluetoothItem, machine);
    }

    @Override
    public boolean isOnlyUnassignedMachines() {
        return false;
    }

    public interface NavigationListener {
        /**
         * Implemented by the host activity and handed to the layout binding in onCreateView.
         */
        void onMachineSetupNextClick();

        void onMachineSetupBackClick();
    }
}
