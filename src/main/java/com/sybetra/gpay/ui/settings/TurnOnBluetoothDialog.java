/*
 * Builds the confirmation shown before Bluetooth is switched off, and hands the confirmed choice
 * to the host activity through the nested listener interface.
 */
package com.sybetra.gpay.ui.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sybetra.gpay.R;

/**
 * Asks before Bluetooth is turned off; the host activity, an OnTurnOffBluetoothListener, does it.
 */
public class TurnOnBluetoothDialog extends DialogFragment {

    public static TurnOnBluetoothDialog newInstance() {
        return new TurnOnBluetoothDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.turn_off_bluetooth_message)
                .setPositiveButton(R.string.turn_off_bluetooth_button_title, (dialog, which) ->
                        ((OnTurnOffBluetoothListener) requireActivity()).turnOffBluetooth())
                .setNegativeButton(R.string.cancel_button_title, null)
                .create();
    }

    public interface OnTurnOffBluetoothListener {
        void turnOffBluetooth();
    }
}
