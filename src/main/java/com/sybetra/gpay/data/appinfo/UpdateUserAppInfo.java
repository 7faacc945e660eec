package com.sybetra.gpay.data.appinfo;

/**
 * The app version and the phone it runs on, reported once per process.
 */
public class UpdateUserAppInfo {

    private final String appVersion;
    private final String osVersion;
    private final String deviceModel;

    public UpdateUserAppInfo(String appVersion, String osVersion, String deviceModel) {
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
    }
}
