/*
 * Lists the machines of one room in a ListView and refreshes every visible row once a second. The
 * constructor starts a Timer whose background ticks post one runnable to a Handler. That runnable
 * walks every ViewHolder created so far and calls updateTimeRemaining on each. getView inflates or
 * recycles a row, registers new holders in lstHolders and hands the row its machine through
 * setData. addItems swaps in a new list, and stopUpdateTimer must be called to end the ticks,
 * because nothing else cancels the Timer.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.RoomViewItemLayoutBinding;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;
import com.sybetra.gpay.ui.utils.WashingCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RoomViewListAdapter extends BaseAdapter {
    /**
     * Read by getCount, getItem and getView; addItems replaces the whole list rather than copying
     * into it.
     */
    private List<RecentlyStartedMachine> machineItems = new ArrayList<>();
    private Map<Integer, RecentlyStartedMachine> map;
    private Context context;
    /**
     * Holds one holder per inflated row view. Recycled rows keep their holder, so the list grows
     * only when a new row is inflated. It is locked on its own monitor because the tick runnable
     * iterates it.
     */
    private List<ViewHolder> lstHolders;
    private boolean isWashers;

    public RoomViewListAdapter(Context context, boolean isWashers) {
        this.isWashers = isWashers;
        this.context = context;
        this.lstHolders = new ArrayList<ViewHolder>();
        this.map = new LinkedHashMap<>();
        startUpdateTimer();
    }

    /**
     * Field initializers run before the constructor body, so mHandler and the runnable already
     * exist when the constructor calls startUpdateTimer. The no-argument Handler uses the looper
     * of the thread that builds the adapter, so the ticks run on that thread.
     */
    private Handler mHandler = new Handler();
    private Timer tmr;

    private void startUpdateTimer() {
        tmr = new Timer();
        // The first tick comes after 1 s and then every 1 s on the Timer's own thread; it only
        // posts, and all view work happens on the handler's thread.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    /**
     * Stops the ticks for good; the screen calls it when its view goes.
     */
    public void stopUpdateTimer() {
        tmr.cancel();
        // A tick posted just before cancel can still be queued; removing it prevents one last row
        // update after the view is gone.
        mHandler.removeCallbacks(updateRemainingTimeRunnable);
    }

    private ResourcesManageHelper resourcesManageHelper = new ResourcesManageHelper();

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lstHolders) {
                for (ViewHolder holder : lstHolders) {
                    holder.updateTimeRemaining();
                }
            }
        }
    };

    @Override
    public int getCount() {
        return machineItems.size();
    }

    @Override
    public Object getItem(int position) {
        return machineItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            LayoutInflater viewInflater = LayoutInflater.from(context);
            rowView = viewInflater.inflate(R.layout.room_view_item_layout, null);
            holder.screen = DataBindingUtil.bind(rowView);
            // The tag carries the holder, so a recycled convertView finds its holder again in the
            // else branch.
            rowView.setTag(holder);
            synchronized (lstHolders) {
                lstHolders.add(holder);
            }
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        if (holder.screen != null) {
            holder.screen.setMachine(machineItems.get(position));
        }
        // setData stores the row's current machine on the holder, so the next tick updates the
        // machine now shown and not the one shown before recycling.
        holder.setData(holder.screen, machineItems.get(position));
        return rowView;
    }

    class ViewHolder {
        private RoomViewItemLayoutBinding screen;
        private RecentlyStartedMachine machine;

        public void setData(RoomViewItemLayoutBinding screen, RecentlyStartedMachine machine) {
            // screen must be assigned before setMachineStatus, which writes through it.
            this.screen = screen;
            this.machine = machine;
            setMachineStatus(machine);
        }

        /**
         * Example: completion 01:02:05 after now gives a diff of 3,725,000 ms, shown as 1 hrs 2
         * mins 5 sec. Hours wrap at 24 because of the modulo. If parsing fails, millis is 0, so
         * the diff is negative and the row shows as available.
         */
        public void updateTimeRemaining() {
            // An out-of-order machine keeps the text setMachineStatus gave it.
            if (machine.getStatus().equals("OutOfOrder")) return;
            long millis = WashingCounter.getAbsoluteEstimatedDateInMillis(machine);
            long diff = millis - new Date().getTime();

            // With time left, a Completed machine is shown as available and keeps the time text
            // from setMachineStatus; any other status is shown as unavailable with a countdown.
            if (diff > 0) {
                int seconds = (int) (diff / 1000) % 60;
                int minutes = (int) ((diff / (1000 * 60) % 60));
                int hours = (int) ((diff / (1000 * 60 * 60)) % 24);

                if (machine.getStatus().equals("Completed")) {
                    screen.machineAvailabilityImageView.setChecked(true);
                    screen.machineAvailabilityImageView.setText(resourcesManageHelper.getStringFromResources(R.string.available_machine_text));
                    screen.setOutOfOrder(false);
                } else {

                    screen.machineAvailabilityImageView.setChecked(false);
                    screen.machineAvailabilityImageView.setText(resourcesManageHelper.getStringFromResources(R.string.unavailable_machine_text));
                    screen.setOutOfOrder(false);
                    screen.setTime(hours + " " + resourcesManageHelper.getStringFromResources(R.string.hrs) + " " + minutes + " " +
                            resourcesManageHelper.getStringFromResources(R.string.mins) + " " + seconds + " " + resourcesManageHelper.getStringFromResources(R.string.sec));
                }
            } else {
                // An ended or unparsable completion time marks the row available for every status
                // that reaches here, not only Completed.
                screen.machineAvailabilityImageView.setChecked(true);
                screen.machineAvailabilityImageView.setText(resourcesManageHelper.getStringFromResources(R.string.available_machine_text));
                screen.setTime(resourcesManageHelper.getStringFromResources(R.string.available_time_status_message));
            }
            // The icon comes from the adapter-wide flag, so every row gets the same icon, and it
            // is set again on each tick.
            Drawable icon;
            if (isWashers) {
                icon = context.getDrawable(R.drawable.wash);
            } else {
                icon = context.getDrawable(R.drawable.dry);
            }
            screen.machineIconImageView.setImageDrawable(icon);
        }

        /**
         * OutOfOrder and Completed get fixed text once; any other status delegates to
         * updateTimeRemaining, which the timer then repeats every second.
         */
        private void setMachineStatus(RecentlyStartedMachine machine) {
            if (machine.getStatus().equals("OutOfOrder")) {
                screen.setTime(resourcesManageHelper.getStringFromResources(R.string.out_of_order_message));
                screen.setOutOfOrder(true);
            } else if (machine.getStatus().equals("Completed")) {
                screen.setTime(resourcesManageHelper.getStringFromResources(R.string.available_time_status_message));
                screen.setOutOfOrder(false);
            } else {
                screen.setOutOfOrder(false);
                updateTimeRemaining();
            }
        }
    }

    public void addItems(List<RecentlyStartedMachine> machineItems) {
        // Adopts the caller's list object itself, so later changes the caller makes to it appear
        // at the next layout. notifyDataSetChanged then redraws the rows.
        this.machineItems = machineItems;
        notifyDataSetChanged();
    }

}
