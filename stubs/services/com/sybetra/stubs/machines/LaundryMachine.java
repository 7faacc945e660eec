/*
 * One laundry machine of the machine stand-in (StandInMachines), which cannot be had: the state a
 * machine keeps and the app reads (free or running until its cycle ends, firmware version, cash
 * total, the name it advertises) and its answer to each command frame of the app's Bluetooth
 * protocol. Frames are built and checked with the app's own Message, so the checksum rule is the
 * app's. It never speaks unless a command asks.
 */
package com.sybetra.stubs.machines;

import com.sybetra.gpay.Constants;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LaundryMachine {

    private static final long MINUTE = 60_000L;
    private static final byte[] NONE = new byte[0];
    /** The machine modes of a card answer, in the app's MachineStatusEnum order. */
    private static final byte IDLE = 0;
    private static final byte ACTIVE = 1;
    private static final Pattern VERSION = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)");

    private final StandInMachines machines;
    private final String address;
    private String name;
    private String firmwareVersion;
    private int cash;
    private long cycleEnd;
    private boolean inRange = true;
    /** The identification light an admin's identify command sets, and the service mode. */
    private boolean identifying;
    private boolean serviceMode;
    /** A message that comes in segments (a firmware package), and the packages of this session. */
    private final ByteArrayOutputStream segments = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int packages;

    LaundryMachine(StandInMachines machines, String address, String name, String firmwareVersion, int cash,
                   long cycleEnd) {
        this.machines = machines;
        this.address = address;
        this.name = name;
        this.firmwareVersion = firmwareVersion;
        this.cash = cash;
        this.cycleEnd = cycleEnd;
    }

    /** The Bluetooth address as Android gives it, e.g. C0:FF:EE:00:00:01. */
    public String getAddress() {
        return address;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized boolean isRunning() {
        return cycleEnd > System.currentTimeMillis();
    }

    /** When the running cycle ends (System.currentTimeMillis() time), 0 when the machine is free. */
    public synchronized long getCycleEnd() {
        return isRunning() ? cycleEnd : 0;
    }

    public synchronized String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** The cash in the coin box, in cents. */
    public synchronized int getCash() {
        return cash;
    }

    public synchronized boolean isIdentifying() {
        return identifying;
    }

    public synchronized boolean isInServiceMode() {
        return serviceMode;
    }

    public synchronized boolean isInRange() {
        return inRange;
    }

    synchronized void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    /**
     * Manufacturer data after the company id: coins in the box, busy, 0, firmware major, minor and
     * patch.
     */
    synchronized byte[] manufacturerData() {
        Matcher version = VERSION.matcher(firmwareVersion);
        version.find();
        return new byte[]{(byte) (cash > 0 ? 1 : 0), (byte) (isRunning() ? 1 : 0), 0,
                (byte) Integer.parseInt(version.group(1)), (byte) Integer.parseInt(version.group(2)),
                (byte) Integer.parseInt(version.group(3))};
    }

    /** A new connection starts a new session. */
    synchronized void sessionStarted() {
        segments.reset();
        image.reset();
        packages = 0;
    }

    /** The answer to one frame the app wrote, or null when the machine does not answer it. */
    Message answer(byte[] frame) {
        if (frame.length < Constants.MESSAGE_HEADER_BYTES_COUNT + 1) {
            return null;
        }
        int publicLength = frame[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] & 0xFF;
        int privateLength = frame[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] & 0xFF;
        int start = Constants.MESSAGE_HEADER_BYTES_COUNT;
        if (frame.length != start + publicLength + privateLength + 1) {
            return null;
        }
        byte[] publicPayload = Arrays.copyOfRange(frame, start, start + publicLength);
        byte[] privatePayload = Arrays.copyOfRange(frame, start + publicLength, start + publicLength + privateLength);
        byte command = frame[Constants.CMD_RESP_IDX];
        Message received = frame(frame[Constants.DESTINATION_IDX], frame[Constants.SOURCE_IDX], command,
                publicPayload, privatePayload);
        if (received.computeChecksum() != (frame[frame.length - 1] & 0xFF)) {
            return null;
        }
        Message reply;
        synchronized (this) {
            reply = reply(command, publicPayload, privatePayload);
        }
        machines.advertise(this);
        return reply;
    }

    private Message reply(byte command, byte[] publicPayload, byte[] privatePayload) {
        switch (command) {
            case Constants.COMMAND_SEND_VCARD:
            case Constants.COMMAND_SEND_PULSE_VCARD:
                return vend(privatePayload);
            case Constants.COMMAND_SEND_DEVICE_DATA:
                return toPhone(Constants.RESPONSE_SEND_DEVICE_DATA, NONE, serverMessage(privatePayload));
            case Constants.COMMAND_SEND_DEVICE_DATA_SEGMENT:
                return segment(publicPayload, privatePayload);
            case Constants.COMMAND_SEND_DEVICE_BE_RESPONSE:
                if (publicPayload.length > 0 && publicPayload[0] == 1) {
                    sessionDone();
                }
                return toPhone(Constants.RESPONSE_SEND_DEVICE_BE_RESPONSE, NONE, NONE);
            case Constants.COMMAND_ADMIN_DATA:
                identifying = publicPayload.length > 0 && publicPayload[0] == 1;
                return toPhone(Constants.RESPONSE_ADMIN_DATA, NONE, NONE);
            case Constants.COMMAND_ADMIN_DATA_KILL_CYCLE:
                cycleEnd = 0;
                return toPhone((byte) Constants.RESPONSE_SEND_DEVICE_DATA_KILL_CYCLE, NONE, NONE);
            case Constants.COMMAND_ADMIN_DATA_SERVICE_MODE:
                serviceMode = true;
                return toPhone((byte) Constants.RESPONSE_SEND_DEVICE_DATA_SERVICE_MODE, NONE, NONE);
            case Constants.COMMAND_ADMIN_DATA_FACTORY_RESET:
                cycleEnd = 0;
                serviceMode = false;
                identifying = false;
                return toPhone((byte) Constants.RESPONSE_SEND_DEVICE_DATA_FACTORY_RESET, NONE, NONE);
            default:
                return null;
        }
    }

    /**
     * A virtual card from the server: 'V' (a vend) or 'P' (top-off pulses), its counter (2 bytes),
     * price in cents (2), minutes (1) and pulses (1). The minutes start the cycle or add to the
     * running one. The answer: funds flag and machine mode, and a receipt with the card's counter.
     */
    private Message vend(byte[] card) {
        if (card.length < 7 || (card[0] != 'V' && card[0] != 'P')) {
            return toPhone(Constants.RESPONSE_SEND_VCARD, new byte[]{1, isRunning() ? ACTIVE : IDLE},
                    new byte[]{'R', 0, 0});
        }
        long now = System.currentTimeMillis();
        cycleEnd = Math.max(now, cycleEnd) + (card[5] & 0xFF) * MINUTE;
        machines.cycleEndsAt(this, cycleEnd);
        return toPhone(Constants.RESPONSE_SEND_VCARD, new byte[]{0, ACTIVE}, new byte[]{'R', card[1], card[2]});
    }

    /**
     * A message that the server sends the machine, by its first byte: 'C' the setup (machine type
     * and number, which name the machine), '$' a cash collection (the answer is the cash total,
     * which leaves the box empty), 'A' a vend audit (running, minutes left); any other is
     * acknowledged with its first byte.
     */
    private byte[] serverMessage(byte[] message) {
        byte tag = message.length > 0 ? message[0] : (byte) '?';
        if (tag == 'C' && message.length >= 3) {
            String[] types = {"W", "D", "WD", "DD"};
            int type = message[1] & 0xFF;
            if (type >= 1 && type <= types.length) {
                name = types[type - 1] + (message[2] & 0xFF);
            }
        } else if (tag == '$') {
            byte[] answer = ByteBuffer.allocate(5).put(tag).putInt(cash).array();
            cash = 0;
            return answer;
        } else if (tag == 'A') {
            long minutesLeft = (getCycleEnd() - System.currentTimeMillis() + MINUTE - 1) / MINUTE;
            return ByteBuffer.allocate(4).put(tag).put(isRunning() ? ACTIVE : IDLE)
                    .putShort((short) Math.max(0, minutesLeft)).array();
        }
        return new byte[]{tag};
    }

    /**
     * A part of a long message (a firmware package) at the offset its public payload gives. A full
     * part of 64 bytes asks for the next one (an empty answer); a shorter one ends the package,
     * which the machine keeps until the session is done.
     */
    private Message segment(byte[] offset, byte[] part) {
        if (offset.length == 4 && ByteBuffer.wrap(offset).getInt() == 0) {
            segments.reset();
        }
        segments.write(part, 0, part.length);
        if (part.length == Constants.MAX_PAYLOAD_LENGTH) {
            return toPhone(Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT, NONE, NONE);
        }
        image.write(segments.toByteArray(), 0, segments.size());
        segments.reset();
        packages++;
        return toPhone(Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT, NONE, new byte[]{'F', (byte) packages});
    }

    /** The server's last message: a firmware image received in this session is installed. */
    private void sessionDone() {
        Matcher version = VERSION.matcher(new String(image.toByteArray(), StandardCharsets.ISO_8859_1));
        if (version.find()) {
            firmwareVersion = version.group();
        }
        sessionStarted();
    }

    private static Message toPhone(byte response, byte[] publicPayload, byte[] privatePayload) {
        Message message = frame(Constants.PHONE_MESSAGE_ID, Constants.GPAY_MESSAGE_ID, response,
                publicPayload, privatePayload);
        message.setChecksum((short) message.computeChecksum());
        return message;
    }

    private static Message frame(byte destination, byte source, byte command, byte[] publicPayload,
                                 byte[] privatePayload) {
        Message message = new Message();
        message.setDestination(destination);
        message.setSource(source);
        message.setCmdResp(command);
        message.setPayloadPublicLength((byte) publicPayload.length);
        message.setPayloadPrivateLength((byte) privatePayload.length);
        message.setPublicPayload(publicPayload);
        message.setPrivatePayload(privatePayload);
        return message;
    }
}
