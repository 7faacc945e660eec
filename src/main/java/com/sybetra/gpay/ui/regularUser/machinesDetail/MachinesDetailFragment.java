/*
 * Shows the detail screen for one machine, which is passed in as mActionItem, and drives the start
 * flow from it. onCreateView fills the argument, fills the bound views, wires the buttons and asks
 * the presenter to set the view up. The start button goes through startLaundry and
 * startLaundryProcess, then either straight to useMachinePressed or through the presenter and a
 * customer picker for domestic users; useMachinePressed hands the start to the host activity.
 * After a start, loadRecentlyStartedMachine switches the screen to a countdown driven by
 * washingCounter. The presenter also reports machine status through updateAdvertismentData and
 * updateStatus, which can close the screen.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import activitystarter.ActivityStarter;
import activitystarter.Arg;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentMachinesDetailBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.notification.NotificationStarter;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.WDStartSaver;
import com.sybetra.gpay.ui.regularUser.main.MachineProcessing;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.regularUser.main.ProgressMessageContainer;
import com.sybetra.gpay.ui.regularUser.status.CountHelper;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.DialogCreator;
import com.sybetra.gpay.ui.utils.MachineStatusEnum;
import com.sybetra.gpay.ui.utils.TextUtils;
import com.sybetra.gpay.ui.utils.WashingCounter;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MachinesDetailFragment extends BaseFragment<MachinesDetailContract.MachinesView, MachinesDetailContract.MachinesPresenter> implements MachinesDetailContract.MachinesView, ProgressMessageContainer {
    /**
     * Every view method reaches its widgets through this binding, which is only set in
     * onCreateView, so none of them can run before that.
     */
    FragmentMachinesDetailBinding screen;

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_TAG_MACHINES_DETAIL";
    public static final String DISCONNECT_EVENT = "DISCONNECT";

    @Inject
    Bus bus;

    @Inject
    Bus mBus;
    @Inject
    TokenManager mSessionManager;
    @Inject
    SharedPreferences prefs;
    @Inject
    ConduitModeLifeCycleHelper conduitModeLifeCycleHelper;
    @Inject
    TextUtils textUtils;

    /**
     * Filled from the fragment arguments by ActivityStarter.fill; later code reads its title,
     * address and deviceFound, and writes its top-off flag and count.
     */
    @Arg
    ActionItem mActionItem;

    private static final String UNKNOWN_STATUS = "Unknown";
    /**
     * Stays null until loadRecentlyStartedMachine finds a Running or Completed entry; onResume and
     * onPause use null to mean no countdown is active.
     */
    private WashingCounter washingCounter;
    private MainRegularActivity activity;
    private MachineProcessing machineProcessing;

    private ProgressDialog progressDialog;
    private User user;
    private NotificationStarter notificationStarter;

    @Inject
    LocalData localData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machines_detail, container, false);
        // Must run before mActionItem is read a few lines below, or the argument is still null.
        ActivityStarter.fill(this);

        // The host must be a MainRegularActivity that also implements MachineProcessing; any other
        // host fails here with a ClassCastException.
        activity = (MainRegularActivity) getActivity();
        machineProcessing = (MachineProcessing) activity;
        user = mSessionManager.getUser();
        screen.setUser(user);
        screen.okButton.setOnClickListener(view -> activity.goToStatusScreen());

        screen.machineTitleTextView.setText(mActionItem.title);
        // With no address the text view is removed from the layout rather than left blank.
        if (mActionItem.address != null)
            screen.addressTextView.setText(mActionItem.address);
        else screen.addressTextView.setVisibility(View.GONE);
        screen.allMachinesTextView.setOnClickListener(view -> activity.onBackPressed());
        screen.startLaundryButton.setOnClickListener(view -> startLaundry(user));


        // setupView fixes the picker minimum before the presenter can set the maximum, and the
        // progress dialog exists before any showProgressDialog call made during
        // presenter.setupView.
        setupView();
        initializeProgressDialog();
        presenter.setupView(mActionItem);
        updateStatus(mActionItem.deviceFound.getMachineStatus());
        // Paired with bus.unregister in onDestroyView.
        bus.register(this);
        notificationStarter = new NotificationStarter(context, (AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        return screen.getRoot();
    }

    private void setupView() {
        // A minimum of 1 makes the picker value a 1-based position in the displayed values, and
        // that value becomes the top-off count when a start begins.
        screen.topOffPicker.setWrapSelectorWheel(true);
        screen.topOffPicker.setMinValue(1);
    }

    @Override
    public void setTopOffSelectorVisibility(boolean isVisible) {
        // Records the flag on the shared action item as well as showing or hiding the selector.
        mActionItem.setTopOffPulseEnabled(isVisible);
        screen.layoutTopOffSelection.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopOffSelectorParams(String[] productCountArray) {
        // The maximum is set before the labels, so the range min..max matches the array length
        // when NumberPicker checks it; three labels give the values 1 to 3.
        screen.topOffPicker.setMaxValue(productCountArray.length);
        screen.topOffPicker.setDisplayedValues(productCountArray);
    }

    private void startLaundry(User user) {
        // While isConduitModeInProgress reports true, the tap only shows a try-again message and
        // nothing is saved or started.
        if (!conduitModeLifeCycleHelper.isConduitModeInProgress())
            startLaundryProcess(user);
        else DialogCreator.createInfoDialog(getContext(), R.string.try_again_in_few_sec_message);
    }

    private void startLaundryProcess(User user) {
        // The picker value is read even when the top-off selector is hidden; in that case it is
        // whatever the picker holds, at least 1.
        localData.saveRunningMachine(mActionItem);
        mActionItem.setTopOffCount(screen.topOffPicker.getValue());
        WDStartSaver.getInstance(context).removeDryer(mActionItem.title);
        // A non-domestic user starts at once with no customer name; a domestic user does not start
        // here, and the request goes to the presenter instead.
        if (!user.isDomestic())
            useMachinePressed(mActionItem, mActionItem.deviceFound.getBluetoothDevice(), null);
        else
            presenter.getDomesticPatrons();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        // The dialog only closes through showProgressDialog(false), not by a touch outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    @Override
    public void showCustomerNameDialog(ArrayList<Account> customerNames) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.customer_name_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(mView);

        // One row per account email plus a final "Bypass Domestic" row, so two accounts give three
        // rows with the bypass row last.
        ArrayList<String> customers = new ArrayList<>();
        for (int i = 0; i < customerNames.size(); i++) {
            customers.add(customerNames.get(i).getEmail());
        }
        customers.add("Bypass Domestic");
        Object[] array = customers.toArray();
        String[] stringArray = Arrays.copyOf(array, array.length, String[].class);

        final ListView listView = mView.findViewById(R.id.userInputList);
        // A one-element array lets the click lambda store the choice, because a plain local used
        // in a lambda must be effectively final.
        final String[] customer = new String[1];

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, stringArray);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> customer[0] = adapter.getItem(position));

        // The OK listener here is empty; the real one is attached after show(), because a builder
        // button always dismisses the dialog, and OK must keep it open when nothing is selected.
        alert.setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button_title), (dialog, id) -> {
                })
                .setNegativeButton(getString(R.string.cancel_button_title), (dialog, id) -> dialog.cancel());
        final AlertDialog customerNameDialog = alert.create();
        customerNameDialog.show();


        // getButton only returns the button after show(), which is why this comes after it.
        customerNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (customer[0] != null) { //IF AN OPTION IS SELECTED
                Log.e("DEBUG", customer[0]);
                // Choosing the bypass row starts the machine with a null customer name, the same
                // as the non-domestic path.
                if (!customer[0].equals("Bypass Domestic"))
                    useMachinePressed(mActionItem, mActionItem.deviceFound.getBluetoothDevice(), customer[0]);
                else
                    useMachinePressed(mActionItem, mActionItem.deviceFound.getBluetoothDevice(), null);
                customerNameDialog.dismiss();
            } else showMessageDialog(getString(R.string.select_option_message));
        });
    }

    @Override
    public void useMachinePressed(ActionItem actionItem, BluetoothDevice device, String customerName) {
        // The preparing flag is raised before the activity takes over; updateStatus lowers it when
        // an ERROR_MACHINE status arrives.
        conduitModeLifeCycleHelper.setPreparingToStart(true);
        machineProcessing.useMachinePressed(actionItem, device, customerName);
    }

    /**
     * Puts the screen into its error state for a failed start; a null machine gives an empty
     * address and the status text "Unknown".
     */
    private void showErrorPage(RecentlyStartedMachine recentlyStartedMachine) {
        Log.e("MachinesDetailsFragment", "showErrorPage");
        if (recentlyStartedMachine == null) Log.e("MachinesDetailsFragment", "recentlyStartedMachine is null");
        screen.startLaundryButton.setBackground(getResources().getDrawable(R.drawable.error_laundry_button));
        screen.addressTextView.setText(recentlyStartedMachine == null ? "" : recentlyStartedMachine.getLocationName());
        screen.startLaundryButton.setEnabled(false);
        screen.whiteCircleImageView.setVisibility(View.VISIBLE);
        screen.errorTitleTextView.setVisibility(View.VISIBLE);
        screen.loadLaundryMessageTextView.setText(getString(R.string.connection_trouble_message));
        screen.selectDifferentMachineButton.setVisibility(View.VISIBLE);
        screen.tryAgainMachineButton.setVisibility(View.VISIBLE);
        screen.machineAvailabilityImageView.setText(recentlyStartedMachine == null ?
                UNKNOWN_STATUS : recentlyStartedMachine.getStatus());
        screen.machineAvailabilityImageView.setChecked(false);
        screen.selectDifferentMachineButton.setOnClickListener(view -> activity.onBackPressed());
        screen.tryAgainMachineButton.setOnClickListener(view -> startLaundry(user));
    }

    /**
     * Uses the same error layout as showErrorPage, but the message is styled by textUtils and the
     * top-off selector is hidden; try again runs startLaundry, so it is again held back while
     * conduit mode is in progress.
     */
    public void showError(String message) {
        screen.layoutTopOffSelection.setVisibility(View.GONE);
        screen.startLaundryButton.setBackground(getResources().getDrawable(R.drawable.error_laundry_button));
        screen.startLaundryButton.setEnabled(false);
        screen.whiteCircleImageView.setVisibility(View.VISIBLE);
        screen.errorTitleTextView.setVisibility(View.VISIBLE);
        screen.loadLaundryMessageTextView.setText(textUtils.getErrorSpannable(message));
        screen.selectDifferentMachineButton.setVisibility(View.VISIBLE);
        screen.tryAgainMachineButton.setVisibility(View.VISIBLE);
        screen.machineAvailabilityImageView.setText(getString(R.string.error_message));
        screen.machineAvailabilityImageView.setChecked(false);
        screen.selectDifferentMachineButton.setOnClickListener(view -> activity.onBackPressed());
        screen.tryAgainMachineButton.setOnClickListener(view -> startLaundry(user));
    }

    /**
     * Only resets the button and the error widgets; message and availability texts keep their last
     * values.
     */
    private void hideErrorView() {
        screen.startLaundryButton.setBackground(getResources().getDrawable(R.drawable.go_laundry_button));
        screen.startLaundryButton.setEnabled(true);
        screen.whiteCircleImageView.setVisibility(View.INVISIBLE);
        screen.errorTitleTextView.setVisibility(View.INVISIBLE);
        screen.selectDifferentMachineButton.setVisibility(View.INVISIBLE);
        screen.tryAgainMachineButton.setVisibility(View.INVISIBLE);
    }

    private void updateProgress(int progress, String timerUpdate) {
        screen.circularProgressbar.setProgress(progress);
        screen.timerTextView.setText(timerUpdate);
    }

    /**
     * OK sends the typed text as it stands, empty or not, together with the Bluetooth address of
     * the machine's device.
     */
    public void showRequestServiceDialog() {
        final View mView = LayoutInflater.from(activity).inflate(R.layout.request_service_dialog, null);
        final EditText requestBox = mView.findViewById(R.id.request_service_box);
        requestBox.setHint(getString(R.string.add_error_code_or_describe_problem_message));

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(mView);
        alert.setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button_title), (dialog, which) ->
                        presenter.sentRequestService(requestBox.getText().toString(),
                                mActionItem.deviceFound.getBluetoothDevice().getAddress()))
                .setNegativeButton(getString(R.string.cancel_button_title), (dialog, id) -> dialog.cancel());
        AlertDialog requestServiceDialog = alert.create();
        requestServiceDialog.show();
    }


    @Override
    public void loadRecentlyStartedMachine(List<RecentlyStartedMachine> recentlyStartedMachinesList) {
        // Takes the first entry whose name equals this machine's title and whose status is Running
        // or Completed; with entries [A Idle, A Running] it picks the second one.
        RecentlyStartedMachine recentlyStartedMachine = null;
        for (RecentlyStartedMachine machine : recentlyStartedMachinesList) {
            if (machine.getMachineName().equals(mActionItem.title)) {
                String status = machine.getStatus();

                if (status.equals("Running")
                        || status.equals("Completed")) {
                    recentlyStartedMachine = machine;
                    break;
                }
            }
        }
        // A dryer is saved as started even when no matching entry is found; startLaundryProcess
        // removes it by title before the next start.
        if (!mActionItem.isWasher()) {
            WDStartSaver.getInstance(getContext()).saveStartedDryer(mActionItem.title);
        }
        if (recentlyStartedMachine != null) {
            // The same absolute finish time feeds both the optional notification and CountHelper.
            long absoluteEstimatedDateInMillis = WashingCounter.getAbsoluteEstimatedDateInMillis(recentlyStartedMachine);
            String machineNumberName = recentlyStartedMachine.getMachineName();

            if (localData.isNotifyLaundryCompleteEnabled()) {
                // The machine's hashCode serves as the notification id.
                notificationStarter.start(absoluteEstimatedDateInMillis, recentlyStartedMachine.hashCode(), machineNumberName);
            }

            setTimerViews(recentlyStartedMachine);
            CountHelper countHelper = CountHelper.getInstance(activity);
            countHelper.setShowNotification(machineNumberName, false);
            countHelper.setActionEstimatedTimeInMillis(machineNumberName, WashingCounter.getEstimatedTimeInMillis(recentlyStartedMachine));
            countHelper.setAbsoluteEstimatedTimeInMillis(machineNumberName, absoluteEstimatedDateInMillis);

            washingCounter = new WashingCounter(recentlyStartedMachine, new WashingCounter.TickListener() {
                @Override
                public void onTick(long millisUntilFinished, String timerUpdate) {
                    updateProgress(WashingCounter.getPercentFromNumber(millisUntilFinished), timerUpdate);
                }

                @Override
                public void onFinish() {
                    // getFragmentManager returns null once the fragment is detached; the back
                    // press only happens when this screen is still the top fragment, so finishing
                    // never pops a different screen.
                    FragmentManager fm = getFragmentManager();
                    if (activity != null && fm != null) {
                        List<Fragment> fragmentList = fm.getFragments();
                        Fragment fragment = fragmentList.get(fragmentList.size() - 1);
                        if (fragment instanceof MachinesDetailFragment) {
                            try {
                                activity.onBackPressed();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public String timeFormatter() {
                    // Hours, then minutes and seconds padded to two digits, for example 1:05:09.
                    return "%d:%02d:%02d";
                }
            });
            washingCounter.start();
        }
    }

    private void setTimerViews(RecentlyStartedMachine recentlyStartedMachine) {
        hideErrorView();
        ((MainRegularActivity) getActivity()).showProgressDialog(false);
        this.showProgressDialog(false);
        screen.startLaundryButton.setEnabled(false);
        screen.layoutTopOffSelection.setVisibility(View.GONE);
        screen.circularProgressbar.setVisibility(View.VISIBLE);
        screen.whiteCircleImageView.setVisibility(View.VISIBLE);
        screen.hrTimerTitleTextView.setVisibility(View.VISIBLE);
        screen.minTimerTitleTextView.setVisibility(View.VISIBLE);
        screen.secTimerTitleTextView.setVisibility(View.VISIBLE);
        screen.timerTextView.setVisibility(View.VISIBLE);
        screen.okButton.setVisibility(View.VISIBLE);
        screen.machineAvailabilityImageView.setVisibility(View.GONE);
        screen.addressTextView.setText(recentlyStartedMachine.getLocationName());
        screen.loadLaundryMessageTextView.setText(mActionItem.isWasher() ?
                R.string.cleaning_clothes_message : R.string.drying_clothes_message);
    }

    @Override
    public void onWashingStarted() {
        // Fetches the list again so that loadRecentlyStartedMachine can find the machine just
        // started and begin the countdown.
        presenter.getRecentlyStartedMachine();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A counter cancelled in onPause restarts through loadRecentlyStartedMachine, from the
        // time left now.
        if (washingCounter != null) {
            presenter.getRecentlyStartedMachine();
        }
    }

    @Override
    public void onPause() {
        // Stops ticks into a paused view. The counter restarts in onResume, when
        // loadRecentlyStartedMachine runs again.
        if (washingCounter != null) {
            washingCounter.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Undoes the bus.register call made in onCreateView.
        bus.unregister(this);
        if (presenter != null) presenter.viewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void showProgressDialog(boolean isVisible) {
        // Depends on initializeProgressDialog having run in onCreateView.
        if (isVisible) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    public String getMessage() {
        return getString(R.string.starting_machine_loading);
    }

    @Override
    public void updateAdvertismentData(String statusPayload, int machineStatus, int txPower) {
        Log.e("Status", String.valueOf(machineStatus));
        // The ordinal tests depend on the declared order of MachineStatusEnum; IDLE refreshes the
        // label, and any status after IDLE and before ERROR_MACHINE marks the machine busy, warns
        // the user and pops this screen.
        if (machineStatus == MachineStatusEnum.IDLE.ordinal()) {
            updateStatus(machineStatus);
        }
        if (machineStatus > MachineStatusEnum.IDLE.ordinal()
                && machineStatus < MachineStatusEnum.ERROR_MACHINE.ordinal()) {
            updateStatus(machineStatus);
            showProgressDialog(false);
            showMessageDialog(getString(R.string.machine_not_available_message));
            activity.getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public void updateStatus(int machineStatus) {
        // An error status only lowers the preparing flag and leaves the availability label
        // unchanged.
        if (machineStatus == MachineStatusEnum.ERROR_MACHINE.ordinal()) {
            conduitModeLifeCycleHelper.setPreparingToStart(false);
            return;
        }

        // Every status up to ACTIVE, in declaration order, counts as available.
        final boolean isAvailable = machineStatus <= MachineStatusEnum.ACTIVE.ordinal();
        // runOnUiThread applies the label changes on the UI thread, whichever thread calls this
        // method.
        activity.runOnUiThread(() -> {
            screen.machineAvailabilityImageView.setText(isAvailable ? R.string.available_machine_text : R.string.unavailable_machine_text);
            screen.machineAvailabilityImageView.setChecked(isAvailable);
        });
    }
}
