/*
 * The state and rules behind the server stand-in (StandInServer): users and their sessions,
 * balances and history, client accounts, laundry rooms and machines, virtual cards, machine
 * sessions relayed by the app, domestics, reports, tickets and the billing service. Kept in memory,
 * started from seed.json; e-mails are printed on the console.
 */
package com.sybetra.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybetra.stubs.server.StandInServer.ApiError;
import com.sybetra.stubs.server.StandInServer.Page;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

class Laundry {

    private static final long MINUTE = 60_000L;
    private static final long RECENT = 24 * 60 * MINUTE;
    /** User keys the server keeps to itself; the rest of a user object is the app's User. */
    private static final List<String> PRIVATE =
            Arrays.asList("password", "pin", "verified", "locationID", "accountIDs", "domestics", "transactions",
                    "appInfo", "telemetry");
    private static final Gson GSON = new Gson();

    final Map<String, String> mailbox = new HashMap<>();

    private final String base;
    private final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final List<Machine> machines = new ArrayList<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Relay> relays = new HashMap<>();
    private final Map<String, Report> reports = new HashMap<>();
    /** The card pages opened and not yet shown. */
    private final Set<String> payments = new HashSet<>();
    private final Map<String, JsonObject> dataPages = new HashMap<>();
    private final List<Sale> sales = new ArrayList<>();
    final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int counter;

