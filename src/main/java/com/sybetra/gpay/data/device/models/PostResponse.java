package com.sybetra.gpay.data.device.models;

/**
 * The server's answer to a relayed reply. messagingDone ends the session; payload, when set, is
 * a Base64 acknowledgement for the machine.
 */
public class PostResponse {

    private boolean messagingDone;
    private String errorMessage;
    private String payload;

    public boolean isMessagingDone() {
        return messagingDone;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPayload() {
        return payload;
    }
}
