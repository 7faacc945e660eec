package com.sybetra.gpay.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules the machine screens rest on: when a machine session counts as running, and BT addresses. */
public class MachineSessionRulesTest {

    @Test
    public void conduitModeRunsFromPreparingUntilTheRelayFinishes() {
        ConduitModeLifeCycleHelper helper = ConduitModeLifeCycleHelper.getInstance();
        helper.setPreparingToStart(false);
        helper.setStarted(false);
        assertFalse(helper.isConduitModeInProgress());

        helper.setPreparingToStart(true);
        assertTrue(helper.isConduitModeInProgress());
        // The card was delivered: preparing ends as the relay with the server starts.
        helper.setPreparingToStart(false);
        helper.setStarted(true);
        helper.setFinished(false);
        assertTrue(helper.isConduitModeInProgress());

        long before = System.currentTimeMillis();
        helper.setFinished(true);
        assertFalse(helper.isConduitModeInProgress());
        assertTrue(helper.getFinishTimeInMillis() >= before);

        // The next session's start counts again although the last one finished.
        helper.setStarted(true);
        assertTrue(helper.isConduitModeInProgress());
        helper.setFinished(true);
    }

    @Test
    public void serverAddressesGetGroupedForTheAdapterAndTheList() {
        assertEquals("AA:BB:CC:0D:EE:F1", BluetoothManagerUtils.formatBTAddress("aabbcc0deef1", ":", 2));
        // Separators already there are replaced, not doubled.
        assertEquals("AA:BB:CC:0D:EE:F1", BluetoothManagerUtils.formatBTAddress("AA:BB:CC:0D:EE:F1", ":", 2));
        assertEquals("AA:BB CC.DD.EE:FF", BluetoothManagerUtils.formatBTAddress("AABBCCDDEEFF", 2,
                new char[]{':', ' ', '.', '.', ':'}));
    }
}
