/*
 * Body holding the batch of TelemetryData sent in one telemetry POST.
 */
package com.sybetra.gpay.data.telemetry;

import java.util.List;

public class TelemetryPost {

    private List<TelemetryData> data;

    public void setData(List<TelemetryData> data) {
        this.data = data;
    }
}
