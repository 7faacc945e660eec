/*
 * Checks three things the machine session relies on, each against the Robolectric test
 * application: how BluetoothManagerUtils formats an address, how LocalData keeps the running
 * machine and how an ActionItem is parcelled, and when RateDialogHelper asks for a rating. The
 * rating test drives a real AlertDialog through ShadowDialog. It idles the main looper after each
 * click, so the listener has run before the next round starts.
 */
package com.sybetra.gpay.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ble_utils.EmptyScanRecord;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Rules a machine session rests on: when it counts as running, addresses, the kept machine, rating. */
@RunWith(RobolectricTestRunner.class)
public class MachineSessionRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * LocalData gets two preference files, the app one and the login one; JUnit creates a new test
     * instance for each test method, so this field is built again each time.
     */
    private final LocalData localData = new LocalData(app.getSharedPreferences("app", Context.MODE_PRIVATE),
            app.getSharedPreferences("login", Context.MODE_PRIVATE));

    @Test
    public void serverAddressesGetGroupedForTheAdapterAndTheList() {
        // Twelve hex digits in groups of 2 make six pairs, with ':' in the five gaps, and lower
        // case comes back as upper case.
        assertEquals("AA:BB:CC:0D:EE:F1", BluetoothManagerUtils.formatBTAddress("aabbcc0deef1", ":", 2));
        // Separators already there are replaced, not doubled.
        assertEquals("AA:BB:CC:0D:EE:F1", BluetoothManagerUtils.formatBTAddress("AA:BB:CC:0D:EE:F1", ":", 2));
        // This overload takes one separator per gap, in order, so the five chars fill the five
        // gaps between the six pairs: AA:BB CC.DD.EE:FF.
        assertEquals("AA:BB CC.DD.EE:FF", BluetoothManagerUtils.formatBTAddress("AABBCCDDEEFF", 2,
                new char[]{':', ' ', '.', '.', ':'}));
    }

    @Test
    public void runningMachineIsKeptWithoutItsDeviceAndParcelledWithIt() {
        // getRemoteDevice builds a device object from the address alone, with no scan.
        BluetoothDevice device = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("AA:BB:CC:DD:EE:F1");
        ActionItem item = ActionItem.newInstance(new DeviceFound(device, -60, new EmptyScanRecord(), 0, 0),
                String.valueOf(R.drawable.machine), "D12", 0);
        item.setTopOffPulseEnabled(true);
        item.setTopOffCount(2);

        localData.saveRunningMachine(item);
        // The lookup passes ' d12 ', padded and in lower case, so the test expects the title match
        // to ignore surrounding spaces and case.
        ActionItem kept = localData.getRunningMachine(" d12 ");
        assertEquals("D12", kept.title);
        assertTrue(kept.isTopOffPulseEnabled());
        assertEquals(2, kept.getTopOffCount());
        // The status screen hands the kept machine the device it has found again.
        kept.deviceFound.setBluetoothDevice(device);

        Parcel parcel = Parcel.obtain();
        // The original item, which still holds its device, is written out; the position is set
        // back to 0 because reading starts wherever the parcel now points.
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActionItem copy = ActionItem.CREATOR.createFromParcel(parcel);
        // Unlike the stored copy, the parcelled one brings the device back, so its address and
        // RSSI match the original.
        assertEquals("AA:BB:CC:DD:EE:F1", copy.deviceFound.getBluetoothDevice().getAddress());
        assertEquals(-60, copy.deviceFound.getRssi());
        assertEquals("D12", copy.title);
        assertEquals(2, copy.getTopOffCount());
    }

    @Test
    public void rateDialogIsDueEveryFifthVendUntilTheUserRates() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        RateDialogHelper helper = new RateDialogHelper(localData);
        // Index 0 counts rate clicks and index 1 counts cancel clicks; an array lets the anonymous
        // listener change them.
        int[] clicks = new int[2];
        RateDialogHelper.ClickListener listener = new RateDialogHelper.ClickListener() {
            @Override
            public void onRateClick() {
                clicks[0]++;
            }

            @Override
            public void onCancelClick() {
                clicks[1]++;
            }
        };

        // Each round is five vends: the first four leave the dialog not due and the fifth makes it
        // due; round 0 presses cancel (negative) and round 1 presses rate (positive).
        for (int round = 0; round < 2; round++) {
            for (int vend = 1; vend < 5; vend++) {
                helper.onVendStart();
                assertFalse(helper.isNeedToShow());
            }
            helper.onVendStart();
            assertTrue(helper.isNeedToShow());
            helper.showRateDialog(activity, listener);
            ((AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(round == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE)
                    .performClick();
            // Runs whatever the click queued on the main looper before the next round or the final
            // counts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // After a rate click, ten more vends, two full cycles of five, must not make the dialog
        // due again.
        for (int vend = 0; vend < 10; vend++) {
            helper.onVendStart();
            assertFalse(helper.isNeedToShow());
        }
    }
}
