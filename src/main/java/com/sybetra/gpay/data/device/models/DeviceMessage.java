package com.sybetra.gpay.data.device.models;

/**
 * The next message the server has queued for a machine. payload is Base64; during a firmware
 * update messageForUser is "package/count".
 */
public class DeviceMessage {

    private String messageID;
    private String payload;
    private String messageForUser;

    public String getMessageID() {
        return messageID;
    }

    public String getPayload() {
        return payload;
    }

    public String getMessageForUser() {
        return messageForUser;
    }
}
