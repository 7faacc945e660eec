/*
 * Body of createPulseVirtualCard: one top-off count, fixed at construction.
 */
package com.sybetra.gpay.data.device.models;

public class PulseVCardBody {

    private int topOffCount;

    public PulseVCardBody(int topOffCount) {
        this.topOffCount = topOffCount;
    }
}
