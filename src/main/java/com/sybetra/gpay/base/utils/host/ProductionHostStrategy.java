/*
 * Fixed host name with no port, so the scheme's default applies.
 */
package com.sybetra.gpay.base.utils.host;

public class ProductionHostStrategy implements HostStrategy {

    @Override
    public String getHost() {
        return "app.washpoint.example";
    }
}
