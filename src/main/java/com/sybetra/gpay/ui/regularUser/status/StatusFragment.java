/*
 * Shows recently started machines in two lists, washers and dryers, filled from the presenter's
 * load each time the page resumes and emptied on pause. On attach, the hosting MainRegularActivity
 * is taken as both the machine processor and the listener, and it is released on detach. Adding
 * time either goes straight to the processor or waits behind a progress dialog on a 30 second
 * timer polled every second, when conduit mode is running or ended under three seconds ago.
 * Machines that allow several top-offs go instead to the machine detail screen over the event bus.
 */
package com.sybetra.gpay.ui.regularUser.status;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentStatusBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.WDStartSaver;
import com.sybetra.gpay.ui.regularUser.main.MachineProcessing;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.DialogCreator;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class StatusFragment
        extends BaseFragment<StatusContract.StatusView, StatusContract.StatusPresenter>
        implements
        StatusContract.StatusView,
        StatusAdapter.LoadingRefresh,
        RefreshMachinesInterface {
    /**
     * Three seconds, in ms. It is the minimum gap after conduit mode finishes before time can be
     * added, and also the delay before the add-time request once the wait sees conduit mode end.
     */
    private static final int TIME_START_ADD_TIME = 3 * 1000;
    private static final long INTERVAL_CHECK_CONDUIT_MODE = 1000;
    private static final int TIME_CHECK_CONDUIT_MODE = 30 * 1000;

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_STATUS_FRAGMENT_TAG";
    private FragmentStatusBinding screen;
    private MainRegularActivity activity;
    private StatusAdapter washersAdapter, dryersAdapter;
    private MachineProcessing machineProcessing;
    private ProgressDialog progressDialog;
    private Disposable recentlyStartedMachinesDisposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DeviceRepository deviceRepository;
    private Handler handler = new Handler();
    private BluetoothDevice bluetoothDeviceToAddTime;
    @Inject
    TokenManager mSessionManager;
    @Inject
    Bus mBus;
    @Inject
    ConduitModeLifeCycleHelper conduitModeLifeCycleHelper;
    @Inject
    LocalData localData;

    /**
     * Polls conduit mode once a second for up to 30 seconds. Example: if it ends 12 seconds in,
     * the tick near 12 s cancels the timer and the add-time request goes out about 3 seconds
     * later, near 15 s. Because cancel() stops the countdown, onFinish and its busy message run
     * only when all 30 seconds pass with conduit mode still running.
     */
    private CountDownTimer addTimeOperationTimer = new CountDownTimer(TIME_CHECK_CONDUIT_MODE, INTERVAL_CHECK_CONDUIT_MODE) {

        @Override
        public void onTick(long l) {
            if (!conduitModeLifeCycleHelper.isConduitModeInProgress()) {
                cancel();
                handler.postDelayed(() -> {
                    progressDialog.dismiss();
                    conduitModeLifeCycleHelper.setPreparingToStart(true);
                    machineProcessing.addMoreTime(bluetoothDeviceToAddTime);
                }, TIME_START_ADD_TIME);
            }
        }

        @Override
        public void onFinish() {
            DialogCreator.createInfoDialog(getContext(), R.string.add_time_message_machine_busy);
            progressDialog.dismiss();
        }
    };

    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainRegularActivity; the same object serves as
        // machineProcessing and receives this fragment as its listener.
        activity = (MainRegularActivity) getActivity();
        if (activity != null) {
            machineProcessing = activity;
            activity.setListener(this);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_status, container, false);

        washersAdapter = new StatusAdapter(activity, this);
        screen.statusWashersRecyclerView.setAdapter(washersAdapter);
        screen.statusWashersRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));

        dryersAdapter = new StatusAdapter(activity, this);
        screen.statusDryersRecyclerView.setAdapter(dryersAdapter);
        screen.statusDryersRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));

        // Created once per view and reused by every add-time wait; touching outside does not close
        // it, so it stays up until the wait dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        return screen.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a fresh load each time the page shows. Results arrive in
        // loadRecentlyStartedMachine.
        presenter.getRecentlyStartedMachine();
    }

    @Override
    public void onPause() {
        // Both lists are emptied on pause and filled again by the load on resume.
        washersAdapter.clear();
        dryersAdapter.clear();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeDisposable.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadRecentlyStartedMachine(List<RecentlyStartedMachine> recentlyStartedMachines) {
        // Clearing first keeps repeated loads, such as a resume followed by refreshMachines, from
        // duplicating rows.
        washersAdapter.clear();
        dryersAdapter.clear();
        // fromIterable with no scheduler makes forEach run synchronously on this thread, so both
        // adapters are filled before the method returns.
        this.recentlyStartedMachinesDisposable = Observable.fromIterable(recentlyStartedMachines)
                .forEach(item -> {
                    String machineName = item.getMachineName();
                    // The check is a case-sensitive "W". "W12" goes to washers unless WDStartSaver
                    // records a dryer start for it, while "D3" or "w4" goes to dryers.
                    if (
                            machineName.contains("W") &&
                                    !WDStartSaver.getInstance(getContext()).isDryerStarted(machineName)
                    ) {
                        washersAdapter.addItem(item);
                    } else dryersAdapter.addItem(item);
                });
    }

    @Override
    public void setDeviceRepository(DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        // Null until the first list arrives; disposing stops any iteration still running.
        if (recentlyStartedMachinesDisposable != null) {
            recentlyStartedMachinesDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The add-time wait ends with the view whose dialog it shows.
        addTimeOperationTimer.cancel();
        // Drops a pending delayed add-time runnable so it cannot touch the dialog or processor
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        screen.unbind();
        screen = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            // Unregisters so the activity no longer holds a reference to this fragment.
            activity.setListener(null);
        }
    }

    @Override
    public void refreshMachines() {
        presenter.getRecentlyStartedMachine();
    }

    @Override
    public void addTime(RecentlyStartedMachine recentlyStarted, BluetoothDevice device) {
        // Multi top-off machines skip the Bluetooth add-time flow: the stored action item for the
        // running machine gets the device and is posted to the detail screen as a non-washer. If
        // no item is stored, nothing happens.
        if (recentlyStarted.isMultiTopOffAvailable()) {
            ActionItem actionItem = localData.getRunningMachine(recentlyStarted.getMachineName());
            if (actionItem == null) return;

            actionItem.deviceFound.setBluetoothDevice(device);
            mBus.post("SHOW_SCREEN_TAG_MACHINES_DETAIL", actionItem.setWasher(false));
        } else {
            // Example: conduit mode finished 1000 ms ago, so 1000 < 3000 and the request waits; at
            // 3000 ms or more, with conduit mode idle, it goes out at once.
            boolean isDeviceCanAddTime = (System.currentTimeMillis() - conduitModeLifeCycleHelper.getFinishTimeInMillis())
                    >= TIME_START_ADD_TIME;
            if (!conduitModeLifeCycleHelper.isConduitModeInProgress() && isDeviceCanAddTime) {
                // Marked preparing-to-start before the request, in the same order the timer's
                // delayed path uses.
                conduitModeLifeCycleHelper.setPreparingToStart(true);
                machineProcessing.addMoreTime(device);
            } else {
                // Kept in a field because the timer's tick reads it later; a second wait replaces
                // the stored device.
                bluetoothDeviceToAddTime = device;
                addTimeOperationTimer.start();
                progressDialog.setMessage(getString(R.string.add_time_message_processing));
                progressDialog.show();
            }
        }
    }
}
