package com.sybetra.gpay.ui.regularUser.machinesDetail;

import com.sybetra.gpay.Constants;

/**
 * One frame between the phone and a machine: a five-byte header (destination, source,
 * command/response, public and private payload lengths), the public payload, the private payload
 * and a one-byte checksum.
 */
public class Message {

    private byte destination;
    private byte source;
    private byte cmdResp;
    private byte payloadPublicLength;
    private byte payloadPrivateLength;
    private byte[] publicPayload = new byte[0];
    private byte[] privatePayload = new byte[0];
    private short checksum;

    public void setDestination(byte destination) {
        this.destination = destination;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void setCmdResp(byte cmdResp) {
        this.cmdResp = cmdResp;
    }

    public void setPayloadPublicLength(byte payloadPublicLength) {
        this.payloadPublicLength = payloadPublicLength;
    }

    public void setPayloadPrivateLength(byte payloadPrivateLength) {
        this.payloadPrivateLength = payloadPrivateLength;
    }

    public void setPublicPayload(byte[] publicPayload) {
        this.publicPayload = publicPayload;
    }

    public void setPrivatePayload(byte[] privatePayload) {
        this.privatePayload = privatePayload;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }

    /** The low eight bits of the sum of every frame byte before the checksum. */
    public int computeChecksum() {
        byte[] frame = getBytes();
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        return sum & 0xFF;
    }

    /** The frame in wire order. */
    public byte[] getBytes() {
        int header = Constants.MESSAGE_HEADER_BYTES_COUNT;
        byte[] frame = new byte[header + publicPayload.length + privatePayload.length + 1];
        frame[Constants.DESTINATION_IDX] = destination;
        frame[Constants.SOURCE_IDX] = source;
        frame[Constants.CMD_RESP_IDX] = cmdResp;
        frame[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] = payloadPublicLength;
        frame[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] = payloadPrivateLength;
        System.arraycopy(publicPayload, 0, frame, header, publicPayload.length);
        System.arraycopy(privatePayload, 0, frame, header + publicPayload.length, privatePayload.length);
        frame[frame.length - 1] = (byte) checksum;
        return frame;
    }
}
