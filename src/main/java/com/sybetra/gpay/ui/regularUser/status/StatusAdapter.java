/*
 * Shows machines in a RecyclerView with a countdown, a progress bar and a top-off button. For each
 * Running machine, addItem reconciles times stored per machine name in CountHelper, schedules a
 * completion notification once and starts a WashingCounter. Each tick stores the formatted time
 * and a percent in machineItemsHashMap and redraws all rows, and onBindViewHolder reads that map.
 * A top-off click turns the machine's Bluetooth address into a device and passes both to
 * LoadingRefresh.addTime. clear cancels every counter and empties the list.
 */
package com.sybetra.gpay.ui.regularUser.status;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.StatusItemLayoutBinding;
import com.sybetra.gpay.ui.notification.NotificationStarter;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.WDStartSaver;
import com.sybetra.gpay.ui.utils.AppUtils;
import com.sybetra.gpay.ui.utils.BluetoothManagerUtils;
import com.sybetra.gpay.ui.utils.WashingCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    private static final String COMPLETE_STATUS = "Complete";
    private static final int FINISH_PERCENT = 0;
    private static final int START_PERCENT = 100;
    private List<RecentlyStartedMachine> machineItems = new ArrayList<>();
    /**
     * Keyed by machine object. Because equals is not overridden, only the instance passed to
     * addItem finds its entry, and clear leaves old entries in place.
     */
    private Map<RecentlyStartedMachine, Pair<String, Integer>> machineItemsHashMap = new HashMap<>();
    private LoadingRefresh mCallback;
    private Context context;
    private BluetoothManager btManager;
    private BluetoothAdapter btAdapter;
    private ArrayList<WashingCounter> washingCounters = new ArrayList<>();
    private NotificationStarter notificationStarter;

    /**
     * The Bluetooth adapter is fetched once here and used by every top-off click.
     */
    public StatusAdapter(Context context, LoadingRefresh loadingRefresh) {
        this.context = context;
        this.mCallback = loadingRefresh;
        btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        btAdapter = btManager.getAdapter();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        notificationStarter = new NotificationStarter(context, alarmManager);
    }


    private static String millToMins(long millis) {
        return ((millis / 60000) + ":" + ((int) (millis / 1000) % 60));
    }


    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        StatusItemLayoutBinding statusItemLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.status_item_layout, parent, false);
        return new StatusViewHolder(statusItemLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        RecentlyStartedMachine machineItem = machineItems.get(position);

        Pair<String, Integer> completionTimeAndPercents = machineItemsHashMap.get(machineItem);

        String machinePassedTimeAndPercentsString = null;
        if (completionTimeAndPercents != null) {
            machinePassedTimeAndPercentsString = completionTimeAndPercents.first;
        }
        // With no map entry yet, the row shows 100 percent and a null time until the first tick.
        int percentInInt = START_PERCENT;

        if (completionTimeAndPercents != null) {
            if (completionTimeAndPercents.second != null) {
                percentInInt = completionTimeAndPercents.second;
            }
        }

        holder.bind(machineItem, machinePassedTimeAndPercentsString, percentInInt);

        // The listener is replaced on each bind, so a recycled row acts on the machine it now
        // shows.
        holder.screen.topOffButton.setOnClickListener((view) -> {
            BluetoothDevice device;
            String address;
            address = BluetoothManagerUtils.formatBTAddress(machineItem.getBluetoothAddress(), ":", 2);
            // getRemoteDevice throws IllegalArgumentException if the reformatted string is not a
            // valid Bluetooth address.
            device = btAdapter.getRemoteDevice(address);
            mCallback.addTime(machineItem, device);
        });

        // hide top off if complete
        if (machinePassedTimeAndPercentsString != null && machinePassedTimeAndPercentsString.equals("Complete")) {
            // Runs after bind, so it overrides the visibility bind chose, and only when the stored
            // text equals the literal "Complete".
            holder.screen.topOffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return machineItems.size();
    }

    public void addItem(RecentlyStartedMachine machineItem) {

        machineItems.add(machineItem);
        // Only "Running" starts a counter; any other status is at once stored as complete at 0
        // percent. addItem itself never calls notifyDataSetChanged.
        if (machineItem.getStatus().equals("Running")) {
            CountHelper countHelper = CountHelper.getInstance(context);

            String machineName = machineItem.getMachineName();
            long absoluteMillis = WashingCounter.getAbsoluteEstimatedDateInMillis(machineItem);
            long absoluteTimeMillis = countHelper.getAbsoluteEstimatedTimeInMillis(machineName);

            // A stored 0 means this name has no record. The server time is adopted, and the
            // notification is scheduled once before its flag is cleared so later adds do not
            // schedule it again. Its id comes from hashCode, which depends on the name.
            if (absoluteTimeMillis == 0) {
                absoluteTimeMillis = absoluteMillis;
                if (countHelper.getShowNotification(machineName)) {
                    notificationStarter.start(absoluteTimeMillis, machineItem.hashCode(), machineName);
                    countHelper.setShowNotification(machineName, false);
                }
            }

            // the estimated completion changed on the server: shift the stored action time by the difference
            if (WashingCounter.isDifferenceMoreThanThreeSecondsBetweenLongs(absoluteMillis, absoluteTimeMillis)) {
                countHelper.setAbsoluteEstimatedTimeInMillis(machineName, absoluteMillis);

                long actionMillis = countHelper.getActionEstimatedTimeInMillis(machineName);
                // Example: stored 36,000,000 and server 36,120,000 give newDiff 120,000, so the
                // action time moves 2 minutes later. A record just created above equals the server
                // time, so no shift happens.
                long newDiff = absoluteMillis - absoluteTimeMillis;

                countHelper.setActionEstimatedTimeInMillis(machineName, actionMillis + newDiff);
            }


            long currentEstimatedTime = countHelper.getActionEstimatedTimeInMillis(machineName);
            // Without a stored action time, the estimate from WashingCounter is used. This value
            // is the total passed to getPercentFromNumber on every tick.
            if (currentEstimatedTime == 0) {
                currentEstimatedTime = WashingCounter.getEstimatedTimeInMillis(machineItem);
            }

            final long currentEstimatedCompletionTime = currentEstimatedTime;

            WashingCounter washingCounter = new WashingCounter(machineItem, new WashingCounter.TickListener() {
                @Override
                public void onTick(long millisUntilFinished, String currentTimeFormatted) {
                    // Each tick replaces this machine's pair and then redraws every row.
                    machineItemsHashMap.put(machineItem, new Pair<>(currentTimeFormatted, WashingCounter.getPercentFromNumber(currentEstimatedCompletionTime, millisUntilFinished)));
                    notifyDataSetChanged();

                }

                @Override
                public void onFinish() {
                    try {
                        // Any exception here is swallowed, leaving the last tick's entry in place.
                        machineItemsHashMap.put(machineItem, new Pair<>(context.getString(R.string.complete_status_message), FINISH_PERCENT));
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public String timeFormatter() {

                    // Three integer fields, the last two zero-padded to width 2: 1, 5 and 9 format
                    // as 1:05:09.
                    return "%d:%02d:%02d";
                }
            });
            washingCounter.start();
            // Kept so clear can cancel it.
            washingCounters.add(washingCounter);
        } else {
            machineItemsHashMap.put(machineItem, new Pair<>(context.getString(R.string.complete_status_message), FINISH_PERCENT));
        }

    }

    public void clear() {
        // Cancelling first stops pending ticks from writing to the map and notifying after the
        // list is emptied.
        for (WashingCounter counter : washingCounters) {
            counter.cancel();
        }
        washingCounters.clear();
        machineItems.clear();
        notifyDataSetChanged();
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        private StatusItemLayoutBinding screen;

        public StatusViewHolder(StatusItemLayoutBinding binding) {
            super(binding.getRoot());
            screen = binding;
        }

        public void bind(RecentlyStartedMachine machine, String time, int percent) {

            String machineName = machine.getMachineName();

            boolean washing = false;
            // The wash icon is used only when the name contains "W" and WDStartSaver reports no
            // dryer start for it; every other name gets the dry icon.
            if (machineName.contains("W")) {
                WDStartSaver instance = WDStartSaver.getInstance(context);
                if (!instance.isDryerStarted(machineName)) {
                    washing = true;
                }
            }

            Pair<String, Integer> stringIntegerPair = machineItemsHashMap.get(machine);

            // A row counts as complete when its entry's percent equals FINISH_PERCENT (0), which
            // onFinish and non-running adds set.
            boolean isComplete = stringIntegerPair != null && stringIntegerPair.second.equals(FINISH_PERCENT);

            boolean isUcr = AppUtils.isCircuitFlavor();
            boolean isProntoProgramMode = AppUtils.isProntoFlavor();

            // The button is hidden and then shown only if a title was chosen; super cycle
            // overrides add time when both are available. Complete rows and both flavors get
            // INVISIBLE, which keeps the button's space.
            if (!isComplete && !isUcr && !isProntoProgramMode) {
            	
            	screen.topOffButton.setVisibility(View.GONE);
            	
                int buttonText = 0;

                if (machine.isTopOffAvailable()) {
                    buttonText = R.string.add_time_button_title;
                }

                if (machine.isSuperCycleAvailable()) {
                    buttonText = R.string.super_cycle_button_title;
                }

                if (buttonText != 0) {
                	screen.topOffButton.setVisibility(View.VISIBLE);
                	screen.topOffButton.setText(context.getString(buttonText));
                }
            } else {
                topOffButtonVisible(false);
            }


            screen.setMachine(machine);
            screen.setTime(time);
            screen.activeProgress.setProgress(percent);
            screen.setIcon(context.getResources().getDrawable(washing ? R.drawable.wash : R.drawable.dry));
            // Applies the bindings now, so a recycled row does not briefly show the previous
            // machine.
            screen.executePendingBindings();
        }

        private void topOffButtonVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            screen.topOffButton.setVisibility(visibility);
        }
    }

    /**
     * Implemented by the host; it receives the machine and the Bluetooth device resolved from its
     * address.
     */
    public interface LoadingRefresh {
        void addTime(RecentlyStartedMachine recentlyStartedMachine, BluetoothDevice device);
    }
}
