package com.sybetra.gpay.base.utils.host;

/**
 * One server the app can talk to. The host is written as LocalData stores it: a host name,
 * optionally with ":port", without scheme.
 */
public interface HostStrategy {

    String getHost();
}
