package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.util.Base64;

import com.sybetra.gpay.Constants;

import java.nio.charset.StandardCharsets;

/**
 * Reads a frame received from a machine as hex text (two characters per byte). The public payload
 * of a card response carries the insufficient-funds flag first and the machine mode second.
 */
public class MessageReader {

    private Long[] frame = new Long[0];

    public MessageReader() {
    }

    public MessageReader(byte[] hexText) {
        frame = toDecimal(toHexArray(hexText));
    }

    /** The received characters as hex text. */
    public static String toHexArray(byte[] hexText) {
        return new String(hexText, StandardCharsets.US_ASCII);
    }

    /** The value of each two-character hex pair; a trailing odd character is left out. */
    public static Long[] toDecimal(String hexText) {
        Long[] values = new Long[hexText.length() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = Long.parseLong(hexText.substring(2 * i, 2 * i + 2), 16);
        }
        return values;
    }

    public long getComandResponse() {
        return valueAt(Constants.CMD_RESP_IDX);
    }

    public long getPrivatePayloadLength() {
        return valueAt(Constants.PRIVATE_PAYLOAD_LENGTH_IDX);
    }

    /** The private payload in Base64, as the server takes it; null when there is none. */
    public String getPayload() {
        int start = Constants.MESSAGE_HEADER_BYTES_COUNT + (int) valueAt(Constants.PUBLIC_PAYLOAD_LENGTH_IDX);
        int length = (int) Math.min(getPrivatePayloadLength(), Math.max(0, frame.length - start));
        if (length <= 0) return null;
        byte[] payload = new byte[length];
        for (int i = 0; i < length; i++) {
            payload[i] = frame[start + i].byteValue();
        }
        return Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    public boolean isInsufficientFunds() {
        return publicByte(0) != 0;
    }

    public long getMachineMode() {
        return publicByte(1);
    }

    private long publicByte(int index) {
        if (index >= valueAt(Constants.PUBLIC_PAYLOAD_LENGTH_IDX)) return 0;
        return valueAt(Constants.MESSAGE_HEADER_BYTES_COUNT + index);
    }

    private long valueAt(int index) {
        return index < frame.length ? frame[index] : 0;
    }
}
