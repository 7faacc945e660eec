/*
 * Fixed numeric host with no port, so the scheme's default applies.
 */
package com.sybetra.gpay.base.utils.host;

public class DebugHostStrategy implements HostStrategy {

    @Override
    public String getHost() {
        return "192.168.137.1";
    }
}
