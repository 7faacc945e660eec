/*
 * Shows a non-cancelable firmware update dialog with two bars: chunks done out of the total, and
 * progress within the current chunk shown as a percentage. The dialog is built once in the
 * constructor from the inflated layout. show refreshes both bars and opens it only if hidden,
 * increaseProgress moves the current-chunk bar, and hide dismisses it so a later show can reuse
 * it.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;

public class FirmwareUpdateDialog {

    private Context context;
    private ProgressBar progressFirmwareUpdateCount;
    private ProgressBar progressFirmwareUpdateCurrent;
    private AlertDialog dialog;
    private TextView textFirmwareUpdateCount;
    private TextView textFirmwareUpdateCurrent;
    private View rootView;

    private String formatChunkCount;
    private String formatCurrentChunkProgress;

    FirmwareUpdateDialog(Context context) {
        this.context = context;
        formatChunkCount = context.getString(R.string.format_firmware_update_count);
        formatCurrentChunkProgress = context.getString(R.string.format_firmware_update_chunk_progress);

        setupView();

        dialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .setCancelable(false)
                .create();
    }

    private void setupView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.firmware_update_dialog, null);

        progressFirmwareUpdateCount = rootView.findViewById(R.id.progressFirmwareUpdateCount);
        progressFirmwareUpdateCurrent = rootView.findViewById(R.id.progressFirmwareUpdateCurrent);

        textFirmwareUpdateCount = rootView.findViewById(R.id.textFirmwareUpdateCount);
        textFirmwareUpdateCurrent = rootView.findViewById(R.id.textFirmwareUpdateCurrent);
    }

    void show(int count, int countProgress, int currentMax) {
        progressFirmwareUpdateCount.setMax(count);
        progressFirmwareUpdateCount.setProgress(countProgress);

        progressFirmwareUpdateCurrent.setMax(currentMax);

        // The count format receives countProgress and then count, and the chunk text resets to 0
        // percent for the new chunk.
        textFirmwareUpdateCount.setText(String.format(formatChunkCount, countProgress, count));
        textFirmwareUpdateCurrent.setText(String.format(formatCurrentChunkProgress, 0));

        // Repeated calls for each chunk update the open dialog in place instead of opening it
        // again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void increaseProgress(int progress) {
        progressFirmwareUpdateCurrent.setProgress(progress);

        // Integer percent of the maximum set by show, truncated: progress 256 with a maximum of
        // 1024 gives 25. That maximum must be above zero.
        int percent = progress*100/progressFirmwareUpdateCurrent.getMax();
        textFirmwareUpdateCurrent.setText(String.format(formatCurrentChunkProgress, percent));
    }

    void hide() {
        dialog.dismiss();
    }
}
