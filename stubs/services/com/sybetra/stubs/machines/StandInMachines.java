/*
 * Stand-in for the laundry machines, which cannot be had, at Robolectric's Bluetooth level (no
 * peripheral exists there). The machines are the server stand-in's seed machines that have a
 * Bluetooth address, with their names, firmware versions, cash and running cycles. Each one in
 * range advertises through the BluetoothLeScanner shadow (Flags, the app's service UUID,
 * manufacturer data of company 0x0685: coins, busy, 0, firmware version; its name in the scan
 * response): a scan that starts hears it at once, and the running scans hear its current
 * advertisement when it changes and again every second while it stays in range, until the test
 * ends (stopAll). It accepts the app's GATT connections (GattLink) and answers each command
 * frame (LaundryMachine) on its own thread. Tests and the start command put the machines in
 * range; tests take one out of range or drop its connection to reach the error paths. Test class
 * path only.
 */
package com.sybetra.stubs.machines;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sybetra.gpay.Constants;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StandInMachines {

    private static final long MINUTE = 60_000L;
    private static final int RSSI = -60;
    /** How often a machine in range is heard again by the running scans. */
    private static final long REPEAT_MS = 1000;
    /** Disconnection statuses: the link timed out (out of range), the machine ended it. */
    private static final int CONNECTION_TIMEOUT = 8;
    private static final int TERMINATED_BY_MACHINE = 19;

    /** The stand-ins put in range since the last stopAll. */
    private static final List<StandInMachines> RUNNING = new ArrayList<>();

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
    /**
     * The machines' own thread: connections, answers, disconnections, cycle ends. Once stopped, what
     * the app still hands it is dropped.
     */
    private final ScheduledThreadPoolExecutor radio = new ScheduledThreadPoolExecutor(1, task -> {
        Thread thread = new Thread(task, "machine-stand-in");
        thread.setDaemon(true);
        return thread;
    }, new ThreadPoolExecutor.DiscardPolicy());
    private final Map<String, LaundryMachine> machines = new LinkedHashMap<>();
    private final Map<LaundryMachine, ScanResult> advertised = new HashMap<>();
    private final Map<LaundryMachine, List<GattLink>> links = new HashMap<>();

    private StandInMachines() {
        radio.setKeepAliveTime(1, TimeUnit.SECONDS);
        radio.allowCoreThreadTimeOut(true);
    }

    /**
     * Puts the seed's machines with a Bluetooth address in range, or only those of the given
     * addresses (with or without colons), each as the seed gives it now.
     */
    public static StandInMachines putInRange(String... addresses) {
        StandInMachines stand = new StandInMachines();
        List<String> wanted = new ArrayList<>();
        for (String address : addresses) {
            wanted.add(plain(address));
        }
        JsonObject seed = seed();
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("machines")) {
            JsonObject m = element.getAsJsonObject();
            String address = m.get("bluetoothAddress").getAsString();
            if (address.isEmpty() || (!wanted.isEmpty() && !wanted.contains(address))) {
                continue;
            }
            long cycleEnd = 0;
            for (JsonElement s : seed.getAsJsonArray("starts")) {
                JsonObject start = s.getAsJsonObject();
                if (start.get("machineID").getAsString().equals(m.get("machineID").getAsString())) {
                    cycleEnd = Math.max(cycleEnd, now + (m.get("cycleMinutes").getAsLong()
                            - start.get("minutesAgo").getAsLong()) * MINUTE);
                }
            }
            int cash = m.has("cash") ? (int) Math.round(m.get("cash").getAsDouble() * 100) : 0;
            LaundryMachine machine = new LaundryMachine(stand, address.replaceAll("(..)(?!$)", "$1:"),
                    m.get("name").getAsString(), m.get("version").getAsString(), cash, cycleEnd);
            stand.machines.put(address, machine);
            stand.links.put(machine, new ArrayList<>());
            shadowOf(stand.adapter.getRemoteDevice(machine.getAddress()))
                    .setGattConnectionInterceptor(gatt -> stand.connect(machine, gatt));
            stand.advertise(machine);
            stand.cycleEndsAt(machine, cycleEnd);
        }
        stand.radio.scheduleAtFixedRate(stand::repeatAdvertising, REPEAT_MS, REPEAT_MS, TimeUnit.MILLISECONDS);
        synchronized (RUNNING) {
            RUNNING.add(stand);
        }
        return stand;
    }

    /**
     * The test ends: the machines' threads stop, their pending tasks (repeats, cycle ends) are dropped
     * and none of them calls into Android again.
     */
    public static void stopAll() {
        List<StandInMachines> stands;
        synchronized (RUNNING) {
            stands = new ArrayList<>(RUNNING);
            RUNNING.clear();
        }
        for (StandInMachines stand : stands) {
            stand.radio.shutdownNow();
        }
        for (StandInMachines stand : stands) {
            try {
                if (!stand.radio.awaitTermination(10, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("A machine's task did not end");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /** The machine of this Bluetooth address (with or without colons), or null. */
    public LaundryMachine machine(String address) {
        return machines.get(plain(address));
    }

    public Collection<LaundryMachine> machines() {
        return machines.values();
    }

    /** The machine stops advertising and its open connections time out; it refuses new ones. */
    public void takeOutOfRange(String address) {
        LaundryMachine machine = machine(address);
        machine.setInRange(false);
        advertise(machine);
        drop(machine, CONNECTION_TIMEOUT);
    }

    /** The machine ends its open connections (the app hears the disconnection); it stays in range. */
    public void dropConnection(String address) {
        drop(machine(address), TERMINATED_BY_MACHINE);
    }

    /** Waits until the app's callbacks have heard of it. */
    private void drop(LaundryMachine machine, int status) {
        try {
            radio.submit(() -> {
                List<GattLink> open;
                synchronized (links) {
                    open = new ArrayList<>(links.get(machine));
                    links.get(machine).clear();
                }
                for (GattLink link : open) {
                    link.drop(status);
                }
            }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void connect(LaundryMachine machine, BluetoothGatt gatt) {
        GattLink link = new GattLink(machine, gatt, radio);
        synchronized (links) {
            links.get(machine).add(link);
        }
    }

    /**
     * Keeps the scanner's results at what each machine advertises now, for the scans started later,
     * and gives a changed advertisement to the scans already running (on the main thread).
     */
    void advertise(LaundryMachine machine) {
        ScanResult result;
        synchronized (advertised) {
            ScanResult old = advertised.get(machine);
            byte[] record = machine.isInRange() ? record(machine) : null;
            if (old != null && record != null && Arrays.equals(old.getScanRecord().getBytes(), record)) {
                return;
            }
            if (old != null) {
                scanResults().remove(old);
                advertised.remove(machine);
            }
            if (record == null) {
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(machine.getAddress());
            result = new ScanResult(device, ScanRecord.parseFromBytes(record), RSSI, SystemClock.elapsedRealtimeNanos());
            shadowOf(device).setName(machine.getName());
            scanner.addScanResult(result);
            advertised.put(machine, result);
        }
        report(result);
    }

    /**
     * Gives the scans running now an advertisement (on the main thread), unless by then the
     * machine advertises another one or none.
     */
    private void report(ScanResult result) {
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    boolean current;
                    synchronized (advertised) {
                        current = advertised.containsValue(result);
                    }
                    if (current && scanner.getActiveScans().contains(scan)) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                });
            }
        }
    }

    /**
     * The machines in range keep advertising: the running scans hear each one's advertisement again
     * every second, as with CALLBACK_TYPE_ALL_MATCHES, until stopAll.
     */
    private void repeatAdvertising() {
        List<ScanResult> results;
        synchronized (advertised) {
            results = new ArrayList<>(advertised.values());
        }
        for (ScanResult result : results) {
            report(result);
        }
    }

    /** The machine advertises free again when its cycle ends (unless the test has ended by then). */
    void cycleEndsAt(LaundryMachine machine, long cycleEnd) {
        long delay = cycleEnd - System.currentTimeMillis();
        if (delay > 0) {
            radio.schedule(() -> advertise(machine), delay + 1, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return filters.isEmpty();
    }

    /** Advertising data (31 bytes: Flags, service UUID, manufacturer data), then the scan response. */
    private static byte[] record(LaundryMachine machine) {
        UUID service = UUID.fromString(Constants.SERVICE_UUID);
        byte[] data = machine.manufacturerData();
        byte[] name = machine.getName().getBytes(StandardCharsets.US_ASCII);
        ByteBuffer record = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        record.put((byte) 17).put((byte) 0x07).putLong(service.getLeastSignificantBits())
                .putLong(service.getMostSignificantBits());
        record.put((byte) (3 + data.length)).put((byte) 0xFF).putShort((short) 0x0685).put(data);
        record.put((byte) (1 + name.length)).put((byte) 0x09).put(name);
        return record.array();
    }

    /** The shadow cannot stop advertising a result: its own set of results is edited. */
    @SuppressWarnings("unchecked")
    private Set<ScanResult> scanResults() {
        try {
            Field results = ShadowBluetoothLeScanner.class.getDeclaredField("scanResults");
            results.setAccessible(true);
            return (Set<ScanResult>) results.get(scanner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject seed() {
        try (InputStream in = StandInMachines.class.getResourceAsStream("/com/sybetra/stubs/server/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String plain(String address) {
        return address.replace(":", "").toUpperCase();
    }
}
