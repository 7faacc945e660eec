/*
 * Holds one language code string, set only by the constructor.
 */
package com.sybetra.gpay.data.account;

public class IsoLanguage {

    private String isoLanguage;

    public IsoLanguage(String isoLanguage) {
        this.isoLanguage = isoLanguage;
    }
}
