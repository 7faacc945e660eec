/*
 * RecyclerView adapter showing one row per recently started machine. Each holder binds the machine
 * into a data-binding layout and then sets a single time/status text. That text is the
 * out-of-order message, the available message for machines whose status equals the
 * completed-status resource string, or otherwise the hours/minutes/seconds left until the
 * estimated completion, falling back to a completed message once that moment has passed. The
 * constructor keeps the caller's list reference, so addItem and clear change that same list. The
 * mode argument is not stored.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.RoomViewItemLayoutBinding;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;
import com.sybetra.gpay.ui.utils.WashingCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomViewAdapter extends RecyclerView.Adapter<RoomViewAdapter.RoomViewViewHolder> {
    /**
     * The initializer is always replaced by the constructor's list; a null list would fail on the
     * first getItemCount.
     */
    private List<RecentlyStartedMachine> machineItems = new ArrayList<>();

    public RoomViewAdapter(
            List<RecentlyStartedMachine> machines,
            int mode) {
        this.machineItems = machines;
    }

    @NonNull
    @Override
    public RoomViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomViewItemLayoutBinding screen;
        screen = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.room_view_item_layout, parent, false);
        return new RoomViewViewHolder(screen);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewViewHolder holder, int position) {
        holder.bind(machineItems.get(position));
    }

    @Override
    public int getItemCount() {
        return machineItems.size();
    }

    public void addItem(RecentlyStartedMachine machineItem) {
        machineItems.add(machineItem);
        // Only the appended last position is notified, so existing rows are not rebound.
        notifyItemInserted(machineItems.size() - 1);
    }

    public void clear() {
        machineItems.clear();
        // Every row is gone, so a full data-set refresh is used instead of range notifications.
        notifyDataSetChanged();
    }

    static class RoomViewViewHolder extends RecyclerView.ViewHolder {
        private RoomViewItemLayoutBinding screen;
        private ResourcesManageHelper resourcesManageHelper = new ResourcesManageHelper();

        public RoomViewViewHolder(RoomViewItemLayoutBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }

        /**
         * Order matters: the time text set first is overwritten by setMachineStatus for
         * out-of-order and available machines; for running machines, the remaining time is
         * computed again there.
         */
        public void bind(RecentlyStartedMachine machine) {
            screen.setMachine(machine);
            updateTimeRemaining(machine);
            setMachineStatus(machine);
        }

        public void updateTimeRemaining(RecentlyStartedMachine machine) {
            // If parsing fails this is 0, so the remaining time is negative and the completed
            // message is shown.
            long estimatedCompletedTimeMilliseconds = WashingCounter.getAbsoluteEstimatedDateInMillis(machine);

            Date now = new Date();
            long nowInMillis = now.getTime();

            // Negative or zero once the estimated completion time is at or before now.
            long timeRemaining = estimatedCompletedTimeMilliseconds - nowInMillis;


            // Example: 3,723,000 ms left gives sec = 3723 % 60 = 3, min = 62 % 60 = 2, hrs = 1,
            // shown as "1 <hrs> 2 <mins> 3 <sec>"; hours wrap at 24, so 25 hours left shows as 1.
            if (timeRemaining > 0) {
                // Time Calculations
                int sec = (int) (timeRemaining / 1000) % 60;
                int min = (int) ((timeRemaining / (1000 * 60)) % 60);
                int hrs = (int) ((timeRemaining / (1000 * 60 * 60)) % 24);

                // Time Message
                String timeMessage = hrs + " " +
                        resourcesManageHelper.getStringFromResources(R.string.hrs) +
                        " " +
                        min +
                        " " +
                        resourcesManageHelper.getStringFromResources(R.string.mins) +
                        " " +
                        sec +
                        " " +
                        resourcesManageHelper.getStringFromResources(R.string.sec);

                screen.setTime(timeMessage);
            } else {
                String timeMessage = resourcesManageHelper.getStringFromResources(R.string.completed_message);
                screen.setTime(timeMessage);
            }
        }

        private void setMachineStatus(RecentlyStartedMachine machine) {
            // Compares against a fixed literal, while the next branch compares against a resource
            // string whose text depends on the current locale.
            if (machine.getStatus().equals("OutOfOrder")) {
                String statusMessage = resourcesManageHelper.getStringFromResources(R.string.out_of_order_message);
                screen.setTime(statusMessage);
                screen.setOutOfOrder(true);
            } else if (machine.getStatus().equals(resourcesManageHelper.getStringFromResources(R.string.completed_machine_status_message))) {
                String statusMessage = resourcesManageHelper.getStringFromResources(R.string.available_time_status_message);
                screen.setTime(statusMessage);
                screen.setOutOfOrder(false);
            } else {
                screen.setOutOfOrder(false);
                // Running machines get a fresh remaining-time text; the holder has no timer, so
                // the text changes only when the row is bound again.
                updateTimeRemaining(machine);
            }
        }

    }
}
