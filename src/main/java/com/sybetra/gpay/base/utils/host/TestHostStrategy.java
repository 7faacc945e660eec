/*
 * Another fixed host name; no port, so the default port is used.
 */
package com.sybetra.gpay.base.utils.host;

public class TestHostStrategy implements HostStrategy {

    @Override
    public String getHost() {
        return "staging.washpoint.example";
    }
}
