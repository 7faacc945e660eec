/*
 * Gathers shared constants: flavor names, a five-byte message header with its index positions,
 * command and response codes, BLE service and characteristic UUID strings, display formats and a
 * network timeout. Most command codes pair with a response code one higher, e.g.
 * COMMAND_SEND_VCARD 0x04 with RESPONSE_SEND_VCARD 0x05. COMMAND_SEND_PULSE_VCARD and the three
 * admin sub-commands have no paired response here.
 */
package com.sybetra.gpay;

public class Constants {

    public static final String FLAVOR_PRONTO_MATIC = "prontomatic";
    public static final String FLAVOR_PRONTO_MATIC_COLUMBIA = "prontomatic_columbia";
    public static final String FLAVOR_PRONTO_MATIC_CHILE = "prontomatic_chile";
    public static final String FLAVOR_PRONTO_MATIC_PERU = "prontomatic_peru";
    public static final String FLAVOR_CIRCUIT = "circuit";

    /**
     * These are ints because 0x8f to 0x91 (143 to 145) lie above the signed byte range of -128 to
     * 127. A byte read from a packet equals them only after masking with 0xFF.
     */
    public static final int RESPONSE_SEND_DEVICE_DATA_KILL_CYCLE = 0x8f;
    public static final int RESPONSE_SEND_DEVICE_DATA_SERVICE_MODE = 0x90;
    public static final int RESPONSE_SEND_DEVICE_DATA_FACTORY_RESET = 0x91;

    public static final int PHONE_NUMBER_LENGTH = 10;

    /**
     * Hours are unpadded while minutes and seconds are padded to two digits, so 1, 5 and 7 format
     * as 1:05:07.
     */
    public static final String PROGRESS_TIME_FORMAT = "%d:%02d:%02d";

    public static final String RUNNING_STATUS = "Running";
    public static final String COMPLETE_STATUS = "Completed";

    public static final String WASHERS_NAME_SYMBOL = "W";
    public static final String DRYERS_NAME_SYMBOL = "D";

    public static final int NETWORK_TIMEOUT_SEC = 30;

    public static final int MESSAGE_HEADER_BYTES_COUNT = 5;

    public static final byte GPAY_MESSAGE_ID = 0;
    public static final byte PHONE_MESSAGE_ID = 1;

    public static final byte COMMAND_SEND_DEVICE_BE_RESPONSE = 0x02;
    public static final byte RESPONSE_SEND_DEVICE_BE_RESPONSE = 0x03;
    public static final byte COMMAND_SEND_DEVICE_DATA = 0x00;
    public static final byte RESPONSE_SEND_DEVICE_DATA = 0x01;
    public static final byte COMMAND_SEND_DEVICE_DATA_SEGMENT = 0x08;
    public static final byte RESPONSE_SEND_DEVICE_DATA_SEGMENT = 0x09;
    public static final byte COMMAND_SEND_VCARD = 0x04;
    public static final byte RESPONSE_SEND_VCARD = 0x05;
    public static final byte COMMAND_SEND_PULSE_VCARD = 0x0A;
    public static final byte COMMAND_ADMIN_DATA = 0x06;
    public static final byte RESPONSE_ADMIN_DATA = 0x07;
    public static final byte COMMAND_ADMIN_DATA_KILL_CYCLE = 0x11;
    public static final byte COMMAND_ADMIN_DATA_SERVICE_MODE = 0x12;
    public static final byte COMMAND_ADMIN_DATA_FACTORY_RESET = 0x13;

    /**
     * Offsets into the header sized by MESSAGE_HEADER_BYTES_COUNT: indexes 0 to 4 fill all five
     * bytes, with the two payload lengths last.
     */
    public static final int DESTINATION_IDX = 0;
    public static final int SOURCE_IDX = 1;
    public static final int CMD_RESP_IDX = 2;
    public static final int PUBLIC_PAYLOAD_LENGTH_IDX = 3;
    public static final int PRIVATE_PAYLOAD_LENGTH_IDX = 4;

    public static final int MAX_CHARACTERISTIC_LENGTH = 20;
    public static final int MAX_PAYLOAD_LENGTH = 64;

    /**
     * Both characteristic UUIDs share the service UUID except the last digit of the first group: 2
     * for writing, 3 for reading.
     */
    public static final String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String READ_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";

    public static final String APP_TAG = "DEBUG ";

    public static final String SETUP_ADMIN_COMMAND = "setup";
    public static final String COLLECT_ADMIN_COMMAND = "collect";
    public static final String FIRMWARE_ADMIN_COMMAND = "firmware";

    public static final String SERVER_URL_KEY = "serverUrl";
}
