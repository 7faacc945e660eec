/*
 * Binds one machine row of the Bluetooth list. It hands the action item and its highlight state to
 * the data-binding layout. Once the row is laid out, it rewrites the address text so that an
 * address too wide for its view breaks across lines at its ':' separators.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common;

import android.graphics.Paint;
import android.widget.TextView;

import com.sybetra.gpay.databinding.ItemAdminMachineBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothViewHolder;

public class SetupBluetoothHolder extends AbstractBluetoothViewHolder {

        private ItemAdminMachineBinding screen;

        public SetupBluetoothHolder(ItemAdminMachineBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }

        @Override
        public void bind(ActionItem actionitem) {
            screen.setActionItem(actionitem);
            // Posted so it runs after layout, when getWidth reports the view's real width rather
            // than 0; the posted text replaces whatever binding put in the view.
            screen.machineBtAddress.post(() -> {
                fixText(screen.machineBtAddress, actionitem.deviceFound.getBluetoothDevice().getAddress());
            });
            screen.setHighlighted(actionitem.isSelected());
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            screen.executePendingBindings();
        }


        private void fixText(TextView textView, String text) {
            Paint paint = textView.getPaint();
            float textWidth = paint.measureText(text);
            float viewWidth = textView.getWidth();
                if (textWidth > viewWidth) {
                    textView.setText(wrapText(viewWidth, paint, text));
                } else {
                    textView.setText(text);
                }
            }

        // Breaks the address into lines at ':' separators so each line fits the given width
        private String wrapText(float width, Paint paint, String txt) {
            String wrappedText = "";
            String currentStr = "";
            String[] array = txt.split(":");
            for (String str : array) {
                if (paint.measureText(currentStr + str) < width) {
                    currentStr = currentStr.concat(":").concat(str);
                } else {
                    wrappedText = wrappedText.concat(currentStr).concat("\n");
                    currentStr = str;
                }
            }
            // Example: for "AA:BB:CC" where only two segments fit, the loop builds ":AA:BB\n" plus
            // "CC", and dropping the first ':' gives "AA:BB\nCC".
            return wrappedText.replaceFirst(":", "").concat(currentStr);
        }
    }
