package com.sybetra.gpay.data.device.models;

/**
 * customerName is the e-mail of the patron whose balance pays for the domestic's vend.
 */
public class DomesticVCardUser {

    private String customerName;

    public DomesticVCardUser(String customerName) {
        this.customerName = customerName;
    }
}
