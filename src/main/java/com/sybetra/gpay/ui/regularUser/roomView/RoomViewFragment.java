/*
 * Shows a room's washers and dryers in two lists and lets the user open a request-service dialog
 * covering all machines. onCreateView builds the binding, a progress dialog and one
 * RoomViewListAdapter per list. onViewCreated then asks the presenter for machines. The
 * presenter's addMachines callback keeps the full list, splits it by machine name into washers and
 * dryers, and hands each subset to its adapter. The request button uses the most recently received
 * list and shows a toast while there is none. onDestroyView stops both adapters' timers, dismisses
 * the progress dialog and releases the binding.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentRoomViewBinding;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.RoomMachinesDialog;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailContract;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoomViewFragment extends BaseFragment<RoomViewContract.RoomViewView, RoomViewContract.RoomViewPresenter>
        implements RoomViewContract.RoomViewView, MachinesDetailContract.MachinesView {


    private FragmentRoomViewBinding screen;
    /**
     * Cleared on every onStop, which disposes its entries but keeps the container usable for later
     * starts.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private RoomViewListAdapter washersAdapter;
    private RoomViewListAdapter dryersAdapter;

    /**
     * Null until the first addMachines call; the request button checks for that before opening the
     * dialog.
     */
    private List<RecentlyStartedMachine> machines;
    private List<RecentlyStartedMachine> washers;
    private List<RecentlyStartedMachine> dryers;

    private ProgressDialog progressDialog;


    @Inject
    TokenManager mSessionManager;

    public static Fragment newInstance() {
        return new RoomViewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_room_view, container, false);

        initializeProgressDialog();

        screen.requestBtn.setOnClickListener(view -> {
            if (machines != null && !machines.isEmpty()) {
                showRequestServiceDialogFragment(machines);
            } else {
                Toast.makeText(getContext(), getString(R.string.no_machines_found_message), Toast.LENGTH_SHORT).show();
            }
        });

        mSessionManager.getUser();

        washersAdapter = new RoomViewListAdapter(getActivity(), true);
        screen.washersViewList.setAdapter(washersAdapter);

        dryersAdapter = new RoomViewListAdapter(getActivity(), false);
        screen.dryersViewList.setAdapter(dryersAdapter);

        return screen.getRoot();
    }

    /**
     * Case-sensitive substring split: "W12" goes to washers, "D4" to dryers, "WD3" to both and
     * "m7" to neither. New lists replace the fields on every call.
     */
    private void sortMachines(List<RecentlyStartedMachine> machineItems) {
        List<RecentlyStartedMachine> dryers = new ArrayList<>();
        List<RecentlyStartedMachine> washers = new ArrayList<>();

        for (RecentlyStartedMachine machine : machineItems) {
           String machineName = machine.getMachineName();
           if (machineName.contains("W")) {
               washers.add(machine);
           }

           if (machineName.contains("D")) {
               dryers.add(machine);
           }
        }

        this.washers = washers;
        this.dryers = dryers;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requested only after the view exists, because the callbacks use the adapters and the
        // binding built in onCreateView.
        presenter.getMachines();
    }


    @Override
    public void onStop() {
        super.onStop();
        compositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        // Both adapters always exist here, since they are created in onCreateView; timers are
        // stopped before the binding is dropped.
        washersAdapter.stopUpdateTimer();
        dryersAdapter.stopUpdateTimer();
        progressDialog.dismiss();
        screen.unbind();
        // Set to null so blockUserInterface can detect a destroyed view when a late presenter
        // callback arrives.
        screen = null;
        super.onDestroyView();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void addMachines(List<RecentlyStartedMachine> machineItems) {
        // Stores the presenter's list reference without copying; the request dialog later receives
        // this same list.
        this.machines = machineItems;
        sortMachines(machineItems);

        washersAdapter.addItems(washers);
        dryersAdapter.addItems(dryers);
    }

    @Override
    public void showError(Throwable e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoMachinesMessage() {
        Toast.makeText(context, getString(R.string.no_machines_found_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void blockUserInterface(boolean value) {
        // Does nothing after onDestroyView has cleared the binding.
        if (screen !=  null && screen.requestBtn != null) {
            screen.requestBtn.setEnabled(!value);
        }
    }

    /**
     * Only one dialog tagged "dialog" exists at a time: an existing one is removed in the same
     * transaction that shows the new one. The back-stack entry lets the back button pop the
     * dialog.
     */
    public void showRequestServiceDialogFragment(List<RecentlyStartedMachine> machineItems) {
        DialogFragment dialog = RoomMachinesDialog.newInstance(machineItems);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Ensure that there's only one dialog to the user.
        DialogFragment existingDialog = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (existingDialog != null) {
            ft.remove(existingDialog);
        }
        ft.addToBackStack(null);
        // show(ft, tag) adds the dialog and commits the transaction, including the removal and
        // back-stack entry above.
        dialog.show(ft, "dialog");
    }

    @Override
    public void showProgressDialog(boolean value) {
        if (value) {
            progressDialog.show();
        } else {
            // Hidden rather than dismissed, so the same dialog can be shown again; it is dismissed
            // only in onDestroyView.
            progressDialog.hide();
        }
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // Outside taps cannot close the loading dialog; only showProgressDialog(false) or view
        // destruction removes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }
}
