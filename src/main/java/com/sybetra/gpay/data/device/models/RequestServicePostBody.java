/*
 * Write-only body for DeviceApi.requestService: the machine's address and the service details,
 * each null until set.
 */
package com.sybetra.gpay.data.device.models;

public class RequestServicePostBody {

    private String blueToothAddress;
    private String serviceDetails;

    public void setBlueToothAddress(String blueToothAddress) {
        this.blueToothAddress = blueToothAddress;
    }

    public void setServiceDetails(String serviceDetails) {
        this.serviceDetails = serviceDetails;
    }
}