    Laundry(JsonObject seed, String host) {
        this.seed = seed;
        base = "https://" + host + "/";
        long now = System.currentTimeMillis();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("verified", true);
            u.add("telemetry", new JsonArray());
            for (JsonElement t : u.getAsJsonArray("transactions")) {
                JsonObject transaction = t.getAsJsonObject();
                transaction.addProperty("time", machineTime(now - transaction.remove("minutesAgo").getAsLong() * MINUTE));
            }
            users.put(text(u, "emailAddress").toLowerCase(), u);
        }
        for (JsonElement machine : seed.getAsJsonArray("machines")) {
            machines.add(GSON.fromJson(machine, Machine.class));
        }
        // Earlier starts: the machine runs from then on and the sale is in the reports; balances
        // and histories in the seed already hold them.
        for (JsonElement s : seed.getAsJsonArray("starts")) {
            JsonObject start = s.getAsJsonObject();
            Machine machine = machineById(text(start, "machineID"));
            long at = now - start.get("minutesAgo").getAsLong() * MINUTE;
            machine.endsAt = at + machine.cycleMinutes * MINUTE;
            machine.startedBy.put(text(start, "user").toLowerCase(), at);
            sales.add(new Sale(at, machine, text(start, "user"), machine.price));
        }
    }

    // ---- Accounts, sessions and e-mail

    Object signup(JsonObject body) {
        String email = text(body, "email");
        JsonObject existing = email == null ? null : users.get(email.toLowerCase());
        if (email == null || text(body, "password") == null) {
            throw new ApiError(400, "E-mail and password are required.", "InvalidRequest");
        }
        if (existing != null && existing.get("verified").getAsBoolean()) {
            throw new ApiError(409, "This e-mail is already registered.", "EmailAlreadyRegistered");
        }
        String room = roomFor(text(body, "registrationCode"), text(body, "bluetoothAddress"));
        JsonObject user = seed.getAsJsonObject("newUser").deepCopy();
        user.addProperty("name", text(body, "fullName"));
        user.addProperty("emailAddress", email);
        user.addProperty("mobilePhone", text(body, "mobilePhone"));
        user.addProperty("password", text(body, "password"));
        user.addProperty("isoLanguage", text(body, "isoLanguage"));
        user.addProperty("locationID", room);
        user.addProperty("verified", false);
        user.add("telemetry", new JsonArray());
        users.put(email.toLowerCase(), user);
        sendPin(user);
        return null;
    }

    private String roomFor(String registrationCode, String bluetoothAddress) {
        if (registrationCode != null && !registrationCode.isEmpty()) {
            for (JsonElement location : seed.getAsJsonArray("locations")) {
                if (registrationCode.equals(text(location.getAsJsonObject(), "registrationCode"))) {
                    return text(location.getAsJsonObject(), "locationID");
                }
            }
        } else if (bluetoothAddress != null && machineByAddress(bluetoothAddress) != null) {
            return machineByAddress(bluetoothAddress).locationID;
        }
        throw new ApiError(400, "No laundry room has this registration code.", "RegistrationCodeInvalid");
    }

    private void sendPin(JsonObject user) {
        String pin = String.format(Locale.US, "%04d", random.nextInt(10_000));
        user.addProperty("pin", pin);
        mail(text(user, "emailAddress"), "Your verification PIN is " + pin);
    }

    Object verifyPin(JsonObject body) {
        JsonObject user = checkPassword(text(body, "emailAddress"), text(body, "password"));
        String pin = text(body, "pin");
        if (user.get("verified").getAsBoolean() || pin == null || !pin.equals(text(user, "pin"))) {
            throw new ApiError(400, "The PIN does not match.", "UserPinDoesNotMatch");
        }
        user.addProperty("verified", true);
        user.remove("pin");
        return newToken(user);
    }

    Object resendPin(JsonObject body) {
        JsonObject user = checkPassword(text(body, "emailAddress"), text(body, "password"));
        if (user.get("verified").getAsBoolean()) {
            throw new ApiError(409, "This e-mail is already verified.", "UserAlreadyVerified");
        }
        sendPin(user);
        return null;
    }

    Object login(JsonObject body) {
        JsonObject user = checkPassword(text(body, "email"), text(body, "password"));
        if (!user.get("verified").getAsBoolean()) {
            throw new ApiError(403, "Please verify your e-mail with the PIN we sent first.", "UserNotVerified");
        }
        // The first machine the phone scanned ties the user to its laundry room.
        Machine scanned = machineByAddress(text(body, "bluetoothAddress"));
        if (scanned != null) {
            user.addProperty("locationID", scanned.locationID);
        }
        return newToken(user);
    }

    Object resetPassword(JsonObject body) {
        String email = text(body, "email");
        JsonObject user = email == null ? null : users.get(email.toLowerCase());
        if (user == null) {
            throw new ApiError(404, "No account uses this e-mail.", "UserNotFound");
        }
        String token = UUID.randomUUID().toString();
        mail(email, "To choose a new password open " + base + "reset-password/" + token);
        return null;
    }

    private JsonObject checkPassword(String email, String password) {
        JsonObject user = email == null ? null : users.get(email.toLowerCase());
        if (user == null || !text(user, "password").equals(password)) {
            throw new ApiError(401, "The e-mail or password is wrong.", "InvalidCredentials");
        }
        return user;
    }

    private JsonObject newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        long expires = System.currentTimeMillis() + seed.get("tokenLifetimeMinutes").getAsLong() * MINUTE;
        tokens.put(token, new Session(user, expires));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return obj("token", token, "expiration", iso.format(new Date(expires)));
    }

    JsonObject user(String email) {
        return users.get(email.toLowerCase());
    }

    JsonObject userForToken(String token) {
        Session session = token == null ? null : tokens.get(token);
        if (session == null || session.expires < System.currentTimeMillis()) {
            throw new ApiError(401, "Your session has ended. Please log in again.", "Unauthorized");
        }
        return session.user;
    }

    private void mail(String to, String text) {
        System.out.println("[server] e-mail to " + to + ": " + text);
        // Only the latest message to each address is kept, under its lower-case form, so a second
        // e-mail to the same address replaces the first; a real mailbox would hold both.
        mailbox.put(to.toLowerCase(), text);
    }

    // ---- The user

    Object userInfo(JsonObject user) {
        JsonObject copy = user.deepCopy();
        PRIVATE.forEach(copy::remove);
        return copy;
    }

    Object updateProfile(JsonObject user, JsonObject body) {
        String email = text(body, "emailAddress");
        String oldEmail = text(user, "emailAddress").toLowerCase();
        if (email != null && !email.equalsIgnoreCase(oldEmail)) {
            if (users.containsKey(email.toLowerCase())) {
                throw new ApiError(409, "This e-mail is already registered.", "EmailAlreadyRegistered");
            }
            users.put(email.toLowerCase(), users.remove(oldEmail));
            user.addProperty("emailAddress", email);
        }
        for (String key : Arrays.asList("name", "mobilePhone", "password")) {
            if (text(body, key) != null && !text(body, key).isEmpty()) {
                user.addProperty(key, text(body, key));
            }
        }
        if (body.has("autoReloadEnabled")) {
            user.addProperty("autoReloadEnabled", body.get("autoReloadEnabled").getAsBoolean());
        }
        for (String key : Arrays.asList("autoReloadAmount", "autoReloadThreshold")) {
            if (body.has(key)) {
                user.addProperty(key, body.get(key).getAsDouble());
            }
        }
        return null;
    }

    Object updateLanguage(JsonObject user, JsonObject body) {
        user.addProperty("isoLanguage", text(body, "isoLanguage"));
        return null;
    }

    Object referFriend(JsonObject user, JsonObject body) {
        String email = text(body, "emailAddress");
        if (email == null || !email.contains("@")) {
            throw new ApiError(400, "Enter your friend's e-mail.", "InvalidEmail");
        }
        mail(email, "Hello " + text(body, "name") + ", " + text(user, "name")
                + " invites you to pay for laundry from your phone.");
        return null;
    }

    /** The user's history, newest first. */
    Object transactions(JsonObject user) {
        JsonArray newestFirst = new JsonArray();
        JsonArray history = user.getAsJsonArray("transactions");
        for (int i = history.size() - 1; i >= 0; i--) {
            newestFirst.add(history.get(i));
        }
        return newestFirst;
    }

    Object recentlyStarted(JsonObject user) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Machine machine : machines) {
            Long started = machine.startedBy.get(text(user, "emailAddress").toLowerCase());
            if (started != null && now - started < RECENT) {
                list.add(machine.toStatus(this));
            }
        }
        return list;
    }

    Object manageDataUrl(JsonObject user) {
        String token = UUID.randomUUID().toString();
        dataPages.put(token, user);
        return base + "manage-data/" + token;
    }

    Object manageDataPage(String token) {
        JsonObject user = dataPages.get(token);
        if (user == null) {
            throw new ApiError(404, "This link has expired.", "NotFound");
        }
        return page("Your data: " + text(user, "name") + ", " + text(user, "emailAddress") + ", "
                + text(user, "mobilePhone"));
    }

    // ---- Billing: card page and stored card

    Object addFunds(JsonObject user, JsonObject body) {
        checkAmount(user, body);
        String id = next("P");
        payments.add(id);
        return obj("paymentUrl", base + "payments/" + id);
    }

    /** The hosted card page ends on the cancel address the app watches for: billing answers unpaid. */
    Object paymentPage(String id) {
        if (!payments.remove(id)) {
            throw new ApiError(404, "This payment is closed.", "NotFound");
        }
        return new Page(302, null, null, base + "payment-response/cancel?payment=" + id);
    }

    Object repeatSale(JsonObject user, JsonObject body) {
        checkAmount(user, body);
        if (!flag(user, "repeatSaleAvailable")) {
            throw new ApiError(400, "No card is stored for this account.", "NoStoredCard");
        }
        throw new ApiError(402, "The card was declined.", "PaymentDeclined");
    }

    /** Only an amount the user is offered may be paid. */
    private void checkAmount(JsonObject user, JsonObject body) {
        double amount = body.get("amount").getAsDouble();
        for (JsonElement preset : user.getAsJsonArray("addFundsPresets")) {
            if (Math.abs(preset.getAsDouble() - amount) < 0.001) {
                return;
            }
        }
        throw new ApiError(400, "Choose one of the offered amounts.", "InvalidAmount");
    }

    // ---- Machines and virtual cards

    Object roomView(JsonObject user) {
        JsonArray list = new JsonArray();
        for (Machine machine : machines) {
            if (machine.locationID.equals(text(user, "locationID"))) {
                list.add(machine.toStatus(this));
            }
        }
        return list;
    }

    Object machineByAddress(JsonObject user, String address) {
        return knownMachine(address).toStatus(this);
    }

    /**
     * Authorises one vend and charges it at once: a start, or more time on a running machine
     * (pulses of the top-off price and minutes, or one top-off / super cycle). A domestic's vend
     * is paid by the patron named by e-mail.
     */
    Object createCard(JsonObject user, String address, int pulses, String patronEmail) {
        Machine machine = knownMachine(address);
        if (machine.outOfOrder) {
            throw new ApiError(409, machine.name + " is out of order.", "MachineOutOfOrder");
        }
        boolean running = machine.endsAt > System.currentTimeMillis();
        if (running && !machine.topOffAvailable && !machine.superCycleAvailable) {
            throw new ApiError(409, machine.name + " is in use.", "MachineBusy");
        }
        double price = pulses > 0 ? pulses * machine.topOffCost : running ? machine.topOffCost : machine.price;
        int minutes = pulses > 0 ? pulses * machine.minutesPerTopOff
                : running ? machine.minutesPerTopOff : machine.cycleMinutes;
        JsonObject payer = user;
        if (patronEmail != null) {
            payer = users.get(patronEmail.toLowerCase());
            if (payer == null || !authorized(payer, text(user, "emailAddress"))) {
                throw new ApiError(403, patronEmail + " has not authorised you to use their balance.", "NotAuthorized");
            }
        }
        JsonObject card = obj("bluetoothAddress", machine.bluetoothAddress, "insufficientFunds", balance(payer) < price);
        if (balance(payer) < price) {
            card.addProperty("errorMessage", String.format(Locale.US,
                    "Insufficient funds: %s costs $%.2f and the balance is $%.2f.", machine.name, price, balance(payer)));
            return card;
        }
        setBalance(payer, balance(payer) - price);
        record(payer, "Purchase", -price, machine.name + ":");
        String id = next("VC");
        cards.put(id, new Card(user, payer, machine, price, minutes));
        sales.add(new Sale(System.currentTimeMillis(), machine, text(user, "emailAddress"), price));
        byte[] payload = ByteBuffer.allocate(7).put((byte) (pulses > 0 ? 'P' : 'V')).putShort((short) counter)
                .putShort((short) Math.round(price * 100)).put((byte) minutes).put((byte) pulses).array();
        card.addProperty("virtualCardID", id);
        card.addProperty("payload", Base64.getEncoder().encodeToString(payload));
        return card;
    }

    /** Settles a card: a delivered one starts the machine, an undelivered or refused one is refunded. */
    Object returnCard(JsonObject user, String address, JsonObject body) {
        Card card = cards.remove(String.valueOf(text(body, "virtualCardID")));
        if (card == null || card.user != user || !card.machine.bluetoothAddress.equalsIgnoreCase(address)) {
            throw new ApiError(404, "This virtual card is not open.", "UnknownCard");
        }
        Machine machine = card.machine;
        if (flag(body, "deliveryFailed") || flag(body, "insufficientFunds")) {
            setBalance(card.payer, balance(card.payer) + card.price);
            record(card.payer, "Refund", card.price, machine.name + ": refund");
            sales.add(new Sale(System.currentTimeMillis(), machine, text(card.user, "emailAddress"), -card.price));
            return obj("status", "Error", "newBalance", balance(user), "messageForUser", String.format(Locale.US,
                    "%s did not start. $%.2f was refunded.", machine.name, card.price));
        }
        long now = System.currentTimeMillis();
        machine.endsAt = Math.max(now, machine.endsAt) + card.minutes * MINUTE;
        machine.startedBy.put(text(card.user, "emailAddress").toLowerCase(), now);
        // The machine then reports the vend: one audit message relayed by the app.
        Relay relay = new Relay(machine, null);
        relay.add(new byte[]{'A', (byte) (counter >> 8), (byte) counter}, null);
        relays.put(machine.bluetoothAddress, relay);
        return obj("status", "VendComplete", "newBalance", balance(user), "messageForUser", String.format(Locale.US,
                "%s started: $%.2f paid, %d minutes.", machine.name, card.price, card.minutes));
    }

    Object requestService(JsonObject user, JsonObject body) {
        Machine machine = machineByAddress(text(body, "blueToothAddress"));
        String id = next("S");
        tickets.put(id, obj("user", text(user, "emailAddress"), "machine", machine == null ? null : machine.name,
                "serviceDetails", text(body, "serviceDetails")));
        return "Service request " + id + (machine == null ? "" : " for " + machine.name) + " received.";
    }

    Object requestRefund(JsonObject user, JsonObject body) {
        String id = next("R");
        tickets.put(id, obj("user", text(user, "emailAddress"), "refundDetails", text(body, "refundDetails")));
        return "Refund request " + id + " received.";
    }

    // ---- Admin: accounts, rooms, machines and machine sessions

    Object accounts(JsonObject admin) {
        JsonArray list = new JsonArray();
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (ownsAccount(admin, text(account.getAsJsonObject(), "accountID"))) {
                list.add(account);
            }
        }
        return list;
    }

    Object locations(JsonObject admin, String accountId) {
        if (!ownsAccount(admin, accountId)) {
            throw new ApiError(404, "No such account.", "NotFound");
        }
        JsonArray list = new JsonArray();
        for (JsonElement location : seed.getAsJsonArray("locations")) {
            if (accountId.equals(text(location.getAsJsonObject(), "accountID"))) {
                list.add(obj("locationID", text(location.getAsJsonObject(), "locationID"),
                        "name", text(location.getAsJsonObject(), "name")));
            }
        }
        return list;
    }

    Object machines(JsonObject admin, String locationId) {
        if (!ownsAccount(admin, accountOf(locationId))) {
            throw new ApiError(404, "No such location.", "NotFound");
        }
        JsonArray list = new JsonArray();
        for (Machine machine : machines) {
            if (machine.locationID.equals(locationId)) {
                list.add(machine.toAdmin());
            }
        }
        return list;
    }

    /** Gives the machine the scanned Bluetooth module, which leaves any machine that had it. */
    Object assignBluetooth(JsonObject admin, JsonObject body) {
        Machine machine = machineById(text(body, "machineID"));
        if (machine == null || !ownsAccount(admin, accountOf(machine.locationID))) {
            throw new ApiError(404, "No such machine.", "NotFound");
        }
        String address = String.valueOf(text(body, "bluetoothAddress")).replace(":", "").toUpperCase();
        for (Machine other : machines) {
            if (other.bluetoothAddress.equals(address)) {
                other.bluetoothAddress = "";
            }
        }
        machine.bluetoothAddress = address;
        return machine.toAdmin();
    }

    /** Setup: the machine's configuration, then the clock. */
    Object queueSetup(JsonObject admin, String address) {
        Machine machine = adminMachine(admin, address);
        Relay relay = new Relay(machine, null);
        byte type = (byte) (machine.name.startsWith("WD") ? 3 : machine.name.startsWith("DD") ? 4
                : machine.name.startsWith("W") ? 1 : 2);
        relay.add(ByteBuffer.allocate(10).put((byte) 'C').put(type).put((byte) machine.number())
                .putShort((short) Math.round(machine.price * 100)).put((byte) machine.cycleMinutes)
                .putShort((short) Math.round(machine.topOffCost * 100)).put((byte) machine.minutesPerTopOff)
                .put((byte) (machine.multiTopOffAvailable ? 1 : 0)).array(), null);
        relay.add(ByteBuffer.allocate(5).put((byte) 'T').putInt((int) (System.currentTimeMillis() / 1000)).array(), null);
        relays.put(machine.bluetoothAddress, relay);
        return null;
    }

    /** Firmware: the image in packages, each announced as "n/count"; the last one updates the version. */
    Object queueFirmware(JsonObject admin, String address) {
        Machine machine = adminMachine(admin, address);
        JsonObject firmware = seed.getAsJsonObject("firmware");
        String version = text(firmware, "version");
        byte[] image = new byte[firmware.get("size").getAsInt()];
        for (int i = 0; i < image.length; i++) {
            // The image is generated, not a firmware file: the seed version's characters come
            // first and filler bytes fill the rest up to the seed's size, so only its length and
            // opening bytes mean anything.
            image[i] = (byte) (i < version.length() ? version.charAt(i) : (i * 31 + 7));
        }
        int size = firmware.get("packageSize").getAsInt();
        int count = (image.length + size - 1) / size;
        Relay relay = new Relay(machine, () -> machine.version = version);
        for (int n = 0; n < count; n++) {
            relay.add(Arrays.copyOfRange(image, n * size, Math.min(image.length, (n + 1) * size)), (n + 1) + "/" + count);
        }
        relays.put(machine.bluetoothAddress, relay);
        return null;
    }

    /** Cash collection: one request; the machine's answer is its cash audit. */
    Object queueCollection(JsonObject admin, String address) {
        Machine machine = adminMachine(admin, address);
        Relay relay = new Relay(machine, null);
        relay.add(ByteBuffer.allocate(5).put((byte) '$').putInt((int) (System.currentTimeMillis() / 1000)).array(), null);
        relays.put(machine.bluetoothAddress, relay);
        return null;
    }

    /** The message the machine is to get next; getActions starts the session from its first one. */
    Object nextMessage(JsonObject user, String address, boolean getActions) {
        Relay relay = relays.get(address.toUpperCase());
        if (relay == null) {
            throw new ApiError(404, "Nothing is waiting for this machine.", "NoMessages");
        }
        if (getActions) {
            relay.next = 0;
        }
        return relay.messages.get(relay.next);
    }

    /** The machine's reply to the current message; the session ends after its last message. */
    Object postResponse(JsonObject user, String address, JsonObject body) {
        Relay relay = relays.get(address.toUpperCase());
        if (relay == null) {
            throw new ApiError(404, "No session is open for this machine.", "NoMessages");
        }
        JsonObject message = relay.messages.get(relay.next);
        String error = text(body, "errorMessage");
        if (error == null && !text(message, "messageID").equals(text(body, "messageID"))) {
            error = "The machine answered another message.";
        } else if (error == null && (text(body, "payload") == null || text(body, "payload").isEmpty())) {
            error = relay.machine.name + " did not answer.";
        }
        if (error == null) {
            relay.next++;
            byte[] reply = Base64.getDecoder().decode(text(body, "payload"));
            if (reply.length == 5 && reply[0] == '$') {
                relay.machine.cashCollected += ByteBuffer.wrap(reply, 1, 4).getInt();
            }
        }
        boolean done = error != null || relay.next == relay.messages.size();
        if (done) {
            relays.remove(address.toUpperCase());
            if (error == null && relay.onDone != null) {
                relay.onDone.run();
            }
        }
        return obj("messagingDone", done, "errorMessage", error);
    }

    // ---- Domestics

    Object setDomestic(JsonObject user, boolean domestic) {
        user.addProperty("domestic", domestic);
        return null;
    }

    Object authorizeDomestics(JsonObject user, JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement account : body.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            if (text(a, "email") != null) {
                list.add(obj("name", text(a, "name"), "email", text(a, "email"), "authorized", flag(a, "authorized")));
            }
        }
        user.add("domestics", list);
        return null;
    }

    /** The user's list, plus the other domestics of the user's room, not yet authorised. */
    Object domestics(JsonObject user) {
        JsonArray list = user.getAsJsonArray("domestics").deepCopy();
        for (JsonObject other : users.values()) {
            String email = text(other, "emailAddress");
            boolean listed = false;
            for (JsonElement known : list) {
                listed |= email.equalsIgnoreCase(text(known.getAsJsonObject(), "email"));
            }
            if (other != user && !listed && flag(other, "domestic")
                    && String.valueOf(text(other, "locationID")).equals(text(user, "locationID"))) {
                list.add(obj("name", text(other, "name"), "email", email, "authorized", false));
            }
        }
        return list;
    }

    Object patrons(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject patron : users.values()) {
            if (authorized(patron, text(user, "emailAddress"))) {
                list.add(obj("name", text(patron, "name"), "email", text(patron, "emailAddress")));
            }
        }
        return list;
    }

    private static boolean authorized(JsonObject patron, String email) {
        for (JsonElement domestic : patron.getAsJsonArray("domestics")) {
            if (email.equalsIgnoreCase(text(domestic.getAsJsonObject(), "email"))
                    && flag(domestic.getAsJsonObject(), "authorized")) {
                return true;
            }
        }
        return false;
    }

    // ---- Reports: sales of the admin's machines over the period; ready after a poll or two

    Object requestReport(JsonObject admin, String period) {
        for (JsonElement t : seed.getAsJsonArray("reportTypes")) {
            JsonObject type = t.getAsJsonObject();
            if (text(type, "period").equals(period)) {
                long now = System.currentTimeMillis();
                Report report = new Report(next("RP"), text(type, "displayName"));
                StringBuilder csv = new StringBuilder("time,location,machine,user,amount\n");
                double total = 0;
                for (Sale sale : sales) {
                    if (now - sale.time <= type.get("days").getAsLong() * 24 * 60 * MINUTE
                            && ownsAccount(admin, accountOf(sale.machine.locationID))) {
                        csv.append(String.format(Locale.US, "%s,%s,%s,%s,%.2f%n", machineTime(sale.time),
                                locationName(sale.machine.locationID), sale.machine.name, sale.user, sale.amount));
                        total += sale.amount;
                    }
                }
                report.csv = csv.append(String.format(Locale.US, "total,,,,%.2f%n", total)).toString();
                reports.put(report.id, report);
                return report.info();
            }
        }
        throw new ApiError(404, "Unknown report type " + period + ".", "UnknownReport");
    }

    Object report(JsonObject admin, String id) {
        Report report = reports.get(id);
        if (report == null) {
            throw new ApiError(404, "No such report.", "NotFound");
        }
        if (++report.polls >= 2 && report.completeTime == null) {
            report.completeTime = machineTime(System.currentTimeMillis()).replace('T', ' ').substring(0, 16);
            report.downloadUrl = base + "reports/" + id + ".csv";
        }
        return report.info();
    }

    Object reportFile(String file) {
        Report report = reports.get(file.replace(".csv", ""));
        if (report == null || report.downloadUrl == null) {
            throw new ApiError(404, "No such report.", "NotFound");
        }
        return new Page(200, "text/csv; charset=utf-8", report.csv, null);
    }

    // ---- Helpers

    static boolean isAdmin(JsonObject user) {
        return "Admin".equals(text(user.getAsJsonObject("role"), "type"));
    }

    private static boolean ownsAccount(JsonObject admin, String accountId) {
        for (JsonElement id : admin.getAsJsonArray("accountIDs")) {
            if (id.getAsString().equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    private String accountOf(String locationId) {
        for (JsonElement location : seed.getAsJsonArray("locations")) {
            if (text(location.getAsJsonObject(), "locationID").equals(locationId)) {
                return text(location.getAsJsonObject(), "accountID");
            }
        }
        return null;
    }

    String locationName(String locationId) {
        for (JsonElement location : seed.getAsJsonArray("locations")) {
            if (text(location.getAsJsonObject(), "locationID").equals(locationId)) {
                return text(location.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    JsonElement machineState(String id) {
        return GSON.toJsonTree(machineById(id));
    }

    private Machine machineById(String id) {
        for (Machine machine : machines) {
            if (machine.machineID.equals(id)) {
                return machine;
            }
        }
        return null;
    }

    private Machine machineByAddress(String address) {
        for (Machine machine : machines) {
            if (address != null && !address.isEmpty() && machine.bluetoothAddress.equalsIgnoreCase(address)) {
                return machine;
            }
        }
        return null;
    }

    private Machine knownMachine(String address) {
        Machine machine = machineByAddress(address);
        if (machine == null) {
            throw new ApiError(404, "No machine has this Bluetooth module.", "UnknownMachine");
        }
        return machine;
    }

    private Machine adminMachine(JsonObject admin, String address) {
        Machine machine = knownMachine(address);
        if (!ownsAccount(admin, accountOf(machine.locationID))) {
            throw new ApiError(403, "This machine belongs to another account.", "Forbidden");
        }
        return machine;
    }

    private static double balance(JsonObject user) {
        return user.get("accountBalance").getAsDouble();
    }

    private static void setBalance(JsonObject user, double balance) {
        user.addProperty("accountBalance", Math.round(balance * 100) / 100.0);
    }

    private static void record(JsonObject user, String type, double amount, String description) {
        user.getAsJsonArray("transactions").add(obj("time", machineTime(System.currentTimeMillis()),
                "type", type, "amount", Math.round(amount * 100) / 100.0, "description", description));
    }

    private String next(String prefix) {
        return prefix + (++counter);
    }

    /** Machine and transaction times: UTC with milliseconds, as the app parses them. */
    static String machineTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static Page page(String text) {
        return new Page(200, "text/html; charset=utf-8",
                "<html><head><title>" + text + "</title></head><body><h1>" + text + "</h1></body></html>", null);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int integer(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    /** A machine as the seed gives it, with its running state. */
    static final class Machine {
        String machineID;
        String locationID;
        String name;
        String bluetoothAddress;
        String machineTypeName;
        String version;
        double price;
        int cycleMinutes;
        boolean topOffAvailable;
        boolean superCycleAvailable;
        boolean multiTopOffAvailable;
        double topOffCost;
        int minutesPerTopOff;
        boolean outOfOrder;
        /** The cash the machine reported at its collections, in cents. */
        int cashCollected;
        transient long endsAt;
        transient Map<String, Long> startedBy = new HashMap<>();

        int number() {
            return Integer.parseInt(name.replaceAll("\\D", ""));
        }

        JsonObject toAdmin() {
            return obj("machineID", machineID, "name", name, "bluetoothAddress", bluetoothAddress,
                    "version", version, "machineTypeName", machineTypeName);
        }

        /** The app's RecentlyStartedMachine: Running until the cycle ends, then Completed. */
        JsonObject toStatus(Laundry laundry) {
            long now = System.currentTimeMillis();
            return obj("machineName", name, "locationName", laundry.locationName(locationID),
                    "status", outOfOrder ? "OutOfOrder" : endsAt > now ? "Running" : "Completed",
                    "estimatedCompletionTime", machineTime(endsAt > 0 ? endsAt : now),
                    "bluetoothAddress", bluetoothAddress, "topOffAvailable", topOffAvailable,
                    "superCycleAvailable", superCycleAvailable, "multiTopOffAvailable", multiTopOffAvailable,
                    "topOffCost", topOffCost, "minutesPerTopOff", minutesPerTopOff);
        }
    }

    /** A machine session: the messages queued for the machine and its replies, relayed by the app. */
    private final class Relay {
        final Machine machine;
        final Runnable onDone;
        final List<JsonObject> messages = new ArrayList<>();
        int next;

        Relay(Machine machine, Runnable onDone) {
            this.machine = machine;
            this.onDone = onDone;
        }

        void add(byte[] payload, String messageForUser) {
            messages.add(obj("messageID", next("M"), "payload", Base64.getEncoder().encodeToString(payload),
                    "messageForUser", messageForUser));
        }
    }

    private static final class Session {
        final JsonObject user;
        final long expires;

        Session(JsonObject user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private static final class Card {
        final JsonObject user;
        final JsonObject payer;
        final Machine machine;
        final double price;
        final int minutes;

        Card(JsonObject user, JsonObject payer, Machine machine, double price, int minutes) {
            this.user = user;
            this.payer = payer;
            this.machine = machine;
            this.price = price;
            this.minutes = minutes;
        }
    }

    private static final class Sale {
        final long time;
        final Machine machine;
        final String user;
        final double amount;

        Sale(long time, Machine machine, String user, double amount) {
            this.time = time;
            this.machine = machine;
            this.user = user;
            this.amount = amount;
        }
    }


    private static final class Report {
        final String id;
        final String displayName;
        String csv;
        int polls;
        String completeTime;
        String downloadUrl;

        Report(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        JsonObject info() {
            return obj("reportID", id, "downloadUrl", downloadUrl, "displayName", displayName,
                    "completeTime", completeTime);
        }
    }
}
